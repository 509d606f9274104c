/*
 * Reads one double flag from GoogleAuthConfig.CLIENT, default 0.0001, with the handle created once
 * at class load.
 */
package unnamed;

public final class DoubleFlagsImpl implements DoubleFlags {
    private static final FlagValue samplingRate = GoogleAuthConfig.CLIENT.doubleFlag("", 0.0001d);

    @Override // unnamed.DoubleFlags
    public final double getSamplingRate() {
        return ((Double) samplingRate.get()).doubleValue();
    }
}
