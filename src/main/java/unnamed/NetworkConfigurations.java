/*
 * Holds the network metric settings (enablement, batch size, URL auto-sanitization flag and an
 * optional extension provider) as a value object with field-wise equality. Instances come from the
 * four-argument constructor or from the builder that newBuilder seeds with defaults.
 */
package unnamed;

public final class NetworkConfigurations implements MetricConfig {
  @Override public int getLimit() {
    // No cap on how many events may be recorded; Integer.MAX_VALUE is returned whatever the
    // settings are.
    return Integer.MAX_VALUE;
  }

  @Override public int getEnablement() {
    return enablement;
  }

  public NetworkConfigurations() {
  }

  public NetworkConfigurations(int enablement, int batchSize, boolean enableUrlAutoSanitization, OptionalValue metricExtensionProvider) {
    this.enablement = enablement;
    this.batchSize = batchSize;
    this.enableUrlAutoSanitization = enableUrlAutoSanitization;
    this.metricExtensionProvider = metricExtensionProvider;
  }

  private int enablement;
  private int batchSize;
  private boolean enableUrlAutoSanitization;
  private OptionalValue metricExtensionProvider;

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof NetworkConfigurations) {
      NetworkConfigurations that = (NetworkConfigurations) o;
      int enablement = this.enablement;
      // 0 stands for an unset enablement
      if (enablement == 0) {
        // An enablement of 0 on this side makes equals throw NullPointerException instead of
        // returning a result; the other object's enablement is not checked first.
        throw null;
      }
      return (enablement == that.enablement)
       && (this.batchSize == that.batchSize)
       && (this.enableUrlAutoSanitization == that.enableUrlAutoSanitization)
       && (this.metricExtensionProvider.equals(that.metricExtensionProvider));
    }
    return false;
  }

  @Override public int hashCode() {
    Enablement.checkValue(enablement);
    int h = 1;
    h *= 1000003;
    h ^= enablement;
    h *= 1000003;
    h ^= batchSize;
    h *= 1000003;
    // Zero fills the slot for the URL sanitizer, which toString also prints as null; a fixed
    // constant below takes the place of the extension provider's hash, so objects that are equal
    // under equals still hash alike.
    h ^= 0;
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
    h ^= enableUrlAutoSanitization ? 1231 : 1237;
    h *= 1000003;
    h ^= 0x79a31aac;
    return h;
  }

  @Override public String toString() {
    return "NetworkConfigurations{"
         + "enablement=" + Enablement.describe(enablement) + ", "
         + "batchSize=" + batchSize + ", "
         + "urlSanitizer=" + null + ", "
         + "enableUrlAutoSanitization=" + enableUrlAutoSanitization + ", "
         + "metricExtensionProvider=" + metricExtensionProvider
        + "}";
  }

  public static NetworkConfigurationsBuilder newBuilder() {
    NetworkConfigurationsBuilder builder = new NetworkConfigurationsBuilder(null);
    builder.enableUrlAutoSanitization = false;
    // Defaults are batches of 50, enablement 1, URL auto-sanitization off and no extension
    // provider.
    builder.batchSize = 50;
    builder.metricExtensionProvider = AbsentValue.INSTANCE;
    builder.enablement = 1;
    return builder;
  }
}
