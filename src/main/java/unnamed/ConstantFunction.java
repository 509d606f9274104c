/*
 * Ignores its argument and returns the FlagValues captured at construction. The argument is still
 * cast, so a non-FlagValues input throws ClassCastException.
 */
package unnamed;

public final class ConstantFunction implements Function2 {
    public final FlagValues value;

    public ConstantFunction(FlagValues flagValues) {
        this.value = flagValues;
    }

    @Override
    public final Object apply(Object obj) {
        FlagValues flagValues = this.value;
        FlagValues flagValues2 = (FlagValues) obj;
        int i = FlagLimits.LIMIT;
        return flagValues;
    }
}
