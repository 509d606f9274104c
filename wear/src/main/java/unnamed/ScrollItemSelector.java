package unnamed;

import android.view.View;

import java.util.List;

/** Picks out the item nearest the middle of the screen: it alone is shown selected. */
public final class ScrollItemSelector {
    public ScrollItemSelector(int unused) {}

    public void select(List<View> items, int middleY) {
        View nearest = null;
        int best = Integer.MAX_VALUE;
        int[] location = new int[2];
        for (View item : items) {
            item.getLocationInWindow(location);
            int distance = Math.abs(location[1] + item.getHeight() / 2 - middleY);
            if (distance < best) {
                best = distance;
                nearest = item;
            }
        }
        for (View item : items) item.setSelected(item == nearest);
    }
}
