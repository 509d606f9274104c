/*
 * Starts a countdown timer in one of two ways. With the skip-UI flag set, it starts immediately
 * from an AlarmClock length extra; otherwise the user picks a duration from a wheel of fixed
 * values. The wheel is pre-scrolled to the value nearest the requested length, or to the last
 * saved timer length when no valid length was passed. Each picked item carries its duration in
 * seconds as its view tag, which onClick converts to milliseconds for TimerUtil.createTimer.
 */
package com.google.android.deskclock;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.AlarmClock;
import android.support.wearable.view.WearableListView;
import android.util.Log;
import android.widget.TextView;

import java.util.Locale;

public class SetTimerActivity extends BaseActivity
        implements WearableListView.ClickListener {
    private static final int ONE_MIN_IN_SEC = 60;
    private static final int ONE_HOUR_IN_SEC = 60 * ONE_MIN_IN_SEC;
    private static final int ONE_DAY_IN_SEC = 24 * ONE_HOUR_IN_SEC;

    @Override
    public void onReadyForContent() {
        setContentView(R.layout.set_timer_activity);

        boolean skipUi = getIntent().getBooleanExtra(AlarmClock.EXTRA_SKIP_UI, false);
        int length = getIntent().getIntExtra(AlarmClock.EXTRA_LENGTH, 0);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The saved length is in milliseconds; dividing by 1000 truncates to whole seconds, and a
        // missing preference yields 0.
        int defaultLength = (int) (prefs.getLong("pref_timer_length_ms", 0) / 1000);

        if (Log.isLoggable("CwTimer", Log.DEBUG)) {
            Log.d("CwTimer", "SetTimerActivity:onCreate=" + length);
        }

        // Only lengths from 1 second to one day (86400 s) are honoured; anything else, including
        // the default 0, falls back to the saved length.
        if ((length > 0) && (length <= ONE_DAY_IN_SEC)) {
            if (skipUi) {
                // 1000L forces long arithmetic, so the millisecond value is computed in 64 bits.
                long durationMillis = length * 1000L;
                if (durationMillis > 0) {
                    TimerUtil.createTimer(this,
                            SystemClock.elapsedRealtime(), durationMillis);
                }
                finish();

                return;
            }

            // In UI mode a valid requested length only chooses the initial wheel position.
            defaultLength = length;
        }

        WearableListView mTimerListView = (WearableListView) findViewById(R.id.timer_list);

        mTimerListView.setAdapter(new Adapter(this));
        mTimerListView.setClickListener(this);

        int bestIndex = 0;
        int bestDelta = Integer.MAX_VALUE;
        int mTimerValuesLength = Adapter.TIMER_VALUES.length;

        // A linear search for the smallest absolute difference; strict less-than keeps the
        // earlier, shorter value on a tie. For example, 100 s gives a delta of 40 for 60 and 20
        // for 120, so index 7 (2 minutes) wins, and a length of 0 selects index 0 (5 s).
        for (int i = 0; i < mTimerValuesLength; i++) {
            int delta = Math.abs((Adapter.TIMER_VALUES[i] - defaultLength));

            if (delta < bestDelta) {
                bestIndex = i;
                bestDelta = delta;
            }
        }

        mTimerListView.scrollToPosition(bestIndex);
    }

    @Override
    public void onClick(WearableListView.ViewHolder v) {
        // The tag is the seconds value stored in onBindViewHolder; the timer counts from the
        // current elapsed real time.
        TimerUtil.createTimer(this,
                SystemClock.elapsedRealtime(), (Integer) v.itemView.getTag() * 1000L);
        finish();
    }

    @Override
    public void onTopEmptyRegionClick() {
    }

    /**
     * Listing of all options on time duration to set for the timer.
     */
    private static final class Adapter extends BalloonWheelOfFortuneAdapter {
        /**
         * Listing of all time durations, in seconds.
         */
        public static final int[] TIMER_VALUES = {
                5, 10, 20, 30, 40, 50,
                60, 2 * 60, 3 * 60, 4 * 60, 5 * 60, 6 * 60 /* mins */,
                7 * 60, 8 * 60, 9 * 60, 10 * 60, 15 * 60 /* mins */,
                30 * 60, 45 * 60, 60 * 60/* mins */, 90 * 60
        };

        /**
         * Listing of display text for each time value in {@link #TIMER_VALUES}.
         */
        public static final String[] DISPLAY_VALUES
                = new String[TIMER_VALUES.length];

        /**
         * DISPLAY_VALUES is static and is rewritten on every construction from the current
         * resources, so the labels follow the locale in effect when the adapter is built.
         */
        private Adapter(Context context) {
            super(context);

            Resources res = context.getResources();

            for (int i = 0; i < TIMER_VALUES.length; i++) {
                // Values under 60 s use the seconds plural and values under 3600 s the minutes
                // plural (60 reads as 1 minute). Whole hours use the hours plural, and the rest
                // get a one-decimal hours figure.
                if (TIMER_VALUES[i] < ONE_MIN_IN_SEC) {
                    DISPLAY_VALUES[i] = res.getQuantityString(
                            R.plurals.seconds, TIMER_VALUES[i], TIMER_VALUES[i]);
                } else if (TIMER_VALUES[i] < ONE_HOUR_IN_SEC) {
                    int minutes = TIMER_VALUES[i] / ONE_MIN_IN_SEC;
                    DISPLAY_VALUES[i] = res.getQuantityString(
                            R.plurals.minutes, minutes, minutes);
                } else if (TIMER_VALUES[i] % ONE_HOUR_IN_SEC == 0) {
                    int hours = TIMER_VALUES[i] / ONE_HOUR_IN_SEC;
                    DISPLAY_VALUES[i] = res.getQuantityString(
                            R.plurals.hours, hours, String.valueOf(hours));
                } else {
                    // The hours value cannot be determined the same way for French.

                    float hours = TIMER_VALUES[i] / (float) ONE_HOUR_IN_SEC;
                    // For 90 * 60 = 5400 s, hours is 1.5. The plural quantity is 1 (floor) for
                    // French and 2 (ceil) otherwise, and the text is formatted with the default
                    // locale.
                    int quantity = Locale.getDefault()
                            .getLanguage()
                            .equals(Locale.FRENCH.getLanguage())
                            ? (int) Math.floor(hours) : (int) Math.ceil(hours);

                    DISPLAY_VALUES[i] = res.getQuantityString(R.plurals.hours,
                            quantity, String.format("%.1f", hours));
                }
            }
        }

        @Override
        public void onBindViewHolder(WearableListView.ViewHolder v, int position) {
            TextView tv = (TextView) v.itemView.findViewById(R.id.description);
            tv.setText(DISPLAY_VALUES[position]);

            // onClick reads this tag back as the chosen duration.
            v.itemView.setTag(TIMER_VALUES[position]);
        }

        @Override
        public int getItemCount() {
            return TIMER_VALUES.length;
        }
    }
}
