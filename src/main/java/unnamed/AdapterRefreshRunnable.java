/*
 * Runnable that refreshes the world clock fragment's adapter each time it runs.
 */
package unnamed;

final class AdapterRefreshRunnable implements Runnable {
    final WorldClockFragment adapter;

    public AdapterRefreshRunnable(WorldClockFragment worldClockFragment) {
        this.adapter = worldClockFragment;
    }

    @Override
    public final void run() {
        this.adapter.adapter.notifyDataSetChanged();
    }
}
