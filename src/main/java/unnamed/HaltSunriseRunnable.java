package unnamed;

/** Stops playback in the fragment's adapter. */
final class HaltSunriseRunnable implements Runnable {

    final AlarmListFragment owner;

    /**
     * @param owner of this runnable
     */
    public HaltSunriseRunnable(AlarmListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Unlike ActivityStopCallback, there is no null check, so the adapter must be set when
        // this runs.
        owner.adapter.stopPlayback();
    }
}
