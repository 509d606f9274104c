/*
 * Lets the user pick the repeat days for an alarm from eight rows: a one-time row at position 0
 * and the weekdays at 1 to 7. The days arrive as an int bit set in the days_of_week extra. They
 * are copied into the static CHECKED_STATES array when content is ready, and each click updates
 * both the array and mParamDays before the adapter redraws. finish always returns the current bit
 * set with RESULT_OK, so leaving the screen keeps the choice.
 */
package com.google.android.deskclock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.wearable.view.CircledImageView;
import android.support.wearable.view.WearableListView;
import android.util.Log;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Shows the choices for setting the repeating days of the week.
 */
public class ChooseRepeatingDaysActivity extends BaseActivity
        implements WearableListView.ClickListener {
    /**
     * Static, so it is shared by every instance of the activity and can be read by the static
     * Adapter through isChecked; onReadyForContent refills it from mParamDays each time.
     */
    private static final boolean[] CHECKED_STATES = new boolean[8];

    private DaysOfWeek mParamDays;
    private Adapter mAdapter;
    private WearableListView mDayPicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so mParamDays is set before any base-class work in onCreate
        // runs.
        mParamDays = new DaysOfWeek(getIntent().getIntExtra("days_of_week", 0));
        if (Log.isLoggable("CwAlarm", Log.DEBUG)) {
            Log.d("CwAlarm", "ChooseRepeatingDaysActivity:onCreate mParamDays=" + mParamDays);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Sets the newly selected days of week.
     */
    @Override
    public void finish() {
        Intent result = new Intent().putExtra("days_of_week", mParamDays.getBitSet());
        setResult(RESULT_OK, result);
        super.finish();
    }

    @Override
    public void onReadyForContent() {
        setContentView(R.layout.choose_repeat_days);
        HashSet<Integer> setDays = mParamDays.getSetDays();
        // One time is checked exactly when no day is set, e.g. a bit set of 0.
        CHECKED_STATES[0] = setDays.isEmpty();
        for (int day = 1; day <= 7; day++) {
            // Day numbers 1 to 7 are both the row positions and the values in getSetDays, and they
            // also index the DateFormatSymbols weekday names, where 1 is Sunday.
            CHECKED_STATES[day] = setDays.contains(day);
        }
        mDayPicker = (WearableListView) findViewById(R.id.days_picker);
        mAdapter = new Adapter(this);
        mDayPicker.setAdapter(mAdapter);
        mDayPicker.setClickListener(this);
    }

    @Override
    public void onClick(WearableListView.ViewHolder viewHolder) {
        final int position = viewHolder.getPosition();
        if (position == 0) {
            // Invert one time state.
            CHECKED_STATES[0] = !CHECKED_STATES[0];
            // Trace: with no day set, One time is checked; a click unchecks it, so isChecked is
            // false, all seven days become checked and the bit set becomes 127. Clicking again
            // checks One time, clears every day and sets the bit set to 0.
            final boolean isChecked = isChecked(0);
            for (int i = 1; i <= 7; i++) {
                CHECKED_STATES[i] = !isChecked;
            }
            // 127 sets all seven days.
            mParamDays.setBitSet(isChecked ? 0 : 127);
            mAdapter.notifyDataSetChanged();
            return;
        }
        CHECKED_STATES[position] = !CHECKED_STATES[position];
        // Row position equals the calendar day number, so the position is passed straight to
        // toggleCalendarDay.
        mParamDays.toggleCalendarDay(position);

        // Update the 'One Time' checkbox.
        CHECKED_STATES[0] = (mParamDays.getBitSet() == 0);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTopEmptyRegionClick() { }

    private static boolean isChecked(int value) {
        return CHECKED_STATES[value];
    }

    /**
     * Adapter for the repeating days of the week.
     */
    private static final class Adapter extends ChooseRepeatingDaysAdapter {
        private final String[] mDisplayValues;

        private Adapter(Context context) {
            super(context);
            // Copying 8 entries keeps the weekday names at 1 to 7 and frees index 0 for the One
            // time label, so getItemCount is 8.
            mDisplayValues = Arrays.copyOf(new DateFormatSymbols().getWeekdays(), 8);
            mDisplayValues[0] = context.getResources().getString(R.string.one_time_label);
        }

        @Override
        public void onBindViewHolder(WearableListView.ViewHolder holder, int position) {
            CircledImageView image = (CircledImageView) holder.itemView
                    .findViewById(R.id.check_circle);
            TextView text = (TextView) holder.itemView.findViewById(R.id.text_view);
            image.setImageResource(isChecked(position) ? R.drawable.ic_check_circle_24dp : 0);
            text.setText(mDisplayValues[position]);
        }

        @Override
        public int getItemCount() {
            return mDisplayValues.length;
        }
    }
}
