package unnamed;

import com.android.deskclock.R;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import java.util.Date;
import java.util.Locale;

/**
 * The header row of the clock tab (ReorderHeaderViewHolder): today's date at the injected clock's
 * instant, the next alarm under it, and the current location's temperature on its weather view.
 */
public final class WorldClockHeader {
    private WorldClockHeader() {
    }

    /**
     * The current location's temperature on the header's weather view. It is hidden while the
     * weather integration is off or the current location has no temperature yet.
     */
    public static void bindLocationCard(View header) {
        View found = header.findViewById(R.id.weather_action);
        if (!(found instanceof TextView)) {
            return;
        }
        TextView weatherView = (TextView) found;
        DataModel model = DataModel.INSTANCE;
        Weather weather = model.getDisplayState().getCurrentLocationWeather();
        if (!model.isWeatherEnabled() || weather.current == null) {
            weatherView.setVisibility(View.GONE);
            return;
        }
        weatherView.setVisibility(View.VISIBLE);
        weatherView.setText(new TemperatureFormatter(header.getContext()).format2(weather.current));
    }

    /**
     * The date in the device's zone at the clock's instant: the abbreviated form as text, the full
     * form as its spoken description, both from the same instant so that they agree.
     */
    public static void bindDate(View header, Clock clock) {
        View found = header.findViewById(R.id.date);
        if (!(found instanceof TextView)) {
            return;
        }
        TextView dateView = (TextView) found;
        Context context = header.getContext();
        Locale locale = Locale.getDefault();
        Date now = new Date(clock.currentTimeMillis());
        String shortPattern = DateFormat.getBestDateTimePattern(locale, context.getString(R.string.abbrev_wday_month_day_no_year));
        String fullPattern = DateFormat.getBestDateTimePattern(locale, context.getString(R.string.full_wday_month_day_no_year));
        dateView.setText(DateFormat.format(shortPattern, now));
        dateView.setContentDescription(DateFormat.format(fullPattern, now));
        dateView.setVisibility(View.VISIBLE);
    }

    /**
     * The next alarm's weekday and time under the date, formatted off the main thread with the
     * alarm text formatter's date formats; the line is hidden while no alarm is set.
     */
    public static void bindNextAlarm(Context context, StateHolder alarmFormatter, View footer) {
        if (!(footer instanceof TextView)) {
            return;
        }
        TextView nextAlarmView = (TextView) footer;
        new StringLoaderTask(context, (AlarmDateFormats) alarmFormatter.secondary, text -> {
            if (text == null) {
                nextAlarmView.setVisibility(View.GONE);
            } else {
                nextAlarmView.setVisibility(View.VISIBLE);
                nextAlarmView.setText((String) text);
                nextAlarmView.setContentDescription(context.getString(R.string.world_next_alarm_description, text));
            }
            return null;
        }).execute();
    }
}
