package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The weather part of a world clock row: the city's current temperature as the label's text, and
 * the spoken condition (from DataModel's condition texts) with it in the label's description.
 * The app holds no drawable per weather condition, so the icon view stays hidden; it keeps the
 * condition as its description for when one is set.
 */
public final class CityWeatherViews {
    private CityWeatherViews() {
    }

    public static void bind(Context context, Weather weather, ImageView iconView, TextView labelView) {
        Temperature current = weather.current;
        iconView.setVisibility(View.GONE);
        if (current == null) {
            labelView.setVisibility(View.GONE);
            return;
        }
        CharSequence temperature = new TemperatureFormatter(context).format2(current);
        String condition = DataModel.INSTANCE.getRecurrenceLabel(weather);
        iconView.setContentDescription(condition);
        labelView.setVisibility(View.VISIBLE);
        labelView.setText(temperature);
        labelView.setContentDescription(condition == null ? temperature : temperature + ", " + condition);
    }
}
