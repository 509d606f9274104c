/*
 * On any dialog dismissal, switches the shared ClockRegistry singleton's enabled flag off; it
 * keeps no state of its own.
 */
package unnamed;

import android.content.DialogInterface;

public final class AlarmDialogDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ClockRegistry clockRegistry = ClockRegistry.INSTANCE;
        clockRegistry.setEnabled(false);
    }
}
