package unnamed;

import android.text.style.ForegroundColorSpan;

/**
 * Maps a Boolean to a one-element span array in the enabled or disabled colour.
 */
public final class ColorStateSpanFormatter implements lxw {
    public final int enabledColor;
    public final int disabledColor;

    public ColorStateSpanFormatter(int enabledColor, int disabledColor) {
        this.enabledColor = enabledColor;
        this.disabledColor = disabledColor;
    }

    @Override
    public final Object a(Object enabled) {
        // Input that is not a Boolean throws ClassCastException, and null throws
        // NullPointerException. Each call creates a new span.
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
