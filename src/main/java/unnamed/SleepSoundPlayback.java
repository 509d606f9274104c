/*
 * Tracks one attempt to fetch details for a sleep sound entry from its provider and applies the
 * results to the owning SleepSoundViewHolder. Every callback first checks that it is still the
 * owner's current player, so results for a replaced playback are dropped. The owner sets started
 * and fallbackPlayed, and bindSound reads them to undo this playback's registrations.
 */
package unnamed;

import android.graphics.drawable.Drawable;

final class SleepSoundPlayback implements ProviderStatusListener, ImageLoadCallback {
    final SleepSoundViewHolder owner;

    public final CustomRingtone sound;

    /** True once this playback is registered as a provider status observer. */
    public boolean started;

    /** True once a browse task was added for this playback's provider. */
    public boolean fallbackPlayed;

    public SleepSoundPlayback(SleepSoundViewHolder owner, CustomRingtone sound) {
        this.owner = owner;
        this.sound = sound;
    }

    public final RingtoneType getPlaybackZone() {
        return sound.provider;
    }

    @Override
    public final void onCleared() {
        if (owner.player == this) {
            owner.bindSound(null);
        }
    }

    @Override
    public final void onDrawableLoaded(Drawable icon) {
        // After an image arrives, or fails to, the owner drops this playback through
        // bindSound(null), which also unregisters it from the provider.
        if (owner.player == this) {
            owner.icon.setImageDrawable(icon);
            owner.bindSound(null);
        }
    }

    @Override
    public final void onStatusChanged(ProviderStatus older, ProviderStatus newer) {
        // Do nothing if this is not the current playback or not its provider.
        if (owner.player != this) {
            return;
        }
        RingtoneType provider = getPlaybackZone();
        if (newer.provider != provider) {
            return;
        }
        // A disconnected browse connection ends this playback. Any other status that is not
        // connected waits for the next change. A connected one starts the browse request with this
        // playback as the callback.
        if (newer.isBrowseDisconnected()) {
            owner.bindSound(null);
            return;
        }
        if (!newer.isBrowseConnected()) {
            return;
        }
        ClockFacade.INSTANCE.startProviderRequest(getPlaybackZone(), ActionType.BROWSE, sound.imageId.value, this);
    }
}
