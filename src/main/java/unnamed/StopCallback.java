/*
 * Receives the provider's report on one stop request built by MusicModel.stopPlayback and logs
 * which of four outcomes occurred. For requests that had a fallback, it also unregisters the play
 * callback from the provider's status listeners, so the stopped request's callback hears no
 * further status changes.
 */
package unnamed;

import android.net.Uri;

final class StopCallback implements PlaybackUriListener {

  final MusicModel model;

  /**
   * Assigned by stopPlayback before the stop is enqueued; every handler reads it.
   */
  public StopRequest stopRequest;

  public StopCallback(MusicModel model) {
    this.model = model;
  }

  @Override
  public final void onStartUri(Uri uri) {
    MusicModel.LOG.info("Stopping playback of %s was canceled", uri);
    AlarmUtils.logRingtoneEvent(stopRequest.options, UserAction.STOP_CANCELED, uri);
    // The same cleanup runs in every outcome, because the stop ends this request whether or not it
    // succeeded.
    if (stopRequest.hasFallback) {
      model.removeProviderListener(
          RingtoneType.fromUri(stopRequest.uri), stopRequest.callbacks);
    }
  }

  @Override
  public final void onTimeoutUri(Uri uri) {
    MusicModel.LOG.error("Playback of %s failed to stop", uri);
    AlarmUtils.logRingtoneEvent(stopRequest.options, UserAction.STOP_FAILED, uri);
    if (stopRequest.hasFallback) {
      model.removeProviderListener(
          RingtoneType.fromUri(stopRequest.uri), stopRequest.callbacks);
    }
  }

  @Override
  public final void onErrorUri(Uri uri) {
    MusicModel.LOG.warn("Stopping playback of %s was ignored", uri);
    AlarmUtils.logRingtoneEvent(stopRequest.options, UserAction.STOP_IGNORED, uri);
    if (stopRequest.hasFallback) {
      model.removeProviderListener(
          RingtoneType.fromUri(stopRequest.uri), stopRequest.callbacks);
    }
  }

  @Override
  public final void onDisconnectUri(Uri uri) {
    MusicModel.LOG.info("Playback of %s stopped successfully", uri);
    AlarmUtils.logRingtoneEvent(stopRequest.options, UserAction.STOP_SUCCEEDED, uri);
    if (stopRequest.hasFallback) {
      model.removeProviderListener(
          RingtoneType.fromUri(stopRequest.uri), stopRequest.callbacks);
    }
  }

  @Override
  public final void onPlayUri(Uri uri) {
    // Play-side reports go only to RequestPlaybackCallback.
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onConnectUri(Uri uri) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onStopUri(Uri uri) {
    throw new UnsupportedOperationException();
  }

}
