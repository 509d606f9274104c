/*
 * Hosts one PrimesEventFragment that fills the activity's content view. The fragment is added only
 * on a fresh start, and the transaction is run synchronously, so the fragment exists as soon as
 * onCreate returns.
 */
package com.google.android.libraries.performance.primes.debug;

import android.os.Bundle;

import unnamed.BackStackRecord;
import unnamed.FragmentActivity;
import unnamed.FragmentTransaction;
import unnamed.OpGenerator;
import unnamed.PrimesEventFragment;

public final class PrimesEventActivity extends FragmentActivity {
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the activity is being recreated, and the fragment manager
        // restores the earlier fragment itself; adding another here would stack a second copy.
        if (savedInstanceState == null) {
            FragmentTransaction commit = getSupportFragmentManager().beginTransaction();
            commit.add(android.R.id.content, new PrimesEventFragment(), null);
            // Commit the transaction immediately.
            commit.disallowAddToBackStack();
            ((BackStackRecord) commit).mManager.execSingleAction((OpGenerator) commit, false);
        }
    }
}
