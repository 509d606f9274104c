/*
 * A TextClock whose setLineHeight falls back to a rounded pixel value when the unit-based call is
 * rejected.
 */
package unnamed;

import kotlin.math.MathKt;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextClock;

public final class FallbackTextClock extends TextClock
{
    private static final Logger2 logger;
    
    static {
        logger = Logger2.create("com/android/deskclock/common/ui/fallbacktextclock/FallbackTextClock");
    }
    
    public FallbackTextClock(final Context context) {
        // Passes no attribute set, no default style attribute, and a fixed default style resource.
        super(context, null, 0, 2132083172);
    }
    
    @Override
    public final void setLineHeight(final int unit, final float n) {
        try {
            super.setLineHeight(unit, n);
        }
        catch (final IllegalArgumentException ex) {
            FallbackTextClock.logger.atWarning().withInjectedLogSite("com/android/deskclock/common/ui/fallbacktextclock/FallbackTextClock", "setLineHeight", 33, "FallbackTextClock.kt").log("Failed to set line height %f.", n);
            final float applyDimension = TypedValue.applyDimension(unit, n, this.getResources().getDisplayMetrics());
            super.setLineHeight(0, MathKt.roundToInt(applyDimension));
        }
    }
}
