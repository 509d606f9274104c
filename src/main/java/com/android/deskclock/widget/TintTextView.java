/*
 * Builds a text view whose compound drawables are always tinted with a ColorStateList taken from
 * its styled attributes. The constructor stores the tint list before loading the absolute and
 * relative drawables. It then passes them to the framework's intrinsic-bounds setters, which call
 * the final overrides below, so every drawable, whether from XML or set later in code, goes
 * through ColorUtil.tint.
 */
package com.android.deskclock.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import unnamed.ColorUtil;
import com.android.deskclock.R;

public class TintTextView extends AppCompatTextView {

    private final ColorStateList tintList;

    public TintTextView(Context context) {
        this(context, null);
    }

    public TintTextView(Context context, AttributeSet attrs) {
        // Defaults to the platform's text view style attribute, so themed TextView styling still
        // applies when no explicit style is given.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TintTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The finally block recycles the TypedArray on every path, including a throw from a
        // drawable lookup.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TintTextView,
                defStyleAttr, 0);
        try {
            // The list must be set before the setters below, because their overrides read it.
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
                // Top and bottom are repeated so this relative call, which replaces all four
                // sides, does not clear the ones set just above.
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
        // SRC_IN keeps each drawable's alpha shape and fills it with the tint color for the view's
        // current state.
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
