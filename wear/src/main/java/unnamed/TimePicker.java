package unnamed;

/**
 * A time-of-day picker: in 24-hour mode its hours column is the hour; in 12-hour mode the hours
 * column holds the hour modulo 12 (index 0 shows 12) and the AM/PM column says which half of the
 * day (PM from 12:00). The confirmed time goes to its listener as a 24-hour time.
 */
public final class TimePicker {
    public final PickerController controller;
    private final boolean is24HourMode;
    private final boolean showSeconds;
    public TimePickerListener listener;

    TimePicker(PickerController controller, boolean is24HourMode, boolean showSeconds) {
        this.controller = controller;
        this.is24HourMode = is24HourMode;
        this.showSeconds = showSeconds;
        controller.confirmHandler = values -> {
            if (listener != null) listener.onTimeSet(hourOf(values), values[1], showSeconds ? values[2] : 0);
        };
    }

    public void setTime(int hourOfDay, int minute, int second) {
        int hourIndex = is24HourMode ? hourOfDay : hourOfDay % 12;
        if (showSeconds && is24HourMode) controller.setValues(hourIndex, minute, second);
        else if (showSeconds) controller.setValues(hourIndex, minute, second, hourOfDay >= 12 ? 1 : 0);
        else if (is24HourMode) controller.setValues(hourIndex, minute);
        else controller.setValues(hourIndex, minute, hourOfDay >= 12 ? 1 : 0);
    }

    /** The hour of day (0-23) the picker is set to. */
    public int getHourOfDay() {
        return hourOf(controller.getValues());
    }

    private int hourOf(int[] values) {
        return is24HourMode ? values[0] : values[0] + 12 * values[values.length - 1];
    }
}
