/*
 * Handles the positive button of the alarm date picker. It turns the selection into an
 * AlarmDateRange stored on the controller, then, when the controller is active, starts an
 * AlarmLookupTask that applies that range to the alarm with this id. Unknown selection types are
 * logged as a warning and change nothing.
 */
package unnamed;

import android.content.Context;

import java.time.ZoneOffset;

import androidx.core.util.Pair;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

public final class DatePickerListener implements MaterialPickerOnPositiveButtonClickListener {
    public final AlarmDatePickerController picker;
    public final Context context;
    public final long id;

    public DatePickerListener(AlarmDatePickerController picker, Context context, long id) {
        this.picker = picker;
        this.context = context;
        this.id = id;
    }

    @Override
    public final void onPositiveButtonClick(Object obj) {
        // getPickerType is shifted down by one, so type 1, a single Long, lands on case 0, and
        // type 2, a Pair of Longs, lands on case 1.
        switch (AlarmDatePickerController.getPickerType(obj) - 1) {

            case 1:
                Pair pair = (Pair) obj;
                // The picker gives each day as milliseconds at UTC midnight, so reading them at
                // UTC keeps the picked days whatever the device's zone.
                this.picker.selectedRange = AlarmDateRange.of(
                    AlarmDateFormats.millisToLocalDate((Long) pair.first, ZoneOffset.UTC),
                    AlarmDateFormats.millisToLocalDate((Long) pair.second, ZoneOffset.UTC));
                break;

            case 0:
                // A single date gives an open start that ends the day before it.
                AlarmDatePickerController controller = this.picker;
                controller.selectedRange = AlarmDateRange.of(null,
                    AlarmDateFormats.millisToLocalDate((Long) obj, ZoneOffset.UTC).minusDays(1L));
                break;

            default:
                LogRecord logRecord0 = AlarmDatePickerController.logger.atWarning();
                LogRecord logRecord1 = logRecord0.withInjectedLogSite("com/android/deskclock/alarms/DatePickerDialog", "addListener", 332, "DatePickerDialog.java");
                logRecord1.log("Unknown date picker selection type.");
                return;
        }

        // The range is saved even when the controller is inactive; only the lookup task is
        // skipped.
        boolean active = this.picker.active;
        if (active) {
            long id = this.id;
            Context context = this.context;
            AlarmDateRange selectedRange = this.picker.selectedRange;

            new AlarmLookupTask(context, id, selectedRange).execute();
        }
    }
}
