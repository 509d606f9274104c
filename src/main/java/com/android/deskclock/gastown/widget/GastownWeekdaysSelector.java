/*
 * A horizontally scrolling row of weekday check boxes with previous and next buttons. Child views
 * come from lazy holders after the layout is inflated into this view. The two buttons get click
 * listeners, and the scroll view's tree observer gets a scroll listener. On every layout pass the
 * check boxes go to Utils.updateViews and updateArrows refreshes the arrows, showing them only
 * when the row overflows.
 */
package com.android.deskclock.gastown.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import java.util.Arrays;
import java.util.List;

import unnamed.GastownWeekdaysSelectorBase;
import unnamed.ClickListener;
import unnamed.Constants;
import unnamed.DefaultArgMarker;
import unnamed.LocalizedDateNameCache;
import unnamed.ScrollChangeListener;
import unnamed.Utils;
import unnamed.ViewFinder;
import unnamed.ViewLookupFactory;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.AlarmOrder;
import unnamed.mck;

public final class GastownWeekdaysSelector extends GastownWeekdaysSelectorBase {

    public AlarmOrder firstDay;
    private final Lazy scrollViewLazy;
    private final Lazy containerLazy;
    private final Lazy checkBoxesLazy;
    private final Lazy previousButtonLazy;
    private final Lazy nextButtonLazy;
    public LocalizedDateNameCache formattedStringModel;

    public GastownWeekdaysSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.firstDay = AlarmOrder.SUN_TO_SAT;
        this.scrollViewLazy = LazyKt.lazy(new ViewLookupFactory(this, 18));
        this.containerLazy = LazyKt.lazy(new ViewLookupFactory(this, 19));
        this.checkBoxesLazy = LazyKt.lazy(new ViewLookupFactory(this, 20));
        this.previousButtonLazy = LazyKt.lazy(new ViewFinder(this, 1));
        this.nextButtonLazy = LazyKt.lazy(new ViewFinder(this, 0));

        // Attaches the inflated children to this view. The button and scroll-view lookups below
        // must come after this call, since those children exist only from here on.
        LayoutInflater.from(context).inflate(2131624095, this, true);

        getPreviousButton().setOnClickListener(new ClickListener(this, 4));
        getNextButton().setOnClickListener(new ClickListener(this, 5));

        getScrollView().getViewTreeObserver().addOnScrollChangedListener(new ScrollChangeListener(this, 1));
    }

    public GastownWeekdaysSelector(Context context, AttributeSet attrs, int i, DefaultArgMarker defaultArgMarker) {
        // Bit 2 of i drops attrs: i = 2 or 3 passes null, and i = 0 or 1 keeps attrs. No other
        // argument is affected.
        this(context, (i & 2) != 0 ? null : attrs);
    }

    private final MaterialButton getPreviousButton() {
        Object value = this.previousButtonLazy.getValue();
        return (MaterialButton) value;
    }

    private final MaterialButton getNextButton() {
        Object value = this.nextButtonLazy.getValue();
        return (MaterialButton) value;
    }

    public final HorizontalScrollView getScrollView() {
        Object value = this.scrollViewLazy.getValue();
        return (HorizontalScrollView) value;
    }

    public final ConstraintLayout getContainer() {
        return (ConstraintLayout) this.containerLazy.getValue();
    }

    /**
     * When the field was never assigned, this calls mck.f with the field name and, if that
     * returns, yields null.
     */
    public final LocalizedDateNameCache getFormattedStringModel() {
        LocalizedDateNameCache formattedString = this.formattedStringModel;
        if (formattedString != null) {
            return formattedString;
        }
        mck.f("formattedStringModel");
        return null;
    }

    public final List getCheckBoxes() {
        return (List) this.checkBoxesLazy.getValue();
    }

    /** Shows the scroll arrows only when the days do not fit, enabling each one that can still scroll. */
    public final void updateArrows() {
        // Compares widths, so the result is meaningful only after layout. For example, a 900-pixel
        // row in a 600-pixel scroll view shows both buttons, and at the far left the previous one
        // is disabled because canScrollHorizontally(-1) is false.
        if (getContainer().getWidth() > getScrollView().getWidth()) {
            getPreviousButton().setVisibility(0);
            getNextButton().setVisibility(0);
            getPreviousButton().setEnabled(getScrollView().canScrollHorizontally(-1));
            getNextButton().setEnabled(getScrollView().canScrollHorizontally(1));
        } else {
            getPreviousButton().setVisibility(8);
            getNextButton().setVisibility(8);
        }
    }

    @Override
    protected final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        int layoutMode = Constants.layoutMode;
        List checkBoxes = getCheckBoxes();
        CheckBox[] checkBoxArr = (CheckBox[]) checkBoxes.toArray(new CheckBox[0]);
        // Passes a copy of the check-box array, then refreshes the arrows because widths may have
        // changed in this layout pass.
        Utils.updateViews(Arrays.copyOf(checkBoxArr, checkBoxArr.length));
        updateArrows();
    }
}
