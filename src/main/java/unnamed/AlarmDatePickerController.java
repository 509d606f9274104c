/*
 * Builds and shows a Material date picker for one alarm and holds it in the dialog field while it
 * is up. show picks a range picker when the alarm repeats, or when it is active now and its
 * blackout has a start. It picks a single-date picker otherwise, and always when updateDate is
 * set. computeRange supplies the default dates for both kinds. Each picker gets the alarm id in
 * its arguments before attachListener reads it back to build the positive-button listener. All
 * millisecond values are UTC midnights, the form MaterialDatePicker selections and constraints
 * use.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Collection;
import java.util.TimeZone;
import java.util.stream.Stream;

import java.util.Calendar;

import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.datepicker.RangeDateSelector;
import com.google.android.material.datepicker.SingleDateSelector;
import com.google.common.collect.ImmutableSet;

public final class AlarmDatePickerController {
    public static final Logger2 logger = Logger2.create("com/android/deskclock/alarms/DatePickerDialog");

    private final Context context;
    private final Clock clockContext;
    /**
     * Starts true; within this class only disable() clears it.
     */
    public boolean active = true;
    private final ClockSettingsRepository settingsStore;
    public MaterialDatePicker dialog;
    public AlarmDateRange selectedRange;

    /**
     * One listener instance, created with this controller, is added to every picker that show
     * builds.
     */
    private final DialogInterface.OnDismissListener dismissListener = new DatePickerDismissListener(this);

    public AlarmDatePickerController(Context context, Clock clockContext, ClockSettingsRepository settingsStore) {
        this.context = context;
        this.clockContext = clockContext;
        this.settingsStore = settingsStore;
    }

    public final void disable() {
        active = false;
    }

    /**
     * Classifies a picker selection: the range picker yields a Pair (2) and the single picker a
     * Long (1); anything else, null included, gives 3.
     */
    public static int getPickerType(Object obj) {
        if (obj instanceof Pair) return 2;
        if (obj instanceof Long) return 1;
        return 3;
    }

    public final void show(FragmentManager fragmentManager, Alarm2 alarm, boolean updateDate, MaterialPickerOnPositiveButtonClickListener parentCallback) {
        // A picker is still held, so a second call shows nothing and ignores its arguments, the
        // callback included.
        if (dialog != null) {
            return;
        }
        Clock clock = clockContext;
        boolean startDateExists = false;
        // True only when the alarm is active at the current clock time and its blackout has a
        // start date.
        if (alarm.isActiveOn(DateWindowUtils.toCalendar(clock))) {
            AlarmDateRange blackout = alarm.blackout;
            if (blackout.start != null) {
                startDateExists = true;
            }
        }
        if (updateDate) {
            dialog = buildDialog(alarm);
        } else if (alarm.isRepeating() || startDateExists) {
            AlarmDateRange computedRange = computeRange(clock, alarm);
            Long rangeStart = null;
            LocalDate startDate = computedRange.start;
            if (startDate != null) {
                // Without a start, the pair's first element stays null and the range start is left
                // unselected.
                rangeStart = DateFormatUtils.startOfDayMillis(startDate, 0, ZoneOffset.UTC);
            }
            Long rangeEnd = computedRange.toMillis(ZoneOffset.UTC);
            LocalDate targetDate = DateWindowUtils.getLocalDateUtc(clock);
            ZoneOffset zone = ZoneOffset.UTC;
            // Today's UTC midnight is both the earliest month shown and the earliest pickable day,
            // so past days stay disabled.
            long fixedLimit = DateFormatUtils.startOfDayMillis(targetDate, 0, zone);
            CalendarConstraints.Builder constraints = new CalendarConstraints.Builder();
            constraints.setStart(fixedLimit);
            constraints.setValidator(DateValidatorPointForward.from(fixedLimit));
            // The first weekday listed by the week-start setting becomes the calendar's leftmost
            // column.
            constraints.setFirstDayOfWeek(this.settingsStore.getWeekStart().days.get(0));
            CalendarConstraints calendarConstraints = constraints.build();
            RangeDateSelector rangeState = new RangeDateSelector();
            MaterialDatePicker.Builder datePickerBuilder = MaterialDatePicker.Builder.customDatePicker(rangeState);
            // (Two more builder settings stood here whose values the built code doesn't show; the
            // picker keeps its defaults for them.)
            datePickerBuilder.setCalendarConstraints(calendarConstraints);
            datePickerBuilder.setSelection(new Pair<>(rangeStart, rangeEnd));

            // DayDecoration tests membership with DayOfWeek values, so the mapped set must hold
            // DayOfWeek values for repeat days to be marked.
            Stream mappedStream = alarm.daysOfWeek.getDays().stream().map(new WeekdayFunction());

            ImmutableSet repeatDays = (ImmutableSet) mappedStream.collect(ImmutableSet.toImmutableSet());
            datePickerBuilder.setDayViewDecorator(new DayDecoration(repeatDays));
            MaterialDatePicker rangeDialog = datePickerBuilder.build();
            // The id must be stored before attachListener runs, since it reads the id back and
            // would get -1 otherwise.
            rangeDialog.requireArguments().putLong("DatePickerDialog_alarm_id", alarm.alarmId);
            attachListener(context, rangeDialog);
            dialog = rangeDialog;
        } else {
            dialog = buildDialog(alarm);
        }
        MaterialDatePicker activeDialog = dialog;
        // Added on every show, whichever branch built the picker.
        activeDialog.addOnDismissListener(dismissListener);
        if (parentCallback != null) {
            dialog.addOnPositiveButtonClickListener(parentCallback);
        }
        dialog.show(fragmentManager, "DatePickerDialog");
    }

    /**
     * Returns NO_REPEAT when the alarm is not active now. Otherwise it returns the blackout range,
     * with a missing start filled by today's date and a missing end by DEFAULT_END. Example: a
     * blackout with neither date gives (today, DEFAULT_END).
     */
    static AlarmDateRange computeRange(Clock clock, Alarm2 alarm) {
        Calendar displayTime = DateWindowUtils.toCalendar(clock);
        if (!alarm.isActiveOn(displayTime)) {
            return Alarm2.NO_REPEAT;
        }
        AlarmDateRange blackout = alarm.blackout;
        LocalDate start = blackout.start;
        if (start == null) {
            start = AlarmDateFormats.calendarToLocalDate(displayTime);
        }
        LocalDate end = blackout.end;
        if (end == null) {
            end = AlarmDateRange.DEFAULT_END;
        }
        return AlarmDateRange.of(start, end);
    }

    private MaterialDatePicker buildDialog(Alarm2 alarm) {
        Clock clock = clockContext;
        AlarmDateRange endRange = computeRange(clock, alarm);
        LocalDate end = endRange.end;

        Long endDate;
        // An end before DEFAULT_END preselects the day after it, so an end on day D becomes D+1 at
        // UTC midnight. An end at or past DEFAULT_END is converted as is, and a missing end leaves
        // nothing selected.
        if (end == null) {
            endDate = null;
        } else if (end.isBefore(AlarmDateRange.DEFAULT_END)) {
            LocalDate nextDay = end.plusDays(1L);
            ZoneOffset utc = ZoneOffset.UTC;
            endDate = DateFormatUtils.startOfDayMillis(nextDay, 0, utc);
        } else {
            endDate = endRange.toMillis(ZoneOffset.UTC);
        }

        Calendar manager = DateWindowUtils.toCalendar(clock);
        manager.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Defaults: today's UTC midnight is both the first shown day and the earliest valid day.
        long currentTime = DateFormatUtils.startOfDayMillis(DateWindowUtils.getLocalDateUtc(clock), 0, ZoneOffset.UTC);
        DateValidatorPointForward calendarValidator = DateValidatorPointForward.from(currentTime);
        long startMillis = currentTime;

        Calendar now = DateWindowUtils.toCalendar(clock);
        // E.g. 14:30 gives 870.
        int minutesSinceMidnight = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        // Example: 07:00 gives 420, which against 870 at 14:30 has passed. An alarm set to exactly
        // the current minute counts as passed too.
        int alarmMinutes = alarm.hour * 60 + alarm.minute;

        // The alarm time has already passed today, so the earliest selectable day is tomorrow.
        if (alarmMinutes <= minutesSinceMidnight) {
            LocalDate todayDate = DateWindowUtils.getLocalDateUtc(clock).plusDays(1L);
            ZoneOffset utc = ZoneOffset.UTC;
            startMillis = DateFormatUtils.startOfDayMillis(todayDate, 0, utc);
            calendarValidator = DateValidatorPointForward.from(startMillis);
        }

        CalendarConstraints.Builder builder = new CalendarConstraints.Builder();
        builder.setStart(startMillis);
        builder.setValidator(calendarValidator);
        // Same week-start rule as the range picker.
        builder.setFirstDayOfWeek(settingsStore.getWeekStart().days.get(0));

        CalendarConstraints constraints = builder.build();

        MaterialDatePicker.Builder pickerBuilder = MaterialDatePicker.Builder.customDatePicker(new SingleDateSelector());
        // (A builder setting stood here whose value the built code doesn't show.)
        // A single Long selection, unlike the ail pair in the range branch; getPickerType tells
        // the two apart.
        pickerBuilder.setSelection(endDate);
        // (And another, as in the range branch.)
        pickerBuilder.setCalendarConstraints(constraints);
        MaterialDatePicker dialog = pickerBuilder.build();
        // As in show, the id goes in before attachListener reads it.
        dialog.requireArguments().putLong("DatePickerDialog_alarm_id", alarm.alarmId);
        attachListener(context, dialog);

        return dialog;
    }

    /**
     * Reads the alarm id back from the picker's arguments, with -1 when absent, and adds a
     * DatePickerListener holding this controller, the context and that id.
     */
    public final void attachListener(Context context, MaterialDatePicker picker) {
        long alarmId = picker.requireArguments().getLong("DatePickerDialog_alarm_id", -1L);
        picker.addOnPositiveButtonClickListener(new DatePickerListener(this, context, alarmId));
    }
}
