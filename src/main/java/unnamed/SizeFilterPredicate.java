/*
 * Lets a filter test candidate font sizes against a widget: each test builds a font-size set from
 * the stored resources, the candidate size and the seconds flag, then asks the matching widget
 * controller whether the stored target fits the stored size.
 */
package unnamed;

import android.content.res.Resources;
import android.util.Size;

import java.util.function.Predicate;

import java.util.function.Predicate;

/**
 * Font-fit predicate for a widget size. mode is not 0 for the digital widget check and 0 for the
 * stacked one. test expects an Integer font size; any other type fails the cast, and null fails on
 * unboxing.
 */
public final class SizeFilterPredicate implements Predicate {
    /**
     * Chosen once at construction and never changed, so one instance always uses the same branch
     * of test.
     */
    private final int mode;
    public final Object target;
    public final Size size;
    public final Resources resources;
    public final boolean useSeconds;

    public SizeFilterPredicate(Object target, Size size, Resources resources, boolean useSeconds, int mode) {
        this.mode = mode;
        this.target = target;
        this.size = size;
        this.resources = resources;
        this.useSeconds = useSeconds;
    }

    /**
     * Both branches delegate to the interface default, so composition behaves the same in either
     * mode; negate and or follow the same pattern.
     */
    @Override
    public final Predicate and(Predicate other) {
        if (this.mode != 0) {
            return Predicate.super.and(other);
        }
        return Predicate.super.and(other);
    }

    @Override
    public final Predicate negate() {
        if (this.mode != 0) {
            return Predicate.super.negate();
        }
        return Predicate.super.negate();
    }

    @Override
    public final Predicate or(Predicate other) {
        if (this.mode != 0) {
            return Predicate.super.or(other);
        }
        return Predicate.super.or(other);
    }

    @Override
    public final boolean test(Object value) {
        if (this.mode != 0) {
            Integer i = (Integer) value;
            FontSizes fontSizes = new FontSizes(this.resources, i.intValue(), this.useSeconds);
            // Here target must be a DigitalWidgetViews, or the cast throws ClassCastException.
            return DigitalAppWidgetController.fitsInSize((DigitalWidgetViews) this.target, this.size, fontSizes);
        }
        Integer i = (Integer) value;
        StackedFontSizes fontSizes2 = new StackedFontSizes(this.resources, i.intValue(), this.useSeconds);
        // In mode 0 target must be a StackedWidgetProbe for this cast to succeed.
        return DigitalStackedAppWidgetController.fits((StackedWidgetProbe) this.target, this.size, fontSizes2);
    }
}
