package unnamed;

/**
 * The scroll position that ClockRegistry.getScrollPosition reports, kept by whoever scrolls it.
 */
public final class ScrollState {

    public int position;
}
