/*
 * Decides whether one candidate clock size fits a city tile layout, deriving both sizes from the
 * single Integer being tested. The value becomes the clock font size, and a quarter of it becomes
 * the base factor of the FontSizeSpec. The sizer's bindTileLayout then reports whether the
 * measurer's views fit targetSize. Resources and both flags are fixed at construction, so the same
 * instance serves every probe of a search.
 */
package unnamed;

import android.content.res.Resources;
import android.util.Size;

import java.util.function.Predicate;

import java.util.function.Predicate;

public final class ClockSizePredicate implements Predicate {
    public final DigitalCitiesWidgetController sizer;
    public final CitiesWidgetViewHolder measurer;
    public final Size targetSize;
    public final Resources resources;
    public final boolean showSeconds;
    public final boolean compact;
    
    public ClockSizePredicate(DigitalCitiesWidgetController sizer, CitiesWidgetViewHolder measurer, Size targetSize, Resources resources, boolean showSeconds, boolean compact) {
        this.sizer = sizer;
        this.measurer = measurer;
        this.targetSize = targetSize;
        this.resources = resources;
        this.showSeconds = showSeconds;
        this.compact = compact;
    }
    
    /**
     * These combinators forward to Predicate's defaults unchanged.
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
        Integer integer = (Integer)object;
        int n = integer;
        // Integer division: testing 50 gives factor 12, so clockMarginPx is 4 and minorFontSizePx
        // is at least 12. Any value below 4 gives factor 0, which leaves the minor size at the
        // resource minimum.
        int n2 = integer.intValue() / 4;
        boolean showSeconds = this.showSeconds;
        boolean compact = this.compact;
        Resources resources = this.resources;
        FontSizeSpec spec = new FontSizeSpec(resources, n, n2, showSeconds, compact);
        return sizer.bindTileLayout(measurer, targetSize, spec);
    }
}
