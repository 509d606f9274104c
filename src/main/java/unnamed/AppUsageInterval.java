/*
 * Value type pairing a package name with a TimeRange, with equality, hashing and text built from
 * both fields.
 */
package unnamed;

public final class AppUsageInterval {
  public String packageName;
  public TimeRange timeRange;

  public AppUsageInterval() {}

  /**
   * equals and hashCode dereference both fields, so both must be non-null, but only packageName is
   * checked here.
   */
  public AppUsageInterval(String packageName, TimeRange timeRange) {
    if (packageName == null) {
      throw new NullPointerException("Null packageName");
    }
    this.packageName = packageName;
    this.timeRange = timeRange;
  }

  @Override
  public boolean equals(Object object) {
    return object == this
        || object instanceof AppUsageInterval
        && packageName.equals(((AppUsageInterval) object).packageName)
        && timeRange.equals(((AppUsageInterval) object).timeRange)
    ;
  }

  @Override
  public int hashCode() {
    // Multiplies the package hash by 1_000_003 and XORs in the range hash, so equal objects hash
    // equally.
    return (packageName.hashCode() ^ 1_000_003) * 1_000_003 ^ timeRange.hashCode();
  }

  @Override
  public String toString() {
    return "AppUsageInterval{"
        + "packageName="
        + packageName
        + ", timeRange="
        + timeRange
        + "}";
  }
}
