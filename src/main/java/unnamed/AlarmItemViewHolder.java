/*
 * Binds one alarm row of a list. The constructor looks up each child view, resolves the active and
 * inactive colours once, and wires the click, touch, checked-change and accessibility listeners.
 * bindAlarm then fills the row from an AlarmGridEntry on every bind. Three flags decide most
 * parts: the alarm's enabled flag, the bound entry's canToggle flag and the entry's expanded flag.
 * bindAlarm also writes the entry's title and later reads it back into the card's spoken
 * description, so the order of its steps matters.
 */
package unnamed;

import com.android.deskclock.R;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.deskclock.widget.TextTime;
import com.google.android.material.elevation.SurfaceColors;
import com.google.android.material.materialswitch.MaterialSwitch;

import androidx.core.view.ViewCompat;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public final class AlarmItemViewHolder extends BaseViewHolder {
    public final MaterialSwitch alarmSwitch;
    private final Clock alarmsSettings;
    private final View cardView;
    private final View collapsedView;
    /**
     * Both colours are resolved from theme attributes once per holder. Every text and tint below
     * that depends on enabled uses activeColor for enabled alarms and inactiveColor for disabled
     * ones.
     */
    private final int inactiveColor;
    final TextView labelView;
    private final LockController clock;
    private final AlarmDateFormats alarmRepository;
    private final ClockSettingsRepository themeProvider;
    private final TextTime timeView;
    private final int activeColor;
    private final StateHolder dateFormatter;
    /**
     * Receives the factory's vibrator check, not a time-format flag. bindAlarm shows the vibrating
     * icon and strings only when this and the alarm's vibrate flag are both true.
     */
    private final boolean use24Hour;
    private final TextView dateView;
    private final View switchContainer;
    private final TextView statusView;
    private final TextView relativeDayView;
    private final TextView repeatView;
    private final ImageView workflowIconView;
    private final TextView workflowLabelView;
    public final ImageView expandIcon;
    private final View watchIndicator;
    private final ImageView vibrateIconView;
    private final TextView vibrateLabelView;
    public static final int VIEW_TYPE = 0;

    public AlarmItemViewHolder(View view, Clock alarmsSettings, boolean use24Hour, TaskDeps resources, LockController clock, AlarmDateFormats alarmRepository, StateHolder dateFormatter, ClockSettingsRepository themeProvider) {
        super(view);
        Context context = view.getContext();
        this.alarmsSettings = alarmsSettings;
        this.use24Hour = use24Hour;
        this.clock = clock;
        this.alarmRepository = alarmRepository;
        this.dateFormatter = dateFormatter;
        this.themeProvider = themeProvider;
        this.cardView = view.findViewById(R.id.alarm_card);
        this.switchContainer = view.findViewById(R.id.switch_container);
        this.collapsedView = view.findViewById(R.id.alarm_collapsed);
        this.timeView = view.findViewById(R.id.digital_clock);
        this.alarmSwitch = view.findViewById(R.id.on_off_switch);
        this.statusView = view.findViewById(R.id.upcoming_instance_label);
        this.activeColor = ThemeUtils.resolveThemeColor(view, 2130968889);
        this.inactiveColor = ThemeUtils.resolveThemeColor(view, 2130968911);
        this.dateView = view.findViewById(R.id.alarm_date);
        this.workflowIconView = view.findViewById(R.id.workflow_icon);
        this.workflowLabelView = view.findViewById(R.id.workflow_label);
        this.repeatView = view.findViewById(R.id.repeat_days);
        this.relativeDayView = view.findViewById(R.id.repeat_summary);
        this.labelView = view.findViewById(R.id.item_label);
        this.expandIcon = view.findViewById(R.id.expand_icon);
        this.watchIndicator = view.findViewById(R.id.watch_indicator);
        this.vibrateIconView = view.findViewById(R.id.vibrate_icon);
        this.vibrateLabelView = view.findViewById(R.id.vibrate_label);
        view.setOnClickListener(new ItemEventClickListener(this));
        // One delegate serves both the repeat-days view and the repeat-summary view, and its
        // target is the whole row. Accessibility focus on either text therefore makes the row
        // non-clickable until that focus clears.
        AccessibilityClickableDelegate clickableDelegate = new AccessibilityClickableDelegate(this, view);
        ViewCompat.setAccessibilityDelegate(this.repeatView, clickableDelegate);
        ViewCompat.setAccessibilityDelegate(this.relativeDayView, clickableDelegate);
        this.statusView.setOnClickListener(new NextAlarmTimeClickListener(this, resources));
        this.alarmSwitch.setOnTouchListener(new SwitchTouchListener(this, context));
        this.alarmSwitch.setOnCheckedChangeListener(new SwitchCheckedListener(this, resources));
    }

    /**
     * Takes the Calendar that DateWindowUtils builds from alarmsSettings and overwrites only its
     * hour and minute, so the formatted text carries the alarm's time of day. For example, hour 7
     * and minute 30 set 07:30, and seconds and smaller fields stay as that Calendar had them.
     */
    private final String formatAlarmTime(Alarm2 alarm) {
        int hourOfDay = alarm.hour;
        Calendar calendar = DateWindowUtils.toCalendar(this.alarmsSettings);
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, alarm.minute);
        return this.alarmRepository.formatTimeOfDay(calendar);
    }

    /**
     * The payload list is ignored, so a partial rebind redraws the whole row like a full bind.
     */
    @Override // unnamed.BaseViewHolder
    protected final void onBind(ListItem item, List payloads) {
        bindAlarm((AlarmGridEntry) item);
    }

    /**
     * Fills every child in one pass. The alarm comes from entry.item, but several checks read
     * canToggle and title from boundItem, cast to AlarmGridEntry. The relative-day step writes the
     * title into boundItem, and the card description reads it near the end, so that step must stay
     * above the description.
     */
    protected final void bindAlarm(AlarmGridEntry entry) {
        Alarm2 alarm = (Alarm2) entry.item;
        View view = this.itemView;
        Context context = view.getContext();
        boolean enabled = alarm.enabled;
        // Enabled rows take a theme colour as their background tint. Disabled rows take the
        // surface colour for the elevation given by a dimension resource.
        if (enabled) {
            view.setBackgroundTintList(ColorStateList.valueOf(ThemeUtils.resolveThemeColor(view, 2130968923)));
        } else {
            view.setBackgroundTintList(ColorStateList.valueOf(SurfaceColors.getColorForElevation(view.getContext(), view.getResources().getDimension(2131165571))));
        }
        MaterialSwitch materialSwitch = this.alarmSwitch;
        // The SwitchCheckedListener set in the constructor observes this switch. Comparing first
        // leaves the switch untouched when its state already matches the alarm.
        if (materialSwitch.isChecked() != enabled) {
            materialSwitch.setChecked(enabled);
        }
        materialSwitch.setContentDescription(materialSwitch.getContext().getString(2132017608, formatAlarmTime(alarm)));
        // Tints are chosen from the switch state after the sync above, so they follow the alarm's
        // enabled flag.
        if (materialSwitch.isChecked()) {
            ColorStateList trackColors = ColorStateList.valueOf(ThemeUtils.resolveThemeColor(materialSwitch, 2130968889));
            materialSwitch.setTrackTintList(trackColors);
            ColorStateList thumbColors = ColorStateList.valueOf(ThemeUtils.resolveThemeColor(materialSwitch, 2130968923));
            materialSwitch.setThumbTintList(thumbColors);
        } else {
            ColorStateList trackColors2 = ColorStateList.valueOf(ThemeUtils.resolveThemeColor(materialSwitch, 2130968953));
            materialSwitch.setTrackTintList(trackColors2);
            ColorStateList thumbColors2 = ColorStateList.valueOf(ThemeUtils.resolveThemeColor(materialSwitch, 2130968920));
            materialSwitch.setThumbTintList(thumbColors2);
        }
        TextTime textTime = this.timeView;
        textTime.setTime(alarm.hour, alarm.minute);
        // The second appearance applies only to an enabled alarm whose bound entry has canToggle
        // false. A disabled alarm or a toggleable entry gets the first.
        int timeAppearance = (!enabled || ((AlarmGridEntry) this.boundItem).canToggle) ? 2132082690 : 2132082691;
        textTime.setTextAppearance(textTime.getContext(), timeAppearance);
        textTime.setTextColor(enabled ? this.activeColor : this.inactiveColor);
        textTime.setOnClickListener(new ItemEventClickListener(this));
        // The date line appears only for entries that have canToggle set.
        if (!((AlarmGridEntry) this.boundItem).canToggle) {
            this.dateView.setVisibility(View.GONE);
        } else {
            Context context2 = view.getContext();
            LocalDate localDate = DateWindowUtils.toLocalDate2(this.alarmsSettings);
            AlarmInstance2 nextInstance = alarm.findNextInstance();
            String string;
            String string2;
            int iconRes;
            if (nextInstance != null) {
                LocalDate localDate2 = nextInstance.getDateTime().toLocalDate();
                // This counts whole days from the clock's current date to the next instance's
                // date. A count of 4 is not 0, 1 or 7 or more, so it falls to the last branch,
                // which shows that day's full weekday name in the default locale. A negative count
                // also lands there.
                int daysBetween = (int) ChronoUnit.DAYS.between(localDate, localDate2);
                if (daysBetween == 0) {
                    // For counts of 0 and 1, the display text and the description are the same
                    // string, and the same icon is used.
                    string2 = context2.getString(2132017707);
                    string = string2;
                    iconRes = 2131231530;
                } else if (daysBetween == 1) {
                    string2 = context2.getString(2132017708);
                    string = string2;
                    iconRes = 2131231530;
                } else if (daysBetween >= 7) {
                    TextViewContent dateRange = this.dateFormatter.formatDateRange(context2, alarm, localDate);
                    int rangeRes;
                    if (true != StateHolder.isDateRange(alarm)) {
                        rangeRes = 2132017705;
                    } else {
                        rangeRes = 2132017704;
                    }
                    string = context2.getString(rangeRes, dateRange.displayText);
                    string2 = context2.getString(rangeRes, dateRange.contentDescription);
                    iconRes = 2131231609;
                } else {
                    Locale locale = Locale.getDefault();
                    string = context2.getString(2132017706, localDate2.getDayOfWeek().getDisplayName(TextStyle.FULL, locale));
                    string2 = string;
                    iconRes = 2131231530;
                }
            } else {
                // With no next instance, this branch uses the date-range text with the same
                // resource as the date-range case above.
                TextViewContent dateRange2 = this.dateFormatter.formatDateRange(context2, alarm, localDate);
                string = context2.getString(2132017704, dateRange2.displayText);
                string2 = context2.getString(2132017704, dateRange2.contentDescription);
                iconRes = 2131231609;
            }
            TextView textView = this.dateView;
            // Only the visible text is title-cased. The description keeps the formatted string as
            // it is.
            textView.setText(LocalizedDateNameCache.toTitleCase(string));
            textView.setContentDescription(string2);
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0);
            textView.setVisibility(View.VISIBLE);
        }
        View view2 = this.collapsedView;
        // The collapsed part shows only while the entry is not expanded. Its description pairs the
        // alarm time with the label, or with a default string when the label is empty.
        view2.setVisibility(true != entry.expanded ? View.VISIBLE : View.GONE);
        String label = alarm.label;
        String labelOrDefault;
        if (label.isEmpty()) {
            labelOrDefault = view.getContext().getString(2132017822);
        } else {
            labelOrDefault = label;
        }
        String formatAlarmTime = formatAlarmTime(alarm);
        view2.setContentDescription(view.getContext().getString(2132017557, formatAlarmTime, labelOrDefault));
        view2.setAccessibilityDelegate(new CollapsedViewDelegate(this));
        boolean z = entry.expanded;
        View view3 = this.switchContainer;
        // The values are View accessibility-importance constants. While collapsed, the switch
        // container and its descendants are hidden (4) and the card itself is not important (2),
        // while its children can still be reached. Once expanded, both are marked important (1).
        view3.setImportantForAccessibility(true != z ? 4 : 1);
        View view4 = this.cardView;
        view4.setImportantForAccessibility(true != z ? 2 : 1);
        // Repeat days show only for a repeating alarm on an entry that cannot toggle. The text is
        // the day summary in the theme provider's week-start order, passed through
        // ClockRegistry.localize. The description is the longer form from describe.
        if (((AlarmGridEntry) this.boundItem).canToggle) {
            this.repeatView.setVisibility(View.GONE);
        } else if (alarm.isRepeating()) {
            AlarmDays alarmDays = alarm.daysOfWeek;
            AlarmOrder weekStart = this.themeProvider.getWeekStart();
            String summarize = alarmDays.summarize(context, weekStart, context.getString(2132017806), context.getString(2132017805), true, false);
            ClockRegistry di = ClockRegistry.INSTANCE;
            String localize = di.localize(summarize);
            TextView textView2 = this.repeatView;
            textView2.setText(localize);
            textView2.setContentDescription(alarmDays.describe(context, weekStart));
            textView2.setTextColor(enabled ? this.activeColor : this.inactiveColor);
            textView2.setVisibility(View.VISIBLE);
        } else {
            this.repeatView.setVisibility(View.GONE);
        }
        // A null or empty label hides the label view. Otherwise the description puts a fixed
        // string and a space before the label.
        boolean isEmpty = TextUtils.isEmpty(label);
        TextView textView3 = this.labelView;
        if (isEmpty) {
            textView3.setVisibility(View.GONE);
        } else {
            textView3.setText(label);
            textView3.setVisibility(View.VISIBLE);
            textView3.setContentDescription(context.getString(2132017968) + " " + label);
            textView3.setTextColor(enabled ? this.activeColor : this.inactiveColor);
        }
        View view5 = this.watchIndicator;
        // The indicator shows only when the creating device is a watch, but its click listener is
        // set either way.
        view5.setVisibility((alarm.createdByDevice != DeviceType.WATCH) ? View.GONE : View.VISIBLE);
        view5.setOnClickListener(new WatchAlarmTipClickListener(this, context));
        ImageView imageView = this.expandIcon;
        int tintAttr;
        // tintAttr is reused for the vibrate icon below, so both icons share the enabled or
        // disabled tint.
        if (enabled) {
            tintAttr = 2130968889;
        } else {
            tintAttr = 2130968911;
        }
        imageView.setImageTintList(ThemeAttributes.getColorStateListAttr(context, tintAttr));
        // The relative-day line shows only for a one-time alarm on an entry that cannot toggle.
        // For an enabled alarm, the text is computed and stored as the bound entry's title. A
        // disabled alarm shows a fixed string and leaves the title as it was.
        if (!((AlarmGridEntry) this.boundItem).canToggle && !alarm.isRepeating()) {
            TextView textView4 = this.relativeDayView;
            if (enabled) {
                AlarmGridEntry boundEntry = (AlarmGridEntry) this.boundItem;
                Alarm2 alarm2 = (Alarm2) boundEntry.item;
                String position;
                if (alarm2.isRepeating()) {
                    position = "";
                    boundEntry.title = "";
                } else {
                    AlarmInstance2 nextInstance2 = alarm2.findNextInstance();
                    Clock clock = boundEntry.alarm;
                    Calendar calendar = DateWindowUtils.toCalendar(clock);
                    // The next date comes from the next instance. When there is none,
                    // nextAlarmTime computes it from the clock's Calendar.
                    Calendar calendar2 = nextInstance2 == null ? alarm2.nextAlarmTime(calendar, true) : nextInstance2.getCalendar();
                    LocalDate toLocalInstant = AlarmDateFormats.calendarToLocalDate(calendar2);
                    LocalDate toLocalInstant2 = DateWindowUtils.toLocalDate2(clock);
                    LocalDate endDate = alarm2.blackout.end;
                    // A blackout that ends the day before the next date, or a next date equal to
                    // NO_DATE, picks a date-based string: one when the next date is the clock's
                    // current date, one when it is the following day, and a formatted date
                    // otherwise. For example, a blackout ending three days ahead with the next
                    // ring four days ahead uses the formatted-date string.
                    if (endDate != null && (endDate.equals(toLocalInstant.minusDays(1L)) || toLocalInstant.equals(AlarmDateRange.NO_DATE))) {
                        if (toLocalInstant.equals(toLocalInstant2)) {
                            boundEntry.title = context.getString(2132017594);
                        } else if (toLocalInstant.equals(toLocalInstant2.plusDays(1L))) {
                            boundEntry.title = context.getString(2132017595);
                        } else {
                            boundEntry.title = context.getString(2132017593, DateFormatUtils.formatDate(context, toLocalInstant, 0));
                        }
                        position = boundEntry.title;
                    } else {
                        // Otherwise StateHolder.isBeforeStartOfNextDay, given the clock and the
                        // ring time, chooses between two fixed strings.
                        position = StateHolder.isBeforeStartOfNextDay(clock, calendar2) ? context.getString(2132017607) : context.getString(2132017609);
                        boundEntry.title = position;
                    }
                }
                textView4.setText(position);
            } else {
                textView4.setText(2132017589);
            }
            textView4.setTextColor(enabled ? this.activeColor : this.inactiveColor);
            textView4.setVisibility(View.VISIBLE);
        } else {
            this.relativeDayView.setVisibility(View.GONE);
        }
        // The status line shows only for an upcoming next instance. A snoozed instance shows its
        // formatted event time, and any other shows a fixed string. Clickability follows
        // visibility, so a hidden status line takes no clicks.
        AlarmInstance2 nextInstance3 = alarm.findNextInstance();
        if (nextInstance3 != null && nextInstance3.isUpcoming()) {
            this.statusView.setVisibility(View.VISIBLE);
            this.statusView.setText(nextInstance3.isSnoozed() ? context.getString(2132017547, this.dateFormatter.formatEventTime(nextInstance3, false, true)) : context.getString(2132017839));
            this.statusView.setClickable(true);
            this.statusView.setTextAppearance(2132083303);
            this.statusView.setTextColor(this.activeColor);
        } else {
            this.statusView.setVisibility(View.GONE);
            this.statusView.setClickable(false);
        }
        // Here clock is the LockController field again, because the local Clock above is out of
        // scope. The workflow parts need all three: an entry that cannot toggle, an available
        // assistant and a non-null workflow.
        if (!((AlarmGridEntry) this.boundItem).canToggle && clock.isAssistantAvailable() && alarm.workflow != null) {
            this.workflowIconView.setVisibility(View.VISIBLE);
            this.workflowIconView.setImageResource(2131231541);
            this.workflowLabelView.setVisibility(View.VISIBLE);
        } else {
            this.workflowIconView.setVisibility(View.GONE);
            this.workflowLabelView.setVisibility(View.GONE);
        }
        // The vibrate row shows only when RingtoneUtils reports the alarm's ringtone as the
        // default one. In that case it uses the enabled or disabled colours like the rest of the
        // row.
        boolean isDefaultRingtone = RingtoneUtils.isDefaultRingtone(context, alarm.getRingtoneUri());
        ImageView imageView2 = this.vibrateIconView;
        if (isDefaultRingtone) {
            imageView2.setVisibility(View.VISIBLE);
            TextView textView5 = this.vibrateLabelView;
            textView5.setVisibility(View.VISIBLE);
            imageView2.setImageTintList(ThemeAttributes.getColorStateListAttr(context, tintAttr));
            textView5.setTextColor(enabled ? this.activeColor : this.inactiveColor);
            if (alarm.vibrate && this.use24Hour) {
                imageView2.setImageResource(2131231577);
                textView5.setText(context.getString(2132017560));
                textView5.setContentDescription(context.getString(2132017561));
            } else {
                imageView2.setImageResource(2131231583);
                textView5.setText(context.getString(2132017558));
                textView5.setContentDescription(context.getString(2132017559));
            }
        } else {
            imageView2.setVisibility(View.GONE);
            this.vibrateLabelView.setVisibility(View.GONE);
        }
        // The card's spoken description is built in order, with a space after each part. It starts
        // with the label phrase or a default. Next comes the repeat description for a repeating
        // alarm, or else the title, which is a fixed string when disabled and is skipped when
        // empty. Then come the time, the enabled or disabled word and, for watch alarms, a watch
        // note.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        Context context3 = view.getContext();
        if (label.isEmpty()) {
            builder.append(context3.getString(2132017822));
        } else {
            builder.append(context3.getString(2132017894, label));
        }
        builder.append(" ");
        if (alarm.isRepeating()) {
            builder.append(alarm.daysOfWeek.describe(context3, this.themeProvider.getWeekStart()));
            builder.append(" ");
        } else {
            String title;
            if (enabled) {
                title = ((AlarmGridEntry) this.boundItem).title;
            } else {
                title = context3.getString(2132017589);
            }
            if (!TextUtils.isEmpty(title)) {
                builder.append(title);
                builder.append(" ");
            }
        }
        builder.append(formatAlarmTime(alarm));
        builder.append(" ");
        builder.append(enabled ? context3.getString(2132017897) : context3.getString(2132017896));
        builder.append(" ");
        if (alarm.createdByDevice == DeviceType.WATCH) {
            builder.append(context3.getString(2132017895));
            builder.append(" ");
        }
        view4.setContentDescription(builder.toString());
        String string3 = view4.getContext().getString(2132017556);
        view4.setAccessibilityDelegate(ClockUtils.clickLabelDelegate(string3));
    }

    /**
     * Like the other overload, this casts to AlarmGridEntry, so any other ListItem type throws
     * ClassCastException.
     */
    @Override // unnamed.BaseViewHolder
    protected final void onBind(ListItem complexListItem) {
        AlarmGridEntry entry = (AlarmGridEntry) complexListItem;
        bindAlarm(entry);
    }
}
