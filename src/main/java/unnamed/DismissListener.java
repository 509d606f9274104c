/*
 * Reacts to a dialog's dismissal according to an int type fixed at construction, casting the
 * stored target to the class that type expects. Type 0 does nothing, and type 1 forwards the
 * dismissal to a BaseDialogFragment. Types 2 through 5 refresh an AlarmSyncSettings screen, and
 * any other value clears aj on a BaseAutocompleteImplFragment.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

import com.google.android.libraries.places.widget.internal.autocomplete.ui.BaseAutocompleteImplFragment;

/** Dismiss handling shared by several dialogs; the type selects the target's reaction. */
public final class DismissListener implements DialogInterface.OnDismissListener {

    /**
     * A target that does not match its type makes onDismiss throw ClassCastException.
     */
    private final int type;
    public final Object target;

    public DismissListener(BaseDialogFragment fragment, int type) {
        this.type = type;
        this.target = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        int i = this.type;
        if (i == 0) {
            // Type 0 (the alarm date picker's dismiss) is DatePickerDismissListener now.
            return;
        } else {
            if (i == 1) {
                // The fragment is handed its own dialog, not the one passed in, and nothing
                // happens when it has none.
                BaseDialogFragment fragment = (BaseDialogFragment)this.target;
                Dialog dialog2 = fragment.dialog;
                if (dialog2 != null) {
                    fragment.onDismiss(dialog2);
                    return;
                }
                return;
            } else if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                            // Reached for every type outside 0 to 5, negative values included.
                            BaseAutocompleteImplFragment autocompleteFragment =
                                (BaseAutocompleteImplFragment)this.target;
                            autocompleteFragment.aj = false;
                        } else {
                            AlarmSyncSettings targetFragment = (AlarmSyncSettings)this.target;
                            targetFragment.refreshPreferences();
                            return;
                        }
                    } else {
                        AlarmSyncSettings targetFragment = (AlarmSyncSettings)this.target;
                        targetFragment.refreshPreferences();
                    }
                } else {
                    AlarmSyncSettings targetFragment = (AlarmSyncSettings)this.target;
                    targetFragment.refreshPreferences();
                }
            } else {
                AlarmSyncSettings targetFragment = (AlarmSyncSettings)this.target;
                targetFragment.refreshPreferences();
            }
        }
    }

    /**
     * Sets the same two fields as the fragment constructor, for targets that are not dialog
     * fragments.
     */
    public DismissListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
