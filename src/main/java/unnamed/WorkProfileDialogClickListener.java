/*
 * Handles clicks on both work profile dialogs. It always disables the controller's components
 * first. It then runs the callback when the flag is true, or otherwise finishes the controller's
 * current activity and removes its task.
 */
package unnamed;

import android.content.DialogInterface;

public final class WorkProfileDialogClickListener implements DialogInterface.OnClickListener {
    public final WorkProfileController wpc;
    public final boolean state;
    public final Runnable callback;

    public WorkProfileDialogClickListener(final WorkProfileController wpc, final boolean state, final Runnable callback) {
        this.wpc = wpc;
        this.state = state;
        this.callback = callback;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        this.wpc.disableWorkProfileComponents();
        // The callback runs instead of finishing, so the activity is not closed after a
        // cross-profile launch.
        if (this.state) {
            this.callback.run();
            return;
        }
        this.wpc.activity.finishAndRemoveTask();
    }
}
