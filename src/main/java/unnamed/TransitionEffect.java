/*
 * Base transition-effect hooks for start, progress, commit and cancel that subclasses can
 * override; each hook here only rejects a null container, seeking is reported unsupported, and the
 * two public flags are plain mutable state.
 */
package unnamed;

import android.view.ViewGroup;

public class TransitionEffect {
    public boolean isCanceled;
    public boolean isSeeking;

    public void onStart(ViewGroup viewGroup) {
        NullChecks.requireParameter(viewGroup, "container");
    }

    public void onCommit(ViewGroup viewGroup) {
        NullChecks.requireParameter(viewGroup, "container");
    }

    public void onProgress(SwipeEvent swipeEvent, ViewGroup viewGroup) {
        NullChecks.requireParameter(viewGroup, "container");
    }

    public void onCancel(ViewGroup viewGroup) {
        NullChecks.requireParameter(viewGroup, "container");
    }

    public boolean isSeekingSupported() {
        return false;
    }
}
