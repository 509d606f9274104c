/*
 * Keeps one target date for each complication id in private shared preferences, stored as an
 * epoch-day long, and turns it into complication data whenever the host asks for an update. The
 * config screen must call setDate before onComplicationUpdate has anything to show; until then the
 * host gets empty data. Each update counts the days from today in the system zone, builds the
 * text, sends it, and, while days remain, schedules a job for the next local midnight.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Icon;
import android.support.wearable.complications.ComplicationData;
import android.support.wearable.complications.ComplicationManager;
import android.support.wearable.complications.ComplicationProviderService;
import android.support.wearable.complications.ComplicationText;
import android.text.format.DateFormat;

import com.google.android.deskclock.R;
import com.google.android.wearable.deskclock.complications.UpdateRequesterJobService;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Date;

/**
 * The date countdown complication (short and long text): the days left until the date that its
 * config screen stored for the complication (none past it); a tap opens that screen again. The
 * count changes at midnight: the update job asks the host to update again then.
 */
public abstract class DateCountdownProviderBase extends ComplicationProviderService {
    private static final String TAG = "DateCountdownProvider";
    static final String PREFS = "date_countdown";
    static final String CONFIG_ACTIVITY = "com.google.android.deskclock.complications.DateCountdownConfigActivity";

    /**
     * Each complication id has its own key, so several countdowns keep separate dates; for
     * example, id 7 uses countdown_date_7.
     */
    private static String key(int complicationId) {
        return "countdown_date_" + complicationId;
    }

    /** Stores the date the complication counts down to. */
    public static void setDate(Context context, int complicationId, LocalDate date) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putLong(key(complicationId), date.toEpochDay()).apply();
    }

    /** The date the complication counts down to, or null before one is set. */
    public static LocalDate getDate(Context context, int complicationId) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // contains is checked first because the 0 default of getLong would otherwise read as a
        // real date instead of no date.
        return prefs.contains(key(complicationId)) ? LocalDate.ofEpochDay(prefs.getLong(key(complicationId), 0L)) : null;
    }

    @Override
    public void onComplicationUpdate(int complicationId, int type, ComplicationManager manager) {
        LocalDate date = getDate(this, complicationId);
        // Since && binds tighter than ||, this reads as: no date, or a type that is neither short
        // nor long text.
        if (date == null || type != ComplicationData.TYPE_SHORT_TEXT && type != ComplicationData.TYPE_LONG_TEXT) {
            ComplicationProviders.send(TAG, manager, complicationId, ComplicationProviders.noData());
            return;
        }
        ZoneId zone = ZoneId.systemDefault();
        LocalDate today = LocalDate.now(zone);
        // DAYS.between goes negative once the date has passed, and max clamps that to 0; a date
        // three days ahead gives 3, and today's date gives 0.
        int days = (int) Math.max(0L, ChronoUnit.DAYS.between(today, date));
        String count = String.valueOf(days);
        // The tap reopens the config activity with this complication's id, so the activity edits
        // the same preference key.
        Intent config = new Intent().setComponent(new ComponentName(this, CONFIG_ACTIVITY))
                .putExtra(EXTRA_CONFIG_COMPLICATION_ID, complicationId);
        ComplicationData.Builder builder = new ComplicationData.Builder(type)
                .setIcon(Icon.createWithResource(this, R.drawable.ic_date_countdown))
                .setTapAction(ComplicationProviders.tapAction(this, config, complicationId));
        if (type == ComplicationData.TYPE_SHORT_TEXT) {
            builder.setShortText(ComplicationText.plainText(count))
                    .setShortTitle(ComplicationText.plainText(getResources().getQuantityString(R.plurals.date_countdown_days, days)));
        } else {
            // The date is taken at midnight in the current zone so that the device's medium date
            // format shows the same calendar day.
            String dateText = DateFormat.getMediumDateFormat(this).format(Date.from(date.atStartOfDay(zone).toInstant()));
            builder.setLongText(ComplicationText.plainText(
                    getResources().getQuantityString(R.plurals.date_countdown_until, days, days, dateText)));
        }
        ComplicationProviders.send(TAG, manager, complicationId, builder.build());
        // At 0 days the count can't change again, so no job is scheduled; otherwise the delay is
        // the milliseconds until the next local midnight, when the count drops by one.
        if (days > 0) {
            long midnight = today.plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli();
            UpdateRequesterJobService.schedule(this, UpdateRequesterJobService.COUNTDOWN_JOB_ID,
                    midnight - System.currentTimeMillis());
        }
    }
}
