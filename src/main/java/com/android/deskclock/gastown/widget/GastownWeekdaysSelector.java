/*
 * A horizontally scrolling row of weekday check boxes with previous and next buttons. Child views
 * come from lazy holders after the layout is inflated into this view. The two buttons get click
 * listeners, and the scroll view's tree observer gets a scroll listener. On every layout pass the
 * check boxes get 48dp touch areas and updateArrows refreshes the arrows, showing them only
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
import unnamed.SwitchClickListener;
import unnamed.TouchDelegateGroup;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.LocalizedDateNameCache;
import com.android.deskclock.R;
import unnamed.CommonUtils;
import android.view.View;
import java.util.ArrayList;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.AlarmOrder;
import kotlin.jvm.internal.Intrinsics;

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
        this.scrollViewLazy = LazyKt.lazy(() -> findViewById(R.id.weekdays_scroll_view));
        this.containerLazy = LazyKt.lazy(() -> getScrollView().getChildAt(0));
        this.checkBoxesLazy = LazyKt.lazy(this::findCheckBoxes);
        this.previousButtonLazy = LazyKt.lazy(() -> findViewById(R.id.weekdays_previous_button));
        this.nextButtonLazy = LazyKt.lazy(() -> findViewById(R.id.weekdays_next_button));

        // Attaches the inflated children to this view. The button and scroll-view lookups below
        // must come after this call, since those children exist only from here on.
        LayoutInflater.from(context).inflate(2131624095, this, true);

        getPreviousButton().setOnClickListener(new SwitchClickListener(this, 5));
        getNextButton().setOnClickListener(new SwitchClickListener(this, 6));

        getScrollView().getViewTreeObserver().addOnScrollChangedListener(this::updateArrows);
    }

    public GastownWeekdaysSelector(Context context, AttributeSet attrs, int i, DefaultConstructorMarker defaultArgMarker) {
        // Bit 2 of i drops attrs: i = 2 or 3 passes null, and i = 0 or 1 keeps attrs. No other
        // argument is affected.
        this(context, (i & 2) != 0 ? null : attrs);
    }

    private final MaterialButton getPreviousButton() {
        return (MaterialButton) this.previousButtonLazy.getValue();
    }

    private final MaterialButton getNextButton() {
        return (MaterialButton) this.nextButtonLazy.getValue();
    }

    public final HorizontalScrollView getScrollView() {
        return (HorizontalScrollView) this.scrollViewLazy.getValue();
    }

    public final ConstraintLayout getContainer() {
        return (ConstraintLayout) this.containerLazy.getValue();
    }

    /**
     * When the field was never assigned, this throws Kotlin's UninitializedPropertyAccessException
     * naming the field (the null return is never reached).
     */
    public final LocalizedDateNameCache getFormattedStringModel() {
        LocalizedDateNameCache formattedString = this.formattedStringModel;
        if (formattedString != null) {
            return formattedString;
        }
        Intrinsics.throwUninitializedPropertyAccessException("formattedStringModel");
        return null;
    }

    /** The container's CheckBox children, in layout order (the day check boxes). */
    private List findCheckBoxes() {
        List checkBoxes = new ArrayList();
        ConstraintLayout container = getContainer();
        for (int index = 0; index < container.getChildCount(); index++) {
            View child = container.getChildAt(index);
            if (child instanceof CheckBox) {
                checkBoxes.add(child);
            }
        }
        return checkBoxes;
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
            getPreviousButton().setVisibility(View.VISIBLE);
            getNextButton().setVisibility(View.VISIBLE);
            getPreviousButton().setEnabled(getScrollView().canScrollHorizontally(-1));
            getNextButton().setEnabled(getScrollView().canScrollHorizontally(1));
        } else {
            getPreviousButton().setVisibility(View.GONE);
            getNextButton().setVisibility(View.GONE);
        }
    }

    @Override
    protected final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        int layoutMode = TouchDelegateGroup.EMPTY_FLAGS;
        List checkBoxes = getCheckBoxes();
        CheckBox[] checkBoxArr = (CheckBox[]) checkBoxes.toArray(new CheckBox[0]);
        // Passes a copy of the check-box array, then refreshes the arrows because widths may have
        // changed in this layout pass.
        CommonUtils.expandTouchAreas(Arrays.copyOf(checkBoxArr, checkBoxArr.length));
        updateArrows();
    }
}
