/*
 * Dialog show listener that runs the stored action each time the dialog is shown, whichever dialog
 * it was.
 */
package unnamed;

import android.content.DialogInterface;

public final class RunnableOnShowListener implements DialogInterface.OnShowListener {
    public final Runnable action;

    public RunnableOnShowListener(Runnable action) {
        this.action = action;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        this.action.run();
    }
}
