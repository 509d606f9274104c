package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** Keeps the item of a scrolling list nearest the screen's middle selected as the list scrolls. */
public final class ScrollController {
    private final ViewGroup container;
    private final ScrollItemProvider provider;
    private final ScrollItemSelector selector;

    public ScrollController(ViewGroup container, ScrollItemProvider provider, ScrollItemSelector selector) {
        this.container = container;
        this.provider = provider;
        this.selector = selector;
    }

    public void onScrolled(View scrollView) {
        int[] location = new int[2];
        scrollView.getLocationInWindow(location);
        selector.select(provider.items(container), location[1] + scrollView.getHeight() / 2);
    }
}
