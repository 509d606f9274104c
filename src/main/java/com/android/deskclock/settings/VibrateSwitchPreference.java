/*
 * Switch preference that lets the whole row handle taps instead of the switch itself. It triggers
 * VibrationUtils.vibrate whenever the checked state actually changes, before passing the new state to
 * the superclass.
 */
package com.android.deskclock.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.SwitchPreferenceCompat;

import com.android.deskclock.R;

import unnamed.VibrationUtils;
import androidx.preference.PreferenceViewHolder;

public class VibrateSwitchPreference extends SwitchPreferenceCompat {

    public VibrateSwitchPreference(Context context) {
        super(context);
    }

    public VibrateSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VibrateSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VibrateSwitchPreference(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View switchView = holder.findViewById(R.id.switchWidget);
        if (switchView != null) {
            // The switch widget takes no focus or clicks, so taps and focus go to the row and the
            // switch only shows the state.
            switchView.setFocusable(false);
            switchView.setClickable(false);
        }
        holder.itemView.setClickable(true);
    }

    @Override
    public final void setChecked(boolean checked) {
        // Setting the same state as a does not vibrate; only a real change does, with !checked
        // passed to VibrationUtils.vibrate.
        if (isChecked() != checked) {
            VibrationUtils.vibrate(getContext(), null,
                    !checked, true);
        }
        super.setChecked(checked);
    }
}
