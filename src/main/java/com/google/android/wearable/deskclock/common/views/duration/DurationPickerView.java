/*
 * Combines a round bar input, a cover view and a numeric duration display inflated from one layout
 * into a duration picker. The constructor links the parts: the cover's inset is set to the bar
 * width, each unit label gets a click listener and an accessibility delegate, and XML attributes
 * can set the middle label's gravity or hide any label. setDuration pushes a value into the
 * numeric view's state and refreshes it, and onValueSelected plays a scale-and-fade animation on
 * the bar before its listener receives the selection.
 */
package com.google.android.wearable.deskclock.common.views.duration;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.wear.ambient.AmbientMode$AmbientController;

import unnamed.BaseRoundBarInputView;
import unnamed.CollapseAnimatorListener;
import unnamed.DurationLabelAccessibilityDelegate;
import unnamed.DurationPicker;
import unnamed.DurationState;
import unnamed.DurationStyleable;
import unnamed.PickerControllerCallback;
import unnamed.SelectionCallback;
import unnamed.UnitLabelClickListener;

public class DurationPickerView extends FrameLayout implements DurationPicker
{
    /**
     * Holds whatever setController last set; the constructor sets a controller whose callback
     * points back at this view.
     */
    public AmbientMode$AmbientController ambientController;
    public final NumericDurationView numericDuration;
    public final BaseRoundBarInputView roundBarInput;
    
    public DurationPickerView(final Context context) {
        this(context, null);
    }
    
    public DurationPickerView(final Context context, final AttributeSet set) {
        this(context, set, 0);
    }
    
    public DurationPickerView(final Context context, final AttributeSet set, final int defStyleAttr) {
        this(context, set, defStyleAttr, 0);
    }
    
    public DurationPickerView(final Context context, final AttributeSet set, final int defStyleAttr, final int defStyleRes) {
        super(context, set, defStyleAttr, defStyleRes);
        ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(2131558451, this, true);
        this.setBackgroundColor(0);
        this.roundBarInput = this.findViewById(2131362222);
        this.roundBarInput.setFocusableInTouchMode(true);
        this.roundBarInput.controller = new AmbientMode$AmbientController(this);
        final DurationPickerCoverView durationPickerCoverView = this.findViewById(2131361962);
        // The cover's fill then stops inside the bar: its radius becomes the view radius minus the
        // bar width minus 5 pixels.
        durationPickerCoverView.inset = this.roundBarInput.barWidth;
        durationPickerCoverView.invalidate();
        durationPickerCoverView.requestLayout();
        this.numericDuration = this.findViewById(2131362159);
        final TypedArray attributes = context.getTheme().obtainStyledAttributes(set, DurationStyleable.pickerView, 0, 0);
        try {
            // A gravity of 0 keeps the layout's own gravity; any other value is applied to the
            // middle label only.
            final int gravity = attributes.getInteger(0, 0);
            if (gravity != 0) {
                this.numericDuration.labels[1].setGravity(gravity);
            }
        }
        finally {
            attributes.recycle();
        }
        this.numericDuration.updateLabels();
        final AmbientMode$AmbientController clickController = new AmbientMode$AmbientController(this);
        final int[] units = DurationState.units;
        // Reads the first three entries of DurationState.units, each used as an index into the
        // three labels; every label's click listener is given its own index and the shared
        // controller.
        for (int i = 0; i < 3; i++) {
            final int index = units[i];
            this.numericDuration.labels[index].setOnClickListener(new UnitLabelClickListener(index, clickController, this.numericDuration, null, null, null));
        }
        // Reads the same styleable a second time, using indices 1 to 3; a false value hides the
        // first, second or third label respectively.
        final TypedArray visibilityAttributes = context.getTheme().obtainStyledAttributes(set, DurationStyleable.pickerView, 0, 0);
        try {
            if (!visibilityAttributes.getBoolean(1, true)) {
                this.numericDuration.hideLabel(0);
            }
            if (!visibilityAttributes.getBoolean(2, true)) {
                this.numericDuration.hideLabel(1);
            }
            if (!visibilityAttributes.getBoolean(3, true)) {
                this.numericDuration.hideLabel(2);
            }
        }
        finally {
            visibilityAttributes.recycle();
        }
        final int[] labelUnits = DurationState.units;
        for (int k = 0; k < 3; ++k) {
            this.numericDuration.labels[labelUnits[k]].setAccessibilityDelegate(new DurationLabelAccessibilityDelegate());
        }
        final PickerControllerCallback callback = new PickerControllerCallback();
        callback.pickerView = this;
        this.setController(new AmbientMode$AmbientController(callback));
    }
    
    @Override
    public final void onValueSelected(final int unit, final SelectionCallback selectionCallback, final int value) {
        final BaseRoundBarInputView roundBarInput = this.roundBarInput;
        roundBarInput.value = value;
        final Animator scaleAndFadeAnimator = this.createScaleAndFadeAnimator(1.0f, roundBarInput.getOuterRadius() / (this.roundBarInput.getOuterRadius() - this.roundBarInput.barWidth / 2.0f), 1.0f, 0.0f);
        scaleAndFadeAnimator.addListener(new CollapseAnimatorListener(this, selectionCallback, unit));
        scaleAndFadeAnimator.start();
    }
    
    @Override
    public final void setDuration(final long durationMillis) {
        final NumericDurationView numericDuration = this.numericDuration;
        // A negative duration turns off the highlight of the selected unit in
        // NumericDurationView.updateLabels.
        numericDuration.state.durationMillis = durationMillis;
        numericDuration.updateLabels();
    }
    
    @Override
    public final void setController(final AmbientMode$AmbientController ambientController) {
        this.ambientController = ambientController;
    }
    
    /**
     * Animates the bar's X scale, Y scale and alpha together over 175 ms; the caller must attach
     * listeners and start it.
     */
    public final Animator createScaleAndFadeAnimator(final float fromScale, final float toScale, final float fromAlpha, final float toAlpha) {
        final PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, new float[] { fromScale, toScale });
        final PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, new float[] { fromScale, toScale });
        final PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(View.ALPHA, new float[] { fromAlpha, toAlpha });
        final Animator animator = ObjectAnimator.ofPropertyValuesHolder((Object)this.roundBarInput, new PropertyValuesHolder[] { scaleX, scaleY, alpha });
        animator.setDuration(175L);
        return animator;
    }
}
