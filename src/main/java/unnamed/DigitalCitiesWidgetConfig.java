package unnamed;

import androidx.activity.ComponentActivity;

import com.android.deskclock.DigitalCitiesAppWidgetConfigActivity;

/**
 * The digital clock and cities widget's configuration: its background, as the digital widget's,
 * for the widget id its screen read from the launching intent.
 */
public final class DigitalCitiesWidgetConfig extends DigitalWidgetConfig {
    private final DigitalCitiesAppWidgetConfigActivity host;

    public DigitalCitiesWidgetConfig(ComponentActivity activity, DigitalCitiesAppWidgetConfigActivity host) {
        super(activity);
        this.host = host;
    }

    @Override
    public int getAppWidgetId() {
        return host.appWidgetId;
    }
}
