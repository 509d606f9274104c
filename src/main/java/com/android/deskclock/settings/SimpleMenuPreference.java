/*
 * List preference shown as an inline Spinner instead of a dialog. Its adapter holds the entries
 * with the current entry moved to position 0. The adapter is rebuilt in the constructor and after
 * notifyChanged(). A spinner selection is mapped back to an entries index to set the stored value.
 */
package com.android.deskclock.settings;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.preference.ListPreference;

import com.android.deskclock.R;

import androidx.preference.PreferenceViewHolder;
import unnamed.SpinnerEntryAdapter;

public class SimpleMenuPreference extends ListPreference implements AdapterView.OnItemSelectedListener {

    /**
     * The adapter's order differs from the entries array, since the current entry is first, so
     * positions in it are not entry indexes.
     */
    private final ArrayAdapter adapter;
    private Spinner spinner;

    public SimpleMenuPreference(Context context) {
        this(context, null);
    }

    public SimpleMenuPreference(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.simpleMenuPreferenceStyle);
    }

    public SimpleMenuPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        adapter = new SpinnerEntryAdapter(this, context);
        refreshEntries();
    }

    /**
     * Adapter notifications are switched off while rebuilding, so one notifyDataSetChanged covers
     * the whole change. With entries A, B, C and current entry B, the adapter becomes B, A, C.
     */
    private void refreshEntries() {
        final ArrayAdapter adapter = this.adapter;
        adapter.setNotifyOnChange(false);
        adapter.clear();
        final CharSequence[] entries = getEntries();
        if (entries != null) {
            adapter.addAll(entries);
        }
        final CharSequence entry = getEntry();
        if (entry != null) {
            adapter.remove(entry);
            adapter.insert(entry, 0);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder preferenceViewHolder) {
        final View itemView = preferenceViewHolder.itemView;
        spinner = (Spinner) itemView.findViewById(R.id.spinner);
        // The spinner gets its adapter and listener before the superclass binds the row.
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(this);
        super.onBindViewHolder(preferenceViewHolder);
        final String key = getKey();
        final CharSequence summary = getTitle();

        final Context context = getContext();
        String d;
        // Only the clock_style and screensaver_clock_style keys get an extra label; other keys
        // leave the row's content description unchanged.
        final String keyValue = getKey();
        if (keyValue == null) {
            d = null;
        } else if (keyValue.equals("clock_style")) {
            d = context.getString(R.string.clock_style);
        } else if (keyValue.equals("screensaver_clock_style")) {
            d = context.getString(R.string.screensaver_settings_clock_style);
        } else {
            d = null;
        }

        if (summary != null && key != null) {

            if (d != null) {
                CharSequence contentDescription = context.getString(R.string.spinner_preference_label_with_summary, summary, d);
                final CharSequence dialogMessage = getSummary();
                // The summary is appended only when non-empty, for example giving the spinner
                // label text wrapped together with the selected style's summary.
                if (!TextUtils.isEmpty(dialogMessage)) {
                    contentDescription = context.getString(R.string.button_preference_label_summary, contentDescription, dialogMessage);
                }
                itemView.setContentDescription(contentDescription);
            }
        }
    }

    @Override
    protected void onClick() {
        // Tapping the row opens the spinner's dropdown in place of the list dialog.
        spinner.performClick();
    }

    @Override
    protected void notifyChanged() {
        // The adapter is rebuilt after super.notifyChanged(), so the current entry moves back to position 0.
        super.notifyChanged();
        refreshEntries();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        final ArrayAdapter adapter = this.adapter;
        final CharSequence[] entries = getEntries();
        final Object selectedItem = adapter.getItem(position);

        int index = -1;
        // Each adapter item is matched to entries by equals. With adapter B, A, C, position 2 is
        // C, which is entries index 2, so entryValues[2] is stored.
        for (int i = 0; i < entries.length; i++) {
            if (entries[i].equals(selectedItem)) {
                index = i;
                break;
            }
        }

        // Nothing is stored when no entry matches or entryValues is null.
        if (index != -1) {
            final CharSequence[] entryValues = getEntryValues();
            if (entryValues != null) {
                setValue(entryValues[index].toString());
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
