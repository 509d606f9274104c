/*
 * Vibrate switch whose summary text is drawn in a color taken from attribute index 0 of
 * ResourceIds.tintSwitchAttrs, or black when that attribute is absent.
 */
package com.android.deskclock.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;
import unnamed.ResourceIds;

public class TintVibrateSwitchPreference extends VibrateSwitchPreference {
	
    private final int tintColor;

    public TintVibrateSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The typed array is recycled right after reading, so tintColor is fixed for the life of
        // the preference.
        TypedArray customAttrs = context.obtainStyledAttributes(attrs, ResourceIds.tintSwitchAttrs, 0, 0);
        if (customAttrs.hasValue(0)) {
            tintColor = customAttrs.getInteger(0, Color.BLACK);
        } else {
            tintColor = Color.BLACK;
        }
        customAttrs.recycle();
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // Rows without a summary view are left as they are.
        TextView status = (TextView) holder.findViewById(android.R.id.summary);
        if (status != null) {
            status.setTextColor(tintColor);
        }
    }
	
}
