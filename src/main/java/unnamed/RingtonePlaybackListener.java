package unnamed;

import android.net.Uri;

import com.google.common.base.Preconditions;

/**
 * The ringing screen's playback listener: the provider's new playback status replaces the
 * ringtone state's info, the other fields are kept (as RingtoneStatusListener does for the
 * provider status).
 */
public final class RingtonePlaybackListener implements PlaybackStatusListener2 {
    public final AlarmActivityViewModel viewModel;

    public RingtonePlaybackListener(AlarmActivityViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onPlaybackStatusChanged(PlaybackStatus oldStatus, PlaybackStatus newStatus) {
        AlarmActivityViewModel viewModel = this.viewModel;
        RingtoneType currentRingtone = viewModel.ringtoneState.ringtone;
        RingtoneType provider = newStatus.provider;
        Preconditions.checkState(provider == currentRingtone, "Received playback status update for %s while current ringtone is for %s", provider, currentRingtone);
        RingtoneState state = viewModel.ringtoneState;
        int type = state.type;
        Uri uri = state.uri;
        ProviderStatus details = state.details;
        viewModel.setRingtone(new RingtoneState(type, uri, state.ringtone, details, newStatus));
    }
}
