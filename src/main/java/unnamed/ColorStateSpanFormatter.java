/*
 * Maps a Boolean enabled state to a one-element array holding a ForegroundColorSpan in either the
 * enabled or the disabled color, for use as the span arguments when styling text.
 */
package unnamed;
import kotlin.jvm.functions.Function1;

import android.text.style.ForegroundColorSpan;

public final class ColorStateSpanFormatter implements Function1<Object, Object> {
    public final int enabledColor;
    public final int disabledColor;

    public ColorStateSpanFormatter(int enabledColor, int disabledColor) {
        this.enabledColor = enabledColor;
        this.disabledColor = disabledColor;
    }

    @Override
    public final Object invoke(Object enabled) {
        // The argument must be a Boolean. Another type throws ClassCastException, and null throws
        // on unboxing. Each call makes a new span.
        if (((Boolean)enabled).booleanValue()) {
            int color = this.enabledColor;
        
            ForegroundColorSpan span = new ForegroundColorSpan(color);

            return new Object[] { span };
       } else {
            int color = this.disabledColor;
        
            ForegroundColorSpan span = new ForegroundColorSpan(color);

            return new Object[] { span };
        }
    }
}
