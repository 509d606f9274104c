package unnamed;

/** One app's use of the phone over a span of time, as the night's reply lists it. */
public final class AppUsageRecord {
    public final String packageName;
    public final InstantRange range;

    public AppUsageRecord(String packageName, InstantRange range) {
        this.packageName = packageName;
        this.range = range;
    }
}
