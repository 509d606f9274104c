/*
 * Receives loading, icon and provider status events for one sound shown in a SleepSoundViewHolder.
 * Every handler first checks that the holder's loadCallback is still this object. Events that
 * arrive after the holder is rebound to another sound are therefore dropped. When the sound's
 * provider reports its browse API connected, this asks AppSettings to load the icon with itself as
 * the callback, and onIconLoaded puts the drawable on the holder.
 */
package unnamed;

import android.graphics.drawable.Drawable;

final class SleepSoundLoadCallback implements ProviderStatusListener2, IconCallback {
    final SleepSoundViewHolder holder;

    public final AlarmItem sound;
    public boolean started;
    public boolean active;

    public SleepSoundLoadCallback(SleepSoundViewHolder holder, AlarmItem sound) {
        this.holder = holder;
        this.sound = sound;
    }

    public final PremiumNoticeProvider getSoundSource() {
        return this.sound.provider;
    }

    @Override
    public void onLoadStarted() {
        if (holder.loadCallback == this) {
            SleepSoundViewHolder.clearSound(holder);
        }
    }

    @Override
    public void onIconLoaded(Drawable icon) {
        if (holder.loadCallback == this) {
            holder.soundIcon.setImageDrawable(icon);

            SleepSoundViewHolder.clearSound(holder);
        }
    }

    @Override
    public void onStatusChanged(ProviderStatus oldStatus, ProviderStatus newStatus) {
        if (holder.loadCallback != this) {
            return;
        }

        // Status events for other providers are ignored.
        if (newStatus.provider != this.getSoundSource()) {
            return;
        }

        if (newStatus.isAllApisConnecting()) {
            SleepSoundViewHolder.clearSound(holder);
            return;
        }

        if (newStatus.isBrowseApiConnected()) {
            AppSettings.INSTANCE.loadProviderIcon(
                    this.getSoundSource(),
                    ShortcutType.BROWSE,
                    this.sound.mediaId,
                    this);
        }
    }
}
