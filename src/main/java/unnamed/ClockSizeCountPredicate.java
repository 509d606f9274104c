/*
 * Decides whether one candidate size fits a city tile layout. test takes the Integer it is given
 * as the base factor of a FontSizeSpec and uses the fixed count as the clock size, together with
 * the stored seconds and compact flags. It then asks the sizer's bindTileLayout whether the
 * measurer's views fit targetSize with that spec. Every other input is fixed at construction, so a
 * search can call test many times on one instance.
 */
package unnamed;

import android.content.res.Resources;
import android.util.Size;

import java.util.function.Predicate;

import java.util.function.Predicate;

public final class ClockSizeCountPredicate implements Predicate {
    public final DigitalCitiesWidgetController sizer;
    public final CitiesWidgetViewHolder measurer;
    public final Size targetSize;
    public final Resources resources;
    public final int count;
    public final boolean showSeconds;
    public final boolean compact;
    
    public ClockSizeCountPredicate(DigitalCitiesWidgetController sizer, CitiesWidgetViewHolder measurer, Size targetSize, Resources resources, int count, boolean showSeconds, boolean compact) {
        this.sizer = sizer;
        this.measurer = measurer;
        this.targetSize = targetSize;
        this.resources = resources;
        this.count = count;
        this.showSeconds = showSeconds;
        this.compact = compact;
    }
    
    /**
     * and, negate and or forward to Predicate's default combinators, so this object composes like
     * any other Predicate.
     */
    public Predicate and(Predicate predicate) {
        return Predicate.$default$and(this, predicate);
    }
    
    public Predicate negate() {
        return Predicate.$default$negate(this);
    }
    
    public Predicate or(Predicate predicate) {
        return Predicate.$default$or(this, predicate);
    }
    
    public boolean test(Object object) {
        // The argument must be an Integer. Anything else throws ClassCastException, and null
        // throws NullPointerException when it is unboxed.
        int n = (Integer)object;
        boolean showSeconds = this.showSeconds;
        boolean compact = this.compact;
        Resources resources = this.resources;
        int count = this.count;
        // Example: count 48 and n 12 give clockFontSizePx 48, minorFontSizePx max(resource
        // minimum, 12) and clockMarginPx 4.
        FontSizeSpec spec = new FontSizeSpec(resources, count, n, showSeconds, compact);
        return sizer.bindTileLayout(measurer, targetSize, spec);
    }
}
