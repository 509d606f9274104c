/*
 * Binds the screensaver's clock block (layout desk_clock_saver), shared by the dream
 * (Screensaver) and the night screen (ScreensaverActivity): the clock in the chosen style, the
 * date and the next alarm, dimmed in night mode.
 */
package com.android.deskclock;

import android.app.AlarmManager;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AnalogClock;
import android.widget.TextClock;
import android.widget.TextView;

import java.util.Locale;

import unnamed.Clock;
import unnamed.ClockStyle;

final class ScreensaverViews {

    private ScreensaverViews() {}

    /**
     * Shows the digital or the analog clock as style says, colours the texts for night mode (dark
     * red, the analog face at low alpha) or day, and fills the date and next-alarm lines.
     */
    static void bind(View root, ClockStyle style, boolean nightMode, Clock clock) {
        Context context = root.getContext();
        TextClock digital = root.findViewById(R.id.digital_clock);
        AnalogClock analog = root.findViewById(R.id.analog_clock);
        boolean analogStyle = style == ClockStyle.ANALOG;
        digital.setVisibility(analogStyle ? View.GONE : View.VISIBLE);
        analog.setVisibility(analogStyle ? View.VISIBLE : View.GONE);
        // The pattern follows the device's 12/24-hour choice, without the AM/PM marker.
        digital.setFormat12Hour(DateFormat.getBestDateTimePattern(Locale.getDefault(), "hmm").replace("a", "").trim());
        digital.setFormat24Hour(DateFormat.getBestDateTimePattern(Locale.getDefault(), "Hmm"));

        int textColor = context.getColor(nightMode ? R.color.screensaver_night_text : R.color.screensaver_text);
        digital.setTextColor(textColor);
        ((TextView) root.findViewById(R.id.date)).setTextColor(textColor);
        ((TextView) root.findViewById(R.id.next_alarm)).setTextColor(textColor);
        analog.setAlpha(nightMode ? 0.3f : 1f);

        updateDate(root, clock);
        updateNextAlarm(root);
    }

    /** The date line, e.g. "Wed, December 16". */
    static void updateDate(View root, Clock clock) {
        TextView date = root.findViewById(R.id.date);
        String pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEEMMMMd");
        date.setText(DateFormat.format(pattern, clock.currentTimeMillis()));
    }

    /**
     * The next alarm the system will ring (the app sets its alarms as alarm clocks), e.g.
     * "Thu 7:00 AM"; hidden when none is set.
     */
    static void updateNextAlarm(View root) {
        Context context = root.getContext();
        TextView nextAlarm = root.findViewById(R.id.next_alarm);
        AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
        AlarmManager.AlarmClockInfo next = alarmManager == null ? null : alarmManager.getNextAlarmClock();
        if (next == null) {
            nextAlarm.setVisibility(View.GONE);
            return;
        }
        String skeleton = DateFormat.is24HourFormat(context) ? "EEEHmm" : "EEEhmma";
        String pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), skeleton);
        nextAlarm.setText(DateFormat.format(pattern, next.getTriggerTime()));
        nextAlarm.setVisibility(View.VISIBLE);
    }
}
