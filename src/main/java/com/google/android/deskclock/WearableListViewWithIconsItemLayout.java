package com.google.android.deskclock;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import androidx.annotation.ColorRes;
import android.support.wearable.view.CircledImageView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A layout used to encapsulate an icon and a label in a WearableListView.
 */
public final class WearableListViewWithIconsItemLayout extends RelativeLayout
        implements ExtendedOnCenterProximityListener {

    private CircledImageView mIconView;
    private View mTextView;
    /**
     * Remembered so that releasing a press restores the colour for the item's position.
     */
    private boolean mIsCentral = false;

    // colors used
    private int mUnselectedCircleColor;
    private int mSelectedColor;
    private int mPressedColor;

    private ColorStateList mCustomColorList;

    /**
     * In pixels. Added to the icon's initial radius to give the proximity maximum.
     */
    private int mExpansionAmount; // how much circle grows while selected

    public WearableListViewWithIconsItemLayout(Context context) {
        super(context);

        // No attributes, so the colours from resources stay unless setColorList is called.
        init(null);
    }

    public WearableListViewWithIconsItemLayout(Context context,
                                               AttributeSet attrs) {
        super(context, attrs);

        init(attrs);
    }

    public WearableListViewWithIconsItemLayout(Context context,
                                               AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(attrs);
    }

    private void init(AttributeSet attrs) {
        Resources res = getResources();

        mExpansionAmount = res.getDimensionPixelSize(R.dimen.alarm_action_circle_radius_expand);

        mUnselectedCircleColor = res.getColor(R.color.wof_unselected_color);
        mSelectedColor = res.getColor(R.color.wof_selected_color);
        mPressedColor = res.getColor(R.color.wof_pressed_color);

        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(
                    attrs, R.styleable.WearableListViewWithIconsItemLayout);
            // first attribute of the styleable: the circle color list
            mCustomColorList = a.getColorStateList(0);
            // Recycled right after the one value is read, as a TypedArray requires.
            a.recycle();
            // Overrides the resource colours only when the attribute is present.
            updateColorStates();
        }
    }

    /**
     * Called when inflation is done, so its now time to configure our child views if needed.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mIconView = (CircledImageView) findViewById(R.id.icon);
        mTextView = findViewById(R.id.text);
        // Starts in the selected colour until the list reports the item's position.
        mIconView.setCircleColor(mSelectedColor);
    }

    /**
     * Returns the minimum value for the proximity to the center of the screen, which is the
     * initial circle radius of the icon.
     *
     * @return the minimum value for the proximity to the center of the screen.
     */
    @Override
    public float getProximityMinValue() {
        // Proximity values are circle radii in pixels.
        return mIconView.getInitialCircleRadius();
    }

    /**
     * Returns the maximum value for the proximity to the center of the screen, which is the
     * initial circle radius of the icon plus the expansion amount.
     *
     * @return the maximum value for the proximity to the center of the screen
     */
    @Override
    public float getProximityMaxValue() {
        // For example, an initial radius of 40 px with an expansion of 8 px gives a maximum of 48
        // px.
        return mIconView.getInitialCircleRadius() + mExpansionAmount;
    }

    /**
     * Returns the current proximity to the center of the screen.
     *
     * @return the current proximity to the center of the screen
     */
    @Override
    public float getCurrentProximityValue() {
        return mIconView.getCircleRadius();
    }

    /**
     * Sets the circle radius of the icon from the current value of the animation.
     *
     * @param proximity the value between the min and max values
     */
    @Override
    public void setScalingAnimatorValue(float proximity) {
        // only clip children while the circle is at its initial size
        setClipChildren(proximity == mIconView.getInitialCircleRadius());
        mIconView.setCircleRadius(proximity);
    }

    /**
     * Called when we have become the central item.
     *
     * @param animate True if we should animate the change
     */
    @Override
    public void onCenterPosition(boolean animate) {
        mTextView.setAlpha(1.0f);
        mIconView.setCircleColor(mSelectedColor);
        mIsCentral = true;
    }

    /**
     * Called when we are no longer the central item. The behavior that you specify here should
     * match {@link #onCenterPosition(boolean)}
     *
     * @param animate True if we should animate the change
     */
    @Override
    public void onNonCenterPosition(boolean animate) {
        // Dimmed, not hidden, so the labels of off-center items stay readable.
        mTextView.setAlpha(0.4f);
        mIconView.setCircleColor(mUnselectedCircleColor);
        mIsCentral = false;
    }

    /**
     * Called to notify the view of whether items in the list view is being
     * pressed. Could be used to update child state.
     *
     * @param pressed True if enter pressed, otherwise false.
     */
    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // The pressed colour wins over the selected colour. When released, the colour follows the
        // central state.
        mIconView.setCircleColor(pressed ? mPressedColor :
                mIsCentral ? mSelectedColor : mUnselectedCircleColor);

        // Need to force a redraw to apply this change.
        setScalingAnimatorValue(getCurrentProximityValue());
    }

    public void setColorList(@ColorRes int colorListResourceID) {
        // Replaces any list from XML attributes and recomputes all three colours.
        mCustomColorList = getResources().getColorStateList(colorListResourceID);
        updateColorStates();
    }

    private void updateColorStates() {
        // Without a list, the colours from resources are kept.
        if (mCustomColorList != null) {
            mUnselectedCircleColor = mCustomColorList.getDefaultColor();
            // States missing from the list fall back to the list's default colour, which is also
            // the unselected colour.
            mSelectedColor = mCustomColorList.getColorForState(View.SELECTED_STATE_SET,
                    mUnselectedCircleColor);
            mPressedColor = mCustomColorList.getColorForState(View.PRESSED_STATE_SET,
                    mUnselectedCircleColor);
        }
    }
}
