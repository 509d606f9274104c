/*
 * Maps a Boolean flag to span arrays: true yields a one-element array holding a
 * ForegroundColorSpan in the stored color, false an empty array; andThen and compose only delegate
 * to the Function defaults.
 */
package unnamed;

import android.text.style.ForegroundColorSpan;

import java.util.function.Function;

import java.util.function.Function;

public final class ColorSpanFunction implements Function
{
    public final int color;
    
    public ColorSpanFunction(final int color) {
        super();
        this.color = color;
    }
    
    @Override
    public final Function andThen(final Function function) {
        return Function.super.andThen(function);
    }
    
    @Override
    public final Object apply(final Object o) {
        // An argument that is not a Boolean fails the cast, and null fails on unboxing.
        if ((Boolean)o) {
            final int n = this.color;
            return new Object[] { new ForegroundColorSpan(n) };
        }
        return new Object[0];
    }
    
    public final Function compose(final Function function) {
        return Function.super.compose(function);
    }
}
