package unnamed;

public final class DeskClockFlags {
    private static final LogSourceConfig overrides;
    public static final FlagFactory config;
    public static volatile String overrideVersion;

    static {
        LogSourceConfigBuilder builder = new LogSourceConfigBuilder(new ServiceLookupFunction(5));
        builder.addAll(ivi.o("DESKCLOCK_ANDROID_PRIMES", "CLEARCUT_PIXEL_DESKCLOCK"));
        overrides = builder.build();
        config = new FlagFactory("com.google.android.deskclock", overrides);
        overrideVersion = null;
    }

    private DeskClockFlags() {
    }
}
