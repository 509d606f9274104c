/*
 * A list row with an icon in a circle and content beside it; an expandable list drives it by
 * growing and shrinking the circle through the radius methods and by dimming or restoring the
 * content. Every constructor reads the expanded size from resources once, and onFinishInflate
 * binds the child views, so the radius and content methods need inflation to have finished first.
 * The delete button may be absent from the layout, but the text view may not.
 */
package com.google.android.wearable.deskclock.common.views;

import android.content.Context;
import android.support.wearable.view.CircledImageView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.deskclock.R;

import unnamed.ExpandableItemLayout;

/**
 * See {@link ExpandableItemLayout} for more details.
 * <p/>
 * This class contains the icon inside a {@link CircledImageView} and the content
 * (title etc.) inside its remaining space.
 */
public final class WearableListViewWithIconsItemLayout extends RelativeLayout
        implements ExpandableItemLayout {

    /**
     * Point this to the expanding icon.
     */
    private CircledImageView iconView;

    /**
     * Point this to the text view.
     */
    private View textView;

    /**
     * Point this to the delete button.
     */
    private View deleteButton;

    /**
     * Extra pixels added on top of the normal radius to give the expanded radius; readDimens fills
     * it from every constructor.
     */
    private int expandedRadius;

    public WearableListViewWithIconsItemLayout(Context context) {
        super(context);

        readDimens();
    }

    public WearableListViewWithIconsItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        readDimens();
    }

    public WearableListViewWithIconsItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        readDimens();
    }

    private void readDimens() {
        expandedRadius = getResources().getDimensionPixelSize(
                R.dimen.alarm_action_circle_radius_expand);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        iconView = (CircledImageView) findViewById(R.id.icon);
        textView = findViewById(R.id.text);
        deleteButton = findViewById(R.id.delete_button);
    }

    @Override
    public float getNormalRadius() {
        return iconView.d;
    }

    /**
     * Built from the same base value that getNormalRadius returns, so normal and expanded sizes
     * always differ by exactly expandedRadius.
     */
    @Override
    public float getExpandedRadius() {
        return iconView.d + expandedRadius;
    }

    @Override
    public float getCurrentRadius() {
        return iconView.a();
    }

    /**
     * Clipping is on only at exactly the normal radius (exact float equality), so any larger
     * circle may draw past this row's bounds.
     */
    @Override
    public void setCircleRadius(float radius) {
        // 1. only clip children while the icon is at its normal radius
        setClipChildren(radius == iconView.d);

        // 2. update the radius of the circle
        iconView.a(radius);
    }

    @Override
    public void enableContent() {
        textView.setAlpha(1.0f);
        if (deleteButton != null) {
            deleteButton.setAlpha(1.0f);
        }
    }

    /**
     * Fades the text and delete button to 40% opacity; enableContent brings them back to full. The
     * delete button is null-checked because a layout may leave it out.
     */
    @Override
    public void dimContent() {
        textView.setAlpha(0.4f);
        if (deleteButton != null) {
            deleteButton.setAlpha(0.4f);
        }
    }

    /**
     * Feeds the current radius back through setCircleRadius, which recomputes the clipping state
     * after the press state changes without altering the circle's size.
     */
    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        setCircleRadius(iconView.a());
    }

}
