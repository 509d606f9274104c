package unnamed;

import android.content.Context;
import android.text.format.DateFormat;

import com.google.android.clockwork.common.wearable.wearmaterial.button.WearCircularButton;
import com.google.android.deskclock.R;

/**
 * How the screens write times: 24-hour or 12-hour as the watch is set (the component injects one).
 * Also sets up the start/pause toggle button of the stopwatch and timer screens.
 */
public final class TimeFormatConfig {
    private final Context context;

    public TimeFormatConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean is24HourFormat() {
        return DateFormat.is24HourFormat(context);
    }

    /** The pattern of a time of day: "HH:mm" or "h:mm". */
    public String timePattern() {
        return is24HourFormat() ? "HH:mm" : "h:mm";
    }

    /**
     * The start/pause toggle: checked it offers to start (a play icon), unchecked to pause. Checked
     * at first.
     */
    public static void applyTo(WearCircularButton toggle) {
        toggle.setIconResource(R.drawable.ic_start_pause_toggle);
        toggle.setChecked(true);
    }
}
