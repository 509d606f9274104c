/*
 * Deferred task that switches the app to local playback on the alarm channel, releases the browse
 * binding for one provider, and then clears the owner connection's pending flag.
 */
package unnamed;

public final class DisplayBrowseRunnable implements Runnable {
    public final BrowseController owner;
    public final RingtoneType provider;

    public DisplayBrowseRunnable(BrowseController owner, RingtoneType provider) {
        this.owner = owner;
        this.provider = provider;
    }

    @Override
    public final void run() {
        AppController.instance.setPlayback(new LocalPlayback(AlarmChannel.ALARM));
        AppController.instance.unbindProvider(provider, ShortcutType.BROWSE);
        owner.connection.pending = false;
    }
}
