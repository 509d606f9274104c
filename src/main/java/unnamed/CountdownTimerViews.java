/*
 * The RemoteViews of a running timer's countdown (a chronometer that counts down by itself, or a
 * small text form with a spoken description). Moved out of AlarmUtils, whose other helpers are
 * analytics; nothing builds these views yet.
 */
package unnamed;

import com.android.deskclock.R;

import android.content.Context;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.widget.RemoteViews;

public final class CountdownTimerViews
{
    private CountdownTimerViews()
    {
    }

    public static RemoteViews buildCountdownViews(Context context, Timer timer, boolean animateSeconds, CharSequence title)
    {
        final long untilAlarmInFirst = timer.getRemainingTime();
        // A non-negative remaining time gets one extra second, so 4200 ms displays as 5 seconds;
        // an overdue (negative) time is left unchanged.
        final long alarmTimeInMilliseconds = (untilAlarmInFirst < 0) ? untilAlarmInFirst : untilAlarmInFirst + 1000;
        final String packageName = context.getPackageName();
        final RemoteViews views;

        if (animateSeconds)
        {
            views = new RemoteViews(packageName, R.layout.widget_app_countdown_timer);
            views.setChronometerCountDown(R.id.timer_remaining, true);
            // The chronometer base is the elapsedRealtime instant at which the timer reaches zero,
            // and the started chronometer counts down to it by itself.
            views.setChronometer(R.id.timer_remaining, SystemClock.elapsedRealtime() + alarmTimeInMilliseconds, null, true);
        }
        else
        {
            views = new RemoteViews(context.getPackageName(), R.layout.widget_app_countdown_timer_small);
            // Overdue timers show the absolute value inside the remaining_time_est string; -3500
            // ms becomes -3 seconds, shown as 00:03.
            String untilAlarmInTime = DateUtils.formatElapsedTime(Math.abs(alarmTimeInMilliseconds / 1000));
            String remainingTime = (untilAlarmInFirst < 0) ?
                    context.getString(R.string.remaining_time_est, untilAlarmInTime) :
                    untilAlarmInTime;
            views.setTextViewText(R.id.timer_remaining, remainingTime);
            String descText = PendingAlarms.formatDescription(context, untilAlarmInFirst, true);
            views.setContentDescription(R.id.timer_remaining, descText);
        }
        views.setTextViewText(R.id.timer_title, title);
        return views;
    }
}
