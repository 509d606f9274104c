/*
 * Builds a button whose compound drawables all pass through ColorUtil.tint with one ColorStateList
 * read from the view's styled attributes. The constructor reads that list first and then loads up
 * to six drawables. It hands them to the framework's intrinsic-bounds setters, which call the two
 * overridden setters below, so drawables set from XML and from code are treated the same way. Both
 * overrides are final, so a subclass cannot route drawables around the tint.
 */
package com.android.deskclock.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import unnamed.ColorUtil;
import com.android.deskclock.R;

public class TintButton extends AppCompatButton {

    private final ColorStateList tintList;

    public TintButton(Context context) {
        this(context, null);
    }

    public TintButton(Context context, AttributeSet attrs) {
        this(context, attrs, 2130968703);
    }

    public TintButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The TypedArray is recycled in the finally block, so it is released even if a drawable
        // lookup throws.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TintButton,
                defStyleAttr, 0);
        try {
            // This is assigned before any drawable setter runs in this constructor, so the
            // overrides below see the list.
            tintList = ColorUtil.getColorStateList(context, a);

            final Drawable start = ColorUtil.getDrawable(context, a, 2);
            final Drawable top = ColorUtil.getDrawable(context, a, 6);
            final Drawable end = ColorUtil.getDrawable(context, a, 3);
            final Drawable bottom = ColorUtil.getDrawable(context, a, 0);
            final Drawable relativeStart = ColorUtil.getDrawable(context, a, 4);
            final Drawable relativeEnd = ColorUtil.getDrawable(context, a, 1);

            if (start != null || top != null || end != null || bottom != null) {
                setCompoundDrawablesWithIntrinsicBounds(start, top, end, bottom);
            }

            if (relativeStart != null || relativeEnd != null) {
                // This runs after the absolute call and passes top and bottom again, because the
                // relative setter replaces all four sides and null there would clear them.
                setCompoundDrawablesRelativeWithIntrinsicBounds(relativeStart, top, relativeEnd,
                        bottom);
            }
        } finally {
            a.recycle();
        }
    }

    @Override
    public final void setCompoundDrawables(Drawable start, Drawable top, Drawable end,
            Drawable bottom) {
        // Each side is handed to ColorUtil.tint with SRC_IN, the mode that keeps a drawable's
        // alpha shape and replaces its colors with the tint.
        super.setCompoundDrawables(
                ColorUtil.tint(start, tintList, PorterDuff.Mode.SRC_IN),
                ColorUtil.tint(top, tintList, PorterDuff.Mode.SRC_IN),
                ColorUtil.tint(end, tintList, PorterDuff.Mode.SRC_IN),
                ColorUtil.tint(bottom, tintList, PorterDuff.Mode.SRC_IN));
    }

    @Override
    public final void setCompoundDrawablesRelative(Drawable start, Drawable top, Drawable end,
            Drawable bottom) {
        super.setCompoundDrawablesRelative(
                ColorUtil.tint(start, tintList, PorterDuff.Mode.SRC_IN),
                ColorUtil.tint(top, tintList, PorterDuff.Mode.SRC_IN),
                ColorUtil.tint(end, tintList, PorterDuff.Mode.SRC_IN),
                ColorUtil.tint(bottom, tintList, PorterDuff.Mode.SRC_IN));
    }
}
