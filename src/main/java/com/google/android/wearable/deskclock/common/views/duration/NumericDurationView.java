/*
 * Shows a duration as three stacked two-digit labels, one for each unit read from a shared
 * DurationState. updateLabels rewrites a label only when its text changes, and colors the selected
 * unit with the highlight color. Callers change state or the selected index and then call
 * updateLabels, which setSelectedIndex does on its own.
 */
package com.google.android.wearable.deskclock.common.views.duration;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import unnamed.DurationState;

public class NumericDurationView extends LinearLayout
{
    public final TextView[] labels;
    private final int normalColor;
    /**
     * Plural string resources in the same order as labels, both indexed by unit value.
     */
    private final int[] pluralResIds;
    private final int highlightColor;
    private int selectedIndex;
    public final DurationState state;
    
    public NumericDurationView(final Context context) {
        this(context, null, 0, 0);
    }
    
    public NumericDurationView(final Context context, final AttributeSet set) {
        this(context, set, 0, 0);
    }
    
    public NumericDurationView(final Context context, final AttributeSet set, final int defStyleAttr) {
        this(context, set, defStyleAttr, 0);
    }
    
    public NumericDurationView(final Context context, final AttributeSet set, final int defStyleAttr, final int defStyleRes) {
        super(context, set, defStyleAttr, defStyleRes);
        // -1 selects no unit, so no label is highlighted until an index is set.
        this.selectedIndex = -1;
        this.state = new DurationState();
        this.setOrientation(1);
        ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(2131558531, this, true);
        this.labels = (TextView[])new TextView[] { (TextView)this.findViewById(2131362088), (TextView)this.findViewById(2131362141), (TextView)this.findViewById(2131362244) };
        this.pluralResIds = new int[] { 2131820546, 2131820547, 2131820548 };
        this.normalColor = context.getColor(2131100191);
        this.highlightColor = context.getColor(2131100192);
        this.updateLabels();
    }
    
    public final void hideLabel(final int index) {
        // 8 is View.GONE, so the label is removed from the layout and not only hidden.
        this.labels[index].setVisibility(8);
    }
    
    public final void setSelectedIndex(final int selectedIndex) {
        this.selectedIndex = selectedIndex;
        this.updateLabels();
    }
    
    /**
     * Formats each unit with at least two digits: 5 becomes "05", and 123 stays "123".
     */
    public final void updateLabels() {
        final int[] units = DurationState.units;
        for (int i = 0; i < 3; i++) {
            final int unit = units[i];
            final int value = this.state.getUnitValue(unit);
            final Locale locale = Locale.getDefault();
            final Object[] args = { value };
            final String text = String.format(locale, "%02d", args);
            // The text, content description and accessibility event are only updated when the text
            // changes, so calling this again with the same state stays quiet.
            if (!TextUtils.equals((CharSequence)text, this.labels[unit].getText())) {
                this.labels[unit].setText((CharSequence)text);
                // The plural form is chosen by value, and the same argument array fills in the
                // number.
                this.labels[unit].setContentDescription((CharSequence)this.getResources().getQuantityString(this.pluralResIds[unit], value, args));
                this.labels[unit].sendAccessibilityEvent(4);
            }
            // Highlight only the selected unit, and only while a duration is set.
            this.labels[unit].setTextColor((this.state.durationMillis < 0L || unit != this.selectedIndex) ? this.normalColor : this.highlightColor);
        }
    }
}
