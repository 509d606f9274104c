package unnamed;

import androidx.activity.ComponentActivity;

/** The stacked digital clock widget's configuration: its background, as the digital widget's. */
public final class DigitalStackedWidgetConfig extends DigitalWidgetConfig {

    public DigitalStackedWidgetConfig(ComponentActivity activity) {
        super(activity);
    }
}
