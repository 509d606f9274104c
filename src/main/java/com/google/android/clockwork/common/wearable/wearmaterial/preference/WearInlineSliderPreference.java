/*
 * Preference that reads inline-slider attributes through a fixed default style attribute and keeps
 * the optional start, end and center labels. Its default value is parsed as a float.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.Preference;

import unnamed.WearStyleables;

/** {@link Preference} holding the attributes of an inline slider. */
public class WearInlineSliderPreference extends Preference {
    private CharSequence startLabel;
    private CharSequence endLabel;
    private CharSequence centerLabel;

    public WearInlineSliderPreference(Context context, AttributeSet attrs) {
        super(context, attrs, 2130969057);

        TypedArray sliderAttributes = context.obtainStyledAttributes(attrs, WearStyleables.INLINE_SLIDER, 2130969057, 0);
        sliderAttributes.getFloat(3, 0);
        sliderAttributes.getFloat(2, 1);
        sliderAttributes.getBoolean(4, false);
        sliderAttributes.getFloat(0, 1);
        sliderAttributes.getBoolean(1, false);

        // Each label is assigned only when its attribute is present; otherwise it stays null.
        if (sliderAttributes.hasValue(7)) {
            startLabel = sliderAttributes.getString(7);
        }
        if (sliderAttributes.hasValue(10)) {
            endLabel = sliderAttributes.getString(10);
        }
        if (sliderAttributes.hasValue(12)) {
            centerLabel = sliderAttributes.getString(12);
        }
        sliderAttributes.recycle();
    }

    @Override
    protected final Object onGetDefaultValue(TypedArray a, int index) {
        return a.getFloat(index, 0);
    }

}
