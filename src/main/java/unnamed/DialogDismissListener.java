/*
 * Forwards a dialog's dismiss event to its owning BaseDialogFragment, passing the fragment's own
 * dialog rather than the one reported.
 */
package unnamed;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
    final BaseDialogFragment owner;

    public DialogDismissListener(BaseDialogFragment baseDialogFragment) {
        this.owner = baseDialogFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        BaseDialogFragment baseDialogFragment = this.owner;
        // If the owner's dialog is null, the event is dropped.
        if (baseDialogFragment.dialog != null) {
            baseDialogFragment.onDismiss(baseDialogFragment.dialog);
        }
    }
}
