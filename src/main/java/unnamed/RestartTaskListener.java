/*
 * On click, starts a BackgroundActionTask built from the owner activity's application context
 * rather than from the activity itself.
 */
package unnamed;

import android.content.DialogInterface;

public final class RestartTaskListener implements DialogInterface.OnClickListener {
    public final PermissionDialogManager owner;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new BackgroundActionTask(owner.activity.getApplicationContext()).execute();
    }

    public RestartTaskListener(PermissionDialogManager owner) {
        this.owner = owner;
    }
}
