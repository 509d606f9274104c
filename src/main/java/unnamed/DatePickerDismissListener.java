package unnamed;

import android.content.DialogInterface;

/**
 * The alarm date picker's dismiss: the controller forgets the dialog, so its next show builds a
 * new one. Moved out of DismissListener (type 0), which merged the dismiss handling of several
 * dialogs.
 */
public final class DatePickerDismissListener implements DialogInterface.OnDismissListener {
    public final Object target;

    public DatePickerDismissListener(AlarmDatePickerController controller) {
        this.target = controller;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
            AlarmDatePickerController alarmDatePickerController =
                (AlarmDatePickerController)this.target;
            // Clears the controller's dialog reference so that a dismissed dialog is not reused.
            alarmDatePickerController.dialog = null;
    }
}
