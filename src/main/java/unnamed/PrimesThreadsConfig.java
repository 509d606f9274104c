/*
 * Value holder for the metric executor's thread priority, its pool size and the deferred-tasks
 * switch. equals, hashCode and toString all cover exactly these three fields. createDefault does
 * not return a config: it returns a PrimesThreadsConfigBuilder preset to priority 11, pool size 2
 * and deferred tasks on.
 */
package unnamed;

public final class PrimesThreadsConfig {
  public int metricExecutorPriority;
  public int metricExecutorPoolSize;
  public boolean enableDeferredTasks;

  public PrimesThreadsConfig() {}

  public static PrimesThreadsConfigBuilder createDefault() {
    PrimesThreadsConfigBuilder args = new PrimesThreadsConfigBuilder();
    args.metricExecutorPriority = 11;
    args.metricExecutorPoolSize = 2;
    args.enableDeferredTasks = true;
    return args;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    // instanceof is false for null, so equals(null) returns false.
    if (obj instanceof PrimesThreadsConfig) {
      PrimesThreadsConfig that = (PrimesThreadsConfig) obj;
      return this.metricExecutorPriority == that.metricExecutorPriority && this.metricExecutorPoolSize == that.metricExecutorPoolSize && this.enableDeferredTasks == that.enableDeferredTasks;
    }
    return false;
  }

  @Override
  public final String toString() {
    // String.valueOf on a null Object yields the text null, so toString always prints
    // primesExecutorService=null.
    String executorService = String.valueOf((Object) null);
    int priority = this.metricExecutorPriority;
    int poolSize = this.metricExecutorPoolSize;
    boolean deferredTasks = this.enableDeferredTasks;
    // The 162 plus that text's length sizes the buffer for the fixed labels and the numbers;
    // StringBuilder grows if the estimate is short.
    StringBuilder sb = new StringBuilder(executorService.length() + 162);
    sb.append("PrimesThreadsConfigurations{primesExecutorService=");
    sb.append(executorService);
    sb.append(", primesMetricExecutorPriority=");
    sb.append(priority);
    sb.append(", primesMetricExecutorPoolSize=");
    sb.append(poolSize);
    sb.append(", enableDeferredTasks=");
    sb.append(deferredTasks);
    sb.append("}");
    return sb.toString();
  }

  public PrimesThreadsConfig(int metricExecutorPriority, int metricExecutorPoolSize, boolean enableDeferredTasks) {
    this.metricExecutorPriority = metricExecutorPriority;
    this.metricExecutorPoolSize = metricExecutorPoolSize;
    this.enableDeferredTasks = enableDeferredTasks;
  }

  @Override
  public final int hashCode() {
    // Mixes the fields in a fixed order: priority first, then pool size, then the flag. Each step
    // multiplies by 1000003, so configs with swapped priority and pool size hash differently.
    int hash = (this.metricExecutorPriority ^ 0xd5009d89) * 1000003;
    // Uses the Boolean.hashCode values: 1231 when deferred tasks are on and 1237 when off. Equal
    // configs therefore give equal hashes, as equals requires.
    return ((hash ^ this.metricExecutorPoolSize) * 1000003) ^ (true != this.enableDeferredTasks ? 1237 : 1231);
  }
}
