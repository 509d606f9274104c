package unnamed;

import java.util.TimeZone;

/**
 * Listens to the time source for a model and resets the model's time-zone dependent state when
 * the time zone changes (CityRepository drops its default city, which is picked by time zone).
 * A date change alone leaves that state valid.
 */
public abstract class ResetCallback implements TimeZoneListener {
    public abstract void onReset();

    @Override
    public void onTimeZoneChanged(TimeZone tz) {
        onReset();
    }

    @Override
    public void onDateChanged() {
    }
}
