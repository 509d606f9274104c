package unnamed;

import android.graphics.drawable.Icon;
import android.support.wearable.complications.ComplicationData;
import android.support.wearable.complications.ComplicationManager;
import android.support.wearable.complications.ComplicationProviderService;
import android.support.wearable.complications.ComplicationText;

import com.google.android.deskclock.R;

import java.util.Locale;

/**
 * The moon phase complication (icon, short and long text): the moon's age in the synodic month
 * from a known new moon gives one of eight phases (its icon and name) and the lit part of the
 * disc (the short text, in percent). The host updates it on the period the manifest gives.
 */
public abstract class MoonPhaseProviderBase extends ComplicationProviderService {
    private static final String TAG = "MoonPhaseProvider";
    /** The mean time from one new moon to the next, in days. */
    static final double SYNODIC_MONTH_DAYS = 29.530588853;
    /** A new moon: 2000-01-06 18:14 UTC. */
    static final long REFERENCE_NEW_MOON_MILLIS = 947182440000L;
    private static final int[] PHASE_ICONS = {
        R.drawable.moon_phase_new, R.drawable.moon_phase_waxing_crescent,
        R.drawable.moon_phase_first_quarter, R.drawable.moon_phase_waxing_gibbous,
        R.drawable.moon_phase_full, R.drawable.moon_phase_waning_gibbous,
        R.drawable.moon_phase_last_quarter, R.drawable.moon_phase_waning_crescent,
    };

    /** The moon's age at the time, as a fraction of the synodic month (0 new, 0.5 full). */
    static double monthFraction(long timeMillis) {
        double days = (timeMillis - REFERENCE_NEW_MOON_MILLIS) / 86_400_000.0;
        double fraction = (days / SYNODIC_MONTH_DAYS) % 1.0;
        return fraction < 0 ? fraction + 1.0 : fraction;
    }

    /** The phase at the time: 0 new, 1 waxing crescent, 2 first quarter ... 4 full ... 7 waning crescent. */
    public static int phase(long timeMillis) {
        return (int) Math.floor(monthFraction(timeMillis) * 8.0 + 0.5) % 8;
    }

    /** The lit part of the disc at the time, in percent. */
    public static int illumination(long timeMillis) {
        return (int) Math.round((1.0 - Math.cos(2.0 * Math.PI * monthFraction(timeMillis))) * 50.0);
    }

    @Override
    public void onComplicationUpdate(int complicationId, int type, ComplicationManager manager) {
        long now = System.currentTimeMillis();
        int phase = phase(now);
        Icon icon = Icon.createWithResource(this, PHASE_ICONS[phase]);
        ComplicationData data;
        switch (type) {
            case ComplicationData.TYPE_ICON:
                data = new ComplicationData.Builder(type).setIcon(icon).build();
                break;
            case ComplicationData.TYPE_SHORT_TEXT:
                data = new ComplicationData.Builder(type).setIcon(icon)
                        .setShortText(ComplicationText.plainText(String.format(Locale.getDefault(), "%d%%", illumination(now))))
                        .build();
                break;
            case ComplicationData.TYPE_LONG_TEXT:
                data = new ComplicationData.Builder(type).setIcon(icon)
                        .setLongText(ComplicationText.plainText(getResources().getStringArray(R.array.moon_phase_names)[phase]))
                        .build();
                break;
            default:
                data = ComplicationProviders.noData();
                break;
        }
        ComplicationProviders.send(TAG, manager, complicationId, data);
    }
}
