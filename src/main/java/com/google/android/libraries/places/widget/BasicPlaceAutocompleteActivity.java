/*
 * An autocomplete activity that, in onCreate, registers itself on its fragment as the callback. It
 * then turns the status reports it receives into a result that finishes the activity.
 */
package com.google.android.libraries.places.widget;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.widget.internal.autocomplete.ui.BaseAutocompleteImplFragment;

import unnamed.AutocompleteActivityBase;
import unnamed.AutocompleteCallback;
import unnamed.PlaceResult;

public final class BasicPlaceAutocompleteActivity extends AutocompleteActivityBase implements AutocompleteCallback {
    private Status pendingStatus;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The fragment can be null here; in that case the activity is never registered on it.
        BaseAutocompleteImplFragment baseAutocompleteImplFragment = this.fragment;
        if (baseAutocompleteImplFragment != null) {
            baseAutocompleteImplFragment.b = this;
        }
    }

    @Override
    public final void onStatus(Status status) {
        // A status for which c() is false is stored and shown. The next status for which c() is
        // true finishes with code 2 and the stored status instead of its own, then clears the
        // store. When nothing is stored, the activity finishes with code 0 and the incoming
        // status.
        if (!status.c()) {
            this.pendingStatus = status;
            showErrorStatus(status);
            return;
        }
        Status pending = this.pendingStatus;
        if (pending != null) {
            finishWithResult(2, null, pending);
            this.pendingStatus = null;
            return;
        }
        finishWithResult(0, null, status);
    }

    @Override
    public final void onPlaceSelected(PlaceResult place) {
        throw null;
    }
}
