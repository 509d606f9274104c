/*
 * List preference for crescendo durations whose accessibility text names the setting and, for
 * alarm and timer keys, what it applies to. getSummary returns l() when the value is "0" and the
 * normal summary otherwise. onBindViewHolder puts the built description on the row when one can be
 * built.
 */
package com.android.deskclock.settings;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

import com.android.deskclock.R;

import androidx.preference.PreferenceViewHolder;

public class CrescendoListPreference extends ListPreference {

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        final CharSequence description = initialize();
        if (description != null) {
            // When no description can be built, the row's content description is left unchanged.
            holder.itemView.setContentDescription(description);
        }
    }

    @Override
    public CharSequence getSummary() {
        // A null value gives a null summary, and the value "0" gives l() instead of the normal
        // summary.
        if (getValue() == null) {
            return null;
        }
        if (TextUtils.equals(getValue(), "0")) {
            return getEntry();
        }
        return super.getSummary();
    }

    /**
     * Builds the description from the title q and key t. Only the keys alarm_crescendo_duration
     * and timer_crescendo_duration get a label, and any other key, or a missing title, returns
     * null. For example, key timer_crescendo_duration with title "Gradually increase volume" and a
     * non-empty summary gives the scrolling-list text with the timers label, wrapped together with
     * that summary.
     */
    private CharSequence initialize() {
        final CharSequence summary = getTitle();
        final String key = getKey();
        if (summary == null || key == null) {
            return null;
        }
        final Context context = getContext();
        final String durationLabel = (key.equals("alarm_crescendo_duration"))
                ? context.getString(R.string.alarm) :
                (key.equals("timer_crescendo_duration"))
                        ? context.getString(R.string.timers)
                        : null;

        if (durationLabel == null) {
            return null;
        }
        final CharSequence contentDescription = context.getString(R.string.scrolling_list_button_content_description, summary, durationLabel);
        final CharSequence message = getSummary();
        // An empty or null summary leaves the description without the summary part.
        return TextUtils.isEmpty(message)
                ? contentDescription
                : context.getString(R.string.button_preference_label_summary, contentDescription, message);
    }

    public CrescendoListPreference(Context context) {
        super(context);
    }

    public CrescendoListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CrescendoListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CrescendoListPreference(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
