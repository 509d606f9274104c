package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.android.deskclock.DeskClock;
import com.android.deskclock.settings.SettingsActivity;

/**
 * The settings button of the tab screen's home-time-zone notice (kind 0, the only kind the tab
 * screen makes): opens the settings, where the home time zone is chosen.
 */
public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    private final DeskClock deskClock;
    private final int kind;

    public ConfirmDialogListener(DeskClock deskClock, int kind) {
        this.deskClock = deskClock;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.deskClock.startActivity(new Intent(this.deskClock, SettingsActivity.class));
    }
}
