/*
 * Runnable that reports the owner's recyclerView, through its own focusableViewAvailable, as a
 * view that can take focus.
 */
package unnamed;

final class FocusRunnable implements Runnable {
    final RecyclerHost owner;

    @Override
    public final void run() {
        owner.recyclerView.focusableViewAvailable(owner.recyclerView);
    }

    public FocusRunnable(RecyclerHost host) {
        this.owner = host;
    }
}
