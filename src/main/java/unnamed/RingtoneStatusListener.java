/*
 * Applies a provider status change to the view model's ringtone state. It first checks that the
 * update belongs to the current ringtone, then replaces the whole state with a copy in which only
 * the status slot holds newStatus.
 */
package unnamed;

import android.net.Uri;

import com.google.common.base.Preconditions;

public final class RingtoneStatusListener implements ProviderStatusListener {
    public final AlarmActivityViewModel ringtonePlayer;

    public RingtoneStatusListener(AlarmActivityViewModel alarmActivityViewModel) {
        this.ringtonePlayer = alarmActivityViewModel;
    }

    @Override
    public final void onStatusChanged(ProviderStatus oldStatus, ProviderStatus newStatus) {
        AlarmActivityViewModel viewModel = this.ringtonePlayer;
        RingtoneType currentRingtone = viewModel.ringtoneState.ringtone;
        RingtoneType provider = newStatus.provider;
        // Compares by reference; a mismatch throws IllegalStateException with both values in the
        // message, and the state is left unchanged.
        Preconditions.checkState(provider == currentRingtone, "Received provider status update for %s while current ringtone is for %s", provider, currentRingtone);
        RingtoneState state = viewModel.ringtoneState;
        int type = state.type;
        Uri uri = state.uri;
        RingtoneType ringtone = state.ringtone;
        PlaybackStatus info = state.info;
        // Type, uri, ringtone and info are copied from the current state, so setRingtone receives
        // a new object that differs only in its status.
        viewModel.setRingtone(new RingtoneState(type, uri, ringtone, newStatus, info));
    }
}
