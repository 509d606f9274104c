/*
 * An autocomplete activity that, in onCreate, registers itself on its fragment. In handleResult it
 * finishes with a place result whose code depends on whether an earlier status was held back.
 */
package com.google.android.libraries.places.widget;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.widget.internal.autocomplete.ui.BaseAutocompleteImplFragment;

import unnamed.AutocompleteActivityBase;

public final class PlaceAutocompleteActivity extends AutocompleteActivityBase {
    private Status pendingStatus;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseAutocompleteImplFragment baseAutocompleteImplFragment = this.fragment;
        if (baseAutocompleteImplFragment != null) {
            baseAutocompleteImplFragment.e = this;
        }
    }

    public final void handleResult(Status status) {
        // A status for which c() is false is kept and shown. The next status for which c() is true
        // finishes with code 2 and the kept status, then clears it. Otherwise the activity
        // finishes with code 0 and the incoming status.
        if (!status.c()) {
            this.pendingStatus = status;
            showErrorStatus(status);
            return;
        }
        Status pending = this.pendingStatus;
        if (pending != null) {
            finishWithPlace(2, null, null, pending);
            this.pendingStatus = null;
            return;
        }
        finishWithPlace(0, null, null, status);
    }
}
