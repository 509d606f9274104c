package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a scrolling screen that can be picked out: the visible children of its container
 * (mode 0), or those children that can be tapped (mode 2: the repeat-days buttons, not the header).
 */
public final class ScrollItemProvider {
    private final int mode;

    public ScrollItemProvider(int mode) {
        this.mode = mode;
    }

    public List<View> items(ViewGroup container) {
        List<View> items = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) continue;
            if (mode == 2 && !child.isClickable()) continue;
            items.add(child);
        }
        return items;
    }
}
