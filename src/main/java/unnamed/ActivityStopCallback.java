package unnamed;

/** Stops the adapter's playback when invoked. */
final class ActivityStopCallback extends AlarmUpdateListener {

    final AlarmListFragment owner;

    /**
     * The adapter is read when the stop happens, so an adapter set after construction is used.
     */
    public ActivityStopCallback(AlarmListFragment alarmListFragment) {
        owner = alarmListFragment;
    }

    @Override
    public final void onActivityStop() {
        // Stop playback if the fragment has an adapter.
        PlaybackController owner = this.owner.adapter;
        if (owner != null) {
            owner.stopPlayback();
        }
    }
}
