/*
 * Reads a tint color list and six compound drawables from styled attributes, then sends every
 * drawable given to the two compound-drawable setters through DrawableTints.tint with that list
 * and SRC_IN before passing it to the superclass. The tint list is fixed once the view is built,
 * so every later drawable gets the same treatment.
 */
package com.android.deskclock.common.ui.tinttextview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import unnamed.BaseTextView;
import unnamed.ColorResources;
import unnamed.DrawableTints;
import unnamed.TintTextViewStyleable;

/**
 * A TextView that supports tinting compound drawables.
 */
public class TintTextView extends BaseTextView {

    /**
     * Null when no tint resource was given. It is assigned only after super returns, so a setter
     * override called while super runs reads null here.
     */
    private final ColorStateList tintColors;

    public TintTextView(Context context) {
        this(context, /*attrs=*/null);
    }

    public TintTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TintTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray a =
                context.obtainStyledAttributes(attrs, TintTextViewStyleable.ATTRS, defStyleAttr, 0);
        try {
            // -1 marks the attribute as absent, because getResourceId returns that default when
            // index 5 holds no resource.
            final int tint = a.getResourceId(5, -1);
            tintColors = tint != -1 ? ColorResources.getColorStateList(context, tint) : null;

            final Drawable left = DrawableTints.getDrawable(context, a, 2);
            final Drawable top = DrawableTints.getDrawable(context, a, 6);
            final Drawable right = DrawableTints.getDrawable(context, a, 3);
            final Drawable bottom = DrawableTints.getDrawable(context, a, 0);
            final Drawable start = DrawableTints.getDrawable(context, a, 4);
            final Drawable end = DrawableTints.getDrawable(context, a, 1);

            // Each call runs only if one of its drawables was found, so an absent group does not
            // clear drawables that super already set. The relative call runs second and passes the
            // same top and bottom again.
            if (left != null || right != null || top != null || bottom != null) {
                setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
            }
            if (start != null || end != null) {
                setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
            }
        } finally {
            a.recycle();
        }
    }

    /**
     * Final, so subclasses cannot skip tinting. SRC_IN keeps each drawable's shape, meaning its
     * alpha, and fills it with the tint color for the current state.
     */
    @Override
    public final void setCompoundDrawables(
            Drawable left, Drawable top, Drawable right, Drawable bottom) {
        final ColorStateList tints = tintColors;
        final PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
        super.setCompoundDrawables(
                DrawableTints.tint(left, tints, mode),
                DrawableTints.tint(top, tints, mode),
                DrawableTints.tint(right, tints, mode),
                DrawableTints.tint(bottom, tints, mode));
    }

    @Override
    public final void setCompoundDrawablesRelative(
            Drawable start, Drawable top, Drawable end, Drawable bottom) {
        final ColorStateList tints = tintColors;
        final PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
        super.setCompoundDrawablesRelative(
                DrawableTints.tint(start, tints, mode),
                DrawableTints.tint(top, tints, mode),
                DrawableTints.tint(end, tints, mode),
                DrawableTints.tint(bottom, tints, mode));
    }

}
