package unnamed;

import com.android.deskclock.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.deskclock.widget.TextTime;

import java.util.List;

/**
 * List adapter that provides a view for each alarm item.
 */
public final class CityListAdapter extends ArrayAdapter {
    private final Clock settings;
    private final ClockSettingsRepository cityProvider;

    public CityListAdapter(
            Context context,
            Clock settings,
            ClockSettingsRepository cityProvider,
            List alarms
    ) {
        // Every item in alarms must be an Alarm, because getView casts each one.
        super(context, R.layout.alarm_time, alarms);
        this.settings = settings;
        this.cityProvider = cityProvider;
    }

    /**
     * A recycled view still holds another alarm's values, so each field below is set on every call
     * to overwrite them.
     */
    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        final Context context = getContext();

        // Inflate a new view if none can be reused.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.alarm_time, parent, false);
        }

        // Bind the data to the view.
        final Alarm alarm = (Alarm) getItem(position);

        // Configure the time.
        ((TextTime) view.findViewById(R.id.digital_clock)).setTime(alarm.hour, alarm.minute);

        // Configure the label.
        ((TextView) view.findViewById(R.id.label)).setText(alarm.label);

        String timeUntilAlarmMessage;
        // Repeating alarms list their days, ordered from the configured week start. One-off alarms
        // say only whether they fire before the start of the next day.
        if (alarm.isRepeating()) {
            final ClockSettingsRepository city = cityProvider;
            timeUntilAlarmMessage = ClockRegistry.INSTANCE.localize(alarm.daysOfWeek.formatDays(context, city.getWeekStart()));
        } else {
            // For non-repeating alarms display a summary of when the alarm will fire.
            final Clock clock = settings;
            timeUntilAlarmMessage = StateHolder.isBeforeStartOfNextDay(clock, alarm.nextNonBlackoutTime(DateWindowUtils.toCalendar(clock), true))
                    ? context.getResources().getString(R.string.day_alarm_relative)
                    : context.getResources().getString(R.string.day_alarm_relative_other_day);
        }
        ((TextView) view.findViewById(R.id.daysOfWeek)).setText(timeUntilAlarmMessage);

        return view;
    }
}
