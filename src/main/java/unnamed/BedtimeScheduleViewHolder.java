/*
 * Shows the bedtime schedule as two tappable times and a summary line, all taken from the current
 * Bedtime settings at each bind. The constructor resolves three colors and sets labels and
 * listeners once; bindItem then applies enabled or disabled styling and text. The start and end
 * times open time pickers through the host activity, and the summary opens the schedule screen
 * through createClickListener.
 */
package unnamed;

import com.android.deskclock.R;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.android.deskclock.widget.TextTime;

final class BedtimeScheduleViewHolder extends ItemViewHolder {
    private final Context context;
    private final TextTime startTime;
    private final TextTime endTime;
    private final TextView summaryText;

    /**
     * When the schedule is on, the start time uses enabledColor and the end time
     * secondEnabledColor; when it is off, both use disabledColor.
     */
    private final int enabledColor;
    private final int secondEnabledColor;
    private final int disabledColor;

    public BedtimeScheduleViewHolder(View view) {
        super(view);
        context = view.getContext();
        enabledColor = ContextCompat.getColor(context,
                2131100492);
        secondEnabledColor = ContextCompat.getColor(context,
                2131100493);
        disabledColor = ContextCompat.getColor(context,
                2131100491);

        startTime = view.findViewById(R.id.bedtime_card_start_time);
        endTime = view.findViewById(R.id.bedtime_card_end_time);
        summaryText = view.findViewById(R.id.bedtime_card_summary);

        startTime.setLabel(context.getString(R.string.bedtime_wind_down_time));
        endTime.setLabel(context.getString(R.string.bedtime_set_wake_time));

        // "pnum" asks the font for proportional digits.
        startTime.setFontFeatureSettings("pnum");
        endTime.setFontFeatureSettings("pnum");

        // The view's context must be a FragmentActivity; otherwise this cast throws ClassCastException
        // when the holder is created.
        FragmentActivity activity = (FragmentActivity) context;
        startTime.setOnClickListener(new StartTimeClickListener(activity));
        endTime.setOnClickListener(new EndTimeClickListener(activity));
        summaryText.setOnClickListener(createClickListener(context));
    }

    @Override
    public final int getTitleRes() {
        return R.string.bedtime_schedule_title;
    }

    @Override
    public final int getDescriptionRes() {
        return R.string.bedtime_card_edit_schedule;
    }

    @Override
    public final View.OnClickListener createClickListener(Context context) {
        return new OpenBedtimeScheduleClickListener(context);
    }

    @Override
    public final int getIconRes() {
        return 2131231455;
    }

    @Override
    protected final void onBind(ListItem item) {
        super.bindHeader((BedtimeScheduleDiff) item);
        Bedtime bedtime = BedtimeScheduleDiff.getCurrentSettings();

        // When the schedule is disabled, the times are greyed and stop taking clicks, but they
        // still show the stored hours and minutes.
        startTime.setClickable(bedtime.enabled);
        startTime.setTextColor(bedtime.enabled ? enabledColor : disabledColor);
        startTime.setTime(bedtime.bedtimeHour, bedtime.bedtimeMinute);

        endTime.setClickable(bedtime.enabled);
        endTime.setTextColor(bedtime.enabled ? secondEnabledColor : disabledColor);
        endTime.setTime(bedtime.wakeupHour, bedtime.wakeupMinute);

        // When enabled, the summary combines the sleep duration with the weekday text from the
        // routine settings; when disabled, it is a fixed string. The content description repeats
        // this with the duration flag set to true and the spoken form of the weekdays.
        summaryText.setText(bedtime.enabled
                ? context.getString(R.string.bedtime_card_summary,
                TimeFormatter.formatDuration(context, bedtime.sleepDurationMillis(), false),
                bedtime.weekdays.describe(context, ClockFacade.INSTANCE.getRoutineSettings()))
                : context.getString(R.string.bedtime_card_summary_off));
        summaryText.setContentDescription(bedtime.enabled
                ? context.getString(R.string.bedtime_card_summary,
                TimeFormatter.formatDuration(context, bedtime.sleepDurationMillis(), true),
                bedtime.weekdays.describeFull(context, ClockFacade.INSTANCE.getRoutineSettings()))
                : context.getString(R.string.bedtime_card_summary_off));
    }
}
