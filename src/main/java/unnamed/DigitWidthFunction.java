package unnamed;

import java.util.function.Function;

/**
 * Reads the measured width of a (digit, width) pair, the key by which the weather text layout
 * picks its widest digits; split out of SwitchFunction (kind 1), which merged unrelated functions.
 */
public final class DigitWidthFunction implements Function {
    @Override
    public Object apply(Object arg0) {
        return ((IntPair)arg0).second;
    }
}
