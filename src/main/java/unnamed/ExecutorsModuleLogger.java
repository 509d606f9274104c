package unnamed;

public final class ExecutorsModuleLogger {
  /**
   * One shared logger, created when this class is first loaded.
   */
  public static final ede logger = ede.i("com/google/android/libraries/performance/primes/PrimesExecutorsModule");
}
