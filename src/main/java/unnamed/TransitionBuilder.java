package unnamed;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * What a TransitionRunner fits: the text views (looked up by id) whose text must fit their width
 * on one line, at most at the given text size, re-fitted whenever the root view is laid out.
 * Shared targets all get one size, the one that fits the longest of them (the snooze and dismiss
 * buttons read alike); the other targets are fitted each on its own.
 */
public final class TransitionBuilder {
    View root;
    final List<TextView> targets = new ArrayList<>();
    final List<TextView> sharedTargets = new ArrayList<>();
    /** The largest text size, in pixels. */
    float textSize;

    public final void setRoot(View root) {
        this.root = root;
    }

    public final void addTargets(View parent, int... ids) {
        collect(parent, ids, targets);
    }

    public final void addSharedTargets(View parent, int... ids) {
        collect(parent, ids, sharedTargets);
    }

    public final void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    private static void collect(View parent, int[] ids, List<TextView> into) {
        for (int id : ids) {
            View view = parent.findViewById(id);
            if (view instanceof TextView) {
                into.add((TextView) view);
            }
        }
    }
}
