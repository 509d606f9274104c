/*
 * Implements the l callback by throwing a NullPointerException on every call.
 */
package android.arch.lifecycle;

import unnamed.g;
import unnamed.l;
import unnamed.m;

class SavedStateHandleController$1 implements l {
    @Override
    public final void a(m source, g event) {
        throw null;
    }
}
