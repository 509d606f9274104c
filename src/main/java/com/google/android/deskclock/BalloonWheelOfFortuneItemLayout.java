/*
 * Shows one wheel item as a round colored icon with a text label, reacting to the wheel's
 * center-proximity callbacks. The scaling value is kept in mScale and applied to the icon's X and
 * Y scale. Moving into or out of the center switches the icon between the white and quarter-white
 * drawables and sets the label alpha to 1 or 0.4. The three oval drawables and child views are set
 * up in onFinishInflate, so the callbacks rely on inflation having finished.
 */
package com.google.android.deskclock;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.clockwork.views.ExtendedOnCenterProximityListener;

/**
 * The balloon layout for each of the items in a "Wheel of Fortune".
 */
public class BalloonWheelOfFortuneItemLayout extends RelativeLayout
        implements ExtendedOnCenterProximityListener {
    /**
     * Initialized right after the RelativeLayout constructor returns, so getResources is
     * available; the pixel value is truncated to int and given to every icon drawable.
     */
    private final int mInitialIconSize = (int) getResources().getDimension(R.dimen.icon_size);
    private ImageView mIcon;
    private TextView mTextView;
    private float mScale;

    private ShapeDrawable mSelectedIconDrawable;
    private ShapeDrawable mUnselectedIconDrawable;
    private ShapeDrawable mPressedIconDrawable;

    public BalloonWheelOfFortuneItemLayout(Context context) {
        this(context, null /* attrs */);
    }

    public BalloonWheelOfFortuneItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0 /* defStyle */);
    }

    public BalloonWheelOfFortuneItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mIcon = (ImageView) findViewById(R.id.wheel_item_icon);
        mTextView = (TextView) findViewById(R.id.wheel_item_text);

        final Resources res = getResources();
        mSelectedIconDrawable = createIconDrawable(res, R.color.clock_white);
        mUnselectedIconDrawable = createIconDrawable(res, R.color.quarter_white);
        mPressedIconDrawable = createIconDrawable(res, R.color.translucent_white);
        mIcon.setImageDrawable(mSelectedIconDrawable);
    }

    // Create a shape drawable with the given color, used for background.
    private ShapeDrawable createIconDrawable(Resources res, int color) {
        ShapeDrawable drawable = new ShapeDrawable();
        Paint paint = drawable.getPaint();
        paint.setColor(res.getColor(color));
        paint.setAntiAlias(true);
        drawable.setShape(new OvalShape());
        // A ShapeDrawable has no size of its own, so the intrinsic size is set explicitly for the
        // ImageView to size the oval.
        drawable.setIntrinsicHeight(mInitialIconSize);
        drawable.setIntrinsicWidth(mInitialIconSize);
        return drawable;
    }

    @Override
    public float getProximityMinValue() {
        // The reported proximity range is 1 to 1.6, and values passed to setScalingAnimatorValue
        // are applied directly as the icon scale.
        return 1f;
    }

    @Override
    public float getProximityMaxValue() {
        return 1.6f;
    }

    @Override
    public float getCurrentProximityValue() {
        return mScale;
    }

    @Override
    public void setScalingAnimatorValue(float value) {
        mScale = value;
        mIcon.setScaleX(value);
        mIcon.setScaleY(value);
    }

    @Override
    public void onCenterPosition(boolean animate) {
        mTextView.setAlpha(1f);
        mIcon.setImageDrawable(mSelectedIconDrawable);
    }

    @Override
    public void onNonCenterPosition(boolean animate) {
        mTextView.setAlpha(0.4f);
        mIcon.setImageDrawable(mUnselectedIconDrawable);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Releasing always restores the selected drawable, whatever drawable the item showed
        // before it was pressed.
        mIcon.setImageDrawable(pressed ? mPressedIconDrawable : mSelectedIconDrawable);
        // Reapplies the stored scale after the drawable change.
        setScalingAnimatorValue(getCurrentProximityValue());
    }
}
