package unnamed;

import com.google.common.collect.ImmutableSet;

/**
 * Static holder of one FlagNamespace, built from a package string and a two-entry ImmutableSet.
 * The private constructor blocks instances, and overrideVersion starts null.
 */
public final class DeskClockFlags {
    private static final ImmutableSet<String> overrides;
    public static final FlagNamespace config;
    /**
     * volatile, so a write from one thread is seen by reads on others.
     */
    public static volatile String overrideVersion;

    static {
        overrides = ImmutableSet.of("DESKCLOCK_ANDROID_PRIMES", "CLEARCUT_PIXEL_DESKCLOCK");
        config = new FlagNamespace("com.google.android.deskclock", overrides);
        overrideVersion = null;
    }

    private DeskClockFlags() {
    }
}
