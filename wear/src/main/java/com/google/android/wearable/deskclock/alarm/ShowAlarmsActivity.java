/*
 * Shows the alarms from the alarm controller as a sorted list and opens the alarm settings screen
 * for a tapped row. The activity builds its views once in onCreate, then reloads the data in
 * loadAlarms on every onResume. The single alarms list feeds the adapter, the click handler and
 * the scroll-to step, so a row's position always points at the same list entry. onNewIntent stores
 * the new intent so that the following resume scrolls to that intent's alarm.
 */
package com.google.android.wearable.deskclock.alarm;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.wearable.deskclock.R;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.Alarm;
import unnamed.AlarmController;
import unnamed.AlarmEditor;
import unnamed.AlarmItem;
import unnamed.Injector;

/**
 * The watch's alarm list: every alarm of the alarm store by time of day, with its repeat days,
 * label and whether it is on; the list is read again on every resume, and shows a message when no
 * alarm is set. A tap opens the alarm's settings with its values (the extras AlarmSettingsActivity
 * reads). The intent's data, an alarm uri (from AlarmManagerService's show_alarm), is scrolled to.
 */
public class ShowAlarmsActivity extends Activity {
    /**
     * Not assigned in this file, yet loadAlarms calls it, so it must be set before the first
     * onResume.
     */
    public AlarmController alarmController;

    /**
     * Cleared and refilled in place on each load, which keeps the adapter's view of the list
     * consistent.
     */
    private final List<Alarm> alarms = new ArrayList<>();
    private AlarmsAdapter adapter;
    private ListView listView;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Injector.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_alarms_activity);
        listView = findViewById(R.id.show_alarms_list);
        emptyView = findViewById(R.id.no_alarms_set_message);
        adapter = new AlarmsAdapter();
        listView.setAdapter(adapter);
        // The position indexes the sorted alarms list, the same list the adapter draws from.
        listView.setOnItemClickListener((parent, view, position, id) -> openAlarm(alarms.get(position)));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without this, getIntent in the next loadAlarms would still return the old intent's uri.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadAlarms();
    }

    private void loadAlarms() {
        alarms.clear();
        for (AlarmItem item : alarmController.getAlarms()) alarms.add(new AlarmEditor(item).build());
        // The key is minutes since midnight, so 7:30 gives 450 and comes before 22:05 at 1325.
        // Alarms at the same time are ordered by their day bitmask.
        Collections.sort(alarms, Comparator.<Alarm>comparingInt(a -> a.hour * 60 + a.minute).thenComparingInt(a -> a.days.bitmask));
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(alarms.isEmpty() ? View.VISIBLE : View.GONE);
        listView.setVisibility(alarms.isEmpty() ? View.GONE : View.VISIBLE);
        Uri shown = getIntent().getData();
        for (int i = 0; i < alarms.size(); i++) {
            // A null data uri matches no alarm. If several alarms matched, the last one would stay
            // selected.
            if (alarms.get(i).uri.equals(shown)) listView.setSelection(i);
        }
    }

    private void openAlarm(Alarm alarm) {
        // The target is named by a class-name string, so there is no compile-time link to that
        // activity.
        startActivity(new Intent()
                .setClassName(this, "com.google.android.wearable.deskclock.alarm.AlarmSettingsActivity")
                .putExtra("alarm_edit_mode", true)
                .putExtra("alarm_hour", alarm.hour)
                .putExtra("alarm_minute", alarm.minute)
                .putExtra("alarm_label", alarm.label)
                .putExtra("days_of_week", alarm.days.bitmask)
                .putExtra("alarm_vibrate", alarm.vibrate)
                .putExtra("alarm_ringtone", alarm.ringtone)
                .putExtra("alarm_enabled", alarm.enabled)
                .putExtra("alarm_uri", alarm.uri));
    }

    /** The repeat days as the short day names in the week's order ("Mon, Wed"), or "Once". */
    String daysText(Alarm alarm) {
        // Checked first, so a non-repeating alarm never falls through to the day names.
        if (!alarm.days.isRepeating()) return getString(R.string.alarm_once);
        // The seven-bit mask 0x7f, with all seven bits set, shows the every-day text instead of
        // the full list of names.
        if (alarm.days.bitmask == 0x7f) return getString(R.string.alarm_every_day);
        String[] names = new DateFormatSymbols().getShortWeekdays();
        int first = Calendar.getInstance().getFirstDayOfWeek();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            // Walks the Calendar day numbers 1 to 7 starting at the locale's first day. With
            // Monday (2) first, i=5 gives 7 and i=6 wraps to 1.
            int day = (first - 1 + i) % 7 + 1;
            if (alarm.days.isSet(day)) sb.append(sb.length() == 0 ? "" : ", ").append(names[day]);
        }
        return sb.toString();
    }

    private final class AlarmsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return alarms.size();
        }

        @Override
        public Alarm getItem(int position) {
            return alarms.get(position);
        }

        @Override
        public long getItemId(int position) {
            return alarms.get(position).id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused, so every field below is set on each call, including both the
            // visible and gone states.
            View row = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.show_alarms_item, parent, false);
            Alarm alarm = alarms.get(position);
            ((TextView) row.findViewById(R.id.time)).setText(Alarm.formatTime(ShowAlarmsActivity.this, alarm.hour, alarm.minute));
            ((TextView) row.findViewById(R.id.days)).setText(daysText(alarm));
            TextView label = row.findViewById(R.id.label);
            label.setText(alarm.label);
            label.setVisibility(alarm.label == null || alarm.label.isEmpty() ? View.GONE : View.VISIBLE);
            ((TextView) row.findViewById(R.id.alarm_state)).setText(alarm.enabled ? R.string.alarm_on : R.string.alarm_off);
            // Disabled alarms are drawn at half opacity.
            row.setAlpha(alarm.enabled ? 1f : 0.5f);
            row.setTag(alarm);
            return row;
        }
    }
}
