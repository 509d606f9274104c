/*
 * Binds the bedtime card. It shows the bedtime and wake-up times, marks each enabled one with the
 * active color and bold type, and writes a summary of sleep length and next wake-up day. onBind
 * takes the Bedtime settings from a DayItem and calls formatSummary twice: with short day names
 * for the visible text and with long ones for the content description. Both time views send clicks
 * to OwnerClickListener with this holder as owner.
 */
package unnamed;

import com.android.deskclock.R;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.android.deskclock.widget.TextTime;

import java.util.Calendar;

public final class BedtimeViewHolder extends BaseBedtimeHolder {
    private final Context context;
    private final TextTime bedtimeView;
    private final TextTime wakeUpView;
    private final TextView summaryView;
    private final int activeColor;
    private final int inactiveColor;

    /**
     * @param view a view to be wrapped by this holder
     */
    public BedtimeViewHolder(View view) {
        super(view);

        context = view.getContext();

        // Resolves the theme attribute and falls back to a fixed color when the theme lacks it;
        // the inactive color is always the fixed resource.
        activeColor = ThemeAttrs.resolveColor(context,
                2130968824, context.getColor(2131099900));
        inactiveColor = context.getColor(2131099762);

        bedtimeView = (TextTime) view.findViewById(R.id.bedtime_text);
        wakeUpView = (TextTime) view.findViewById(R.id.wake_up_text);
        summaryView = (TextView) view.findViewById(R.id.bedtime_summary);
        bedtimeView.setFormat(context.getString(2131886715));
        wakeUpView.setFormat(context.getString(2131886542));

        // "pnum" turns on proportional numerals, so digits take their natural widths.
        bedtimeView.setFontFeatureSettings("pnum");
        wakeUpView.setFontFeatureSettings("pnum");

        bedtimeView.setOnClickListener(new OwnerClickListener(this, 1));
        wakeUpView.setOnClickListener(new OwnerClickListener(this));
    }

    @Override
    protected void onBind(ListItem value) {
        // The bound item must be a DayItem; any other ListItem fails with a ClassCastException
        // here.
        super.bindCard((DayItem) value);

        final Bedtime bedtimeSettings = ((DayItem) value).getBedtimeSettings();

        bedtimeView.setTextColor(bedtimeSettings.bedtimeEnabled ? activeColor : inactiveColor);
        // Typeface.create keeps the view's current family and switches only the style, so repeated
        // binds toggle between bold and normal without losing the font.
        bedtimeView.setTypeface(Typeface.create(
                bedtimeView.getTypeface(), bedtimeSettings.bedtimeEnabled ? Typeface.BOLD : Typeface.NORMAL));
        bedtimeView.setTime(bedtimeSettings.bedtimeHour, bedtimeSettings.bedtimeMinute);

        wakeUpView.setTextColor(bedtimeSettings.wakeupEnabled ? activeColor : inactiveColor);
        wakeUpView.setTypeface(Typeface.create(
                wakeUpView.getTypeface(), bedtimeSettings.wakeupEnabled ? Typeface.BOLD : Typeface.NORMAL));
        wakeUpView.setTime(bedtimeSettings.wakeupHour, bedtimeSettings.wakeupMinute);

        summaryView.setText(formatSummary(context, bedtimeSettings, false /*longDays*/));
        summaryView.setContentDescription(formatSummary(context, bedtimeSettings, true /*longDays*/));
    }

    private static String formatSummary(Context context, Bedtime bedtimeSettings, boolean longDays) {
        // With both parts disabled, a fixed string is returned and no date work is done.
        if (!bedtimeSettings.bedtimeEnabled && !bedtimeSettings.wakeupEnabled) {
            return context.getString(2131886539);
        }

        final Calendar now = AppSettings.INSTANCE.getCalendar();

        // Copy the current date into the fake calendar.
        final Calendar fake = Calendar.getInstance(now.getTimeZone());
        fake.set(fake.YEAR, now.get(now.YEAR));
        fake.set(fake.MONTH, now.get(now.MONTH));
        fake.set(fake.DAY_OF_MONTH, now.get(now.DAY_OF_MONTH));

        // If today's wake-up time has already passed, start looking from tomorrow.
        if (bedtimeSettings.wakeupDays.includes(now.get(now.DAY_OF_WEEK))) {
            // Example: a wake-up at 07:00 is 420 minutes. At 08:15, now is 495, so 420 < 495 moves
            // the search one day on. At exactly 07:00 the values are equal and today stays a
            // candidate.
            final int nowMinutes = now.get(now.HOUR_OF_DAY) * 60 + now.get(now.MINUTE);
            if (bedtimeSettings.getWakeupMinutes() < nowMinutes) {
                fake.add(fake.DAY_OF_WEEK, 1);
            }
        }

        // Fast forward the fake calendar to the next wake up time.
        fake.add(fake.DAY_OF_WEEK, bedtimeSettings.wakeupDays.daysUntilNext(fake.get(fake.DAY_OF_WEEK)));

        // Only the date was copied, so the time of day fake got from getInstance is replaced here
        // and seconds and milliseconds are zeroed.
        fake.set(fake.HOUR_OF_DAY, bedtimeSettings.wakeupHour);
        fake.set(fake.MINUTE, bedtimeSettings.wakeupMinute);
        fake.set(fake.SECOND, 0);
        fake.set(fake.MILLISECOND, 0);
        // Only the weekday of the chosen wake-up is used, formatted through the tracker.
        final int day = fake.get(fake.DAY_OF_WEEK);
        final String dayOfWeek = context.getString(2131886776,
                AnalyticsTracker.INSTANCE.formatDay(day));

        // When wake-up is off, a fixed string replaces the day in the second argument, although
        // the day is still computed above.
        return context.getString(
                2131886627,
                DisplayUtils.formatDuration(context, bedtimeSettings.getSleepDuration(), longDays),
                !bedtimeSettings.wakeupEnabled
                        ? context.getString(2131886788) : dayOfWeek);
    }

    @Override
    public View.OnClickListener createActionListener(Context context) {
        return null;
    }

    @Override
    public int getTitleRes() {
        return 2131886519;
    }

    @Override
    public int getDescriptionRes() {
        return 0;
    }

    @Override
    public int getIconRes() {
        return 0;
    }
}
