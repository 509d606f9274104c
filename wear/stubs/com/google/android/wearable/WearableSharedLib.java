// Stand-in for the watch's system shared library com.google.android.wearable (a watch provides it at
// run time; no registry serves it), so that androidx.wear's ambient-mode support can run here: the
// library's version, as androidx.wear reads it.
package com.google.android.wearable;

public final class WearableSharedLib {
    private WearableSharedLib() {}

    /** The version of the library's API that this stand-in gives: ambient mode with auto-resume. */
    public static int version() {
        return 2;
    }
}
