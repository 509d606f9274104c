/*
 * Overrides three hooks of ConnectionErrorFragment: an updating dialog whose listener is kept in
 * the inherited updateReceiver field, an error dialog fragment built from the ConnectionResult,
 * and the Availability singleton.
 */
package com.google.android.gms.common.api.internal;

import android.app.Dialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.annotation.KeepName;

import unnamed.Availability;
import unnamed.AvailabilityBase;
import unnamed.ConnectionErrorFragment;
import unnamed.DialogUpdateCallback;
import unnamed.ErrorDialogs;
import unnamed.UpdateReceiverRegistry;

/**
 * The class name survives code shrinking, since Android re-creates fragments by class name.
 */
@KeepName
public class SupportLifecycleFragmentImpl extends ConnectionErrorFragment {
    @Override
    protected final void showUpdatingDialog(int i, ConnectionResult connectionResult) {
        Availability.getInstance();
        // Built against the current activity, so this must run while the fragment is attached.
        Dialog dialog = Availability.createDialog(getActivity(), this);
        // Keep the dialog tied to an update listener registered on the application context
        updateReceiver = UpdateReceiverRegistry.register(getActivity().getApplicationContext(), new DialogUpdateCallback(this, dialog));
    }

    @Override
    protected final void showErrorDialog(int i, ConnectionResult connectionResult) {
        // Only the result's c value is forwarded; it also needs an attached activity.
        ErrorDialogs.showErrorDialogFragment(connectionResult.c, getActivity(), this, 2, this);
    }

    @Override
    protected final AvailabilityBase getAvailability() {
        // Same getInstance call that showUpdatingDialog makes.
        return Availability.getInstance();
    }
}
