/*
 * Tracks one play request issued by MusicModel.enqueuePlayback. It serves both as the timeout
 * Runnable posted on the model's handler and as the callback the provider reports to, and it
 * reacts only while its request is still the identical object the model holds for that category. A
 * report that playback started cancels the timeout and, for requests with a fallback, subscribes
 * to the provider's status. A failure, a timeout or a status change on the same provider replaces
 * the request with its fallback ringtone, connecting the fallback's provider before enqueueing it.
 */
package unnamed;

import android.net.Uri;

/**
 * Request the playback of music on a provider.
 */
final class RequestPlaybackCallback implements Runnable, PlayMusicCallbacks {

  final MusicModel model;

  /**
   * Set by enqueuePlayback right after construction, before the callback is posted or handed out;
   * every method dereferences it.
   */
  public PlayMusicRequest request;

  public RequestPlaybackCallback(MusicModel model) {
    this.model = model;
  }

  // ///////////////////////////////////////////////////////////////////////////////////////
  //                          Runnable's run callback method
  // ///////////////////////////////////////////////////////////////////////////////////////

  /** Run when a request to play music times out. */
  @Override
  public final void run() {
    // Logged even when the request is no longer active.
    MusicModel.LOG.warn("Playback of %s timed out", request.uri);
    AlarmUtils.logRingtoneEvent(request.options, UserAction.PLAY_TIMEOUT, request.uri);

    // By the time the run method executes, the selected music may have changed. In that case, the
    // timeout is spurious and should be ignored.
    if (isActiveRequest()) {
      MusicModel.LOG.info("Stopping playback of %s due to timeout", request.uri);
      AlarmUtils.logRingtoneEvent(request.options, UserAction.STOP, request.uri);
      // stopPlayback first removes this request from the model, so the enqueuePlayback below finds
      // no active request to stop. The timeout is posted only for requests with a fallback uri, so
      // createFallbackRequest has one to use here.
      model.stopPlayback(request.createPlayback());
      MusicModel.LOG.warn("Playing the fallback ringtone");
      PlayMusicRequest fallback = request.createFallbackRequest();
      RingtoneType provider = RingtoneType.fromUri(fallback.uri);
      model.addControlListener(provider, fallback.connectionType);
      model.enqueuePlayback(fallback);
    }
  }

  /**
   * Called when playback has started.
   */
  @Override
  public final void onPlayUri(Uri uri) {
    // Any report from the provider ends the wait, whether or not the request is still active.
    cancelTimeout();

    if (isActiveRequest()) {
      MusicModel.LOG.info("Playback of %s started successfully", uri);
      AlarmUtils.logRingtoneEvent(request.options, UserAction.PLAY_SUCCEEDED, uri);

      // Register to be notified of any change in playback status on the provider so the playback
      // can be stopped when control of it is lost.
      if (request.hasFallbackUri()) {
        // Undone in MusicModel.stopPlayback and, for requests with a fallback, in StopCallback.
        model.addProviderListener(RingtoneType.fromUri(request.uri), this);
      }
    }
  }

  @Override
  public final void onConnectUri(Uri uri) {
    MusicModel.LOG.info("Playback of %s was canceled", uri);
    AlarmUtils.logRingtoneEvent(request.options, UserAction.PLAY_CANCELED, uri);

    cancelTimeout();
  }

  @Override
  public final void onStopUri(Uri uri) {
    cancelTimeout();

    // If the current request is still the same active request when the failure callback is
    // received, play a fallback ringtone instead.
    if (isActiveRequest()) {
      MusicModel.LOG.error("Playback of %s failed to start", uri);
      AlarmUtils.logRingtoneEvent(request.options, UserAction.PLAY_FAILED, uri);

      // Play a fallback ringtone.
      model.removeRequest(request.dataType);
      if (request.hasFallbackUri()) {
        MusicModel.LOG.error("Playing the fallback ringtone");
        PlayMusicRequest fallback = request.createFallbackRequest();
        RingtoneType provider = RingtoneType.fromUri(fallback.uri);
        model.addControlListener(provider, fallback.connectionType);
        model.enqueuePlayback(fallback);
      }
    }
  }

  @Override
  public final void onStartUri(Uri uri) {
    // Start, timeout, error and disconnect reports are handled by StopCallback, so this callback
    // treats them as impossible.
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onTimeoutUri(Uri uri) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onErrorUri(Uri uri) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onDisconnectUri(Uri uri) {
    throw new UnsupportedOperationException();
  }

  // ///////////////////////////////////////////////////////////////////////////////////////
  //                         Private util methods
  // ///////////////////////////////////////////////////////////////////////////////////////

  /** @return {@code true} iff the receiver's request is still the active request for its data type */
  private final boolean isActiveRequest() {
    // Compares by identity, not equals. enqueuePlayback stores this exact object, so a later
    // request for the same category, or its removal, makes this false.
    return request == model.requests.get(request.dataType);
  }

  /** Removes the timeout callback once the provider has reported on the playback. */
  private final void cancelTimeout() {
    if (request.hasFallbackUri()) {
      // The timeout Runnable is posted only for requests with a fallback uri, so only those have
      // one to remove.
      model.handler.removeCallbacks(this);
    }
  }

  // ///////////////////////////////////////////////////////////////////////////////////////
  //                          MusicProviderClient callback method
  // ///////////////////////////////////////////////////////////////////////////////////////

  /**
   * Called when the playback status of a provider changes.
   */
  @Override
  public final void onPlaybackStatusChanged(PlaybackStatus oldStatus, PlaybackStatus newStatus) {
    if (isActiveRequest()) {

      // If the provider of the active request lost control of the playback, stop it and play the
      // fallback ringtone.
      if (RingtoneType.fromUri(request.uri) == newStatus.provider) {
        // Changes flagged fromClock are ignored; only an unflagged change on this request's own
        // provider counts as lost control.
        if (newStatus.fromClock) {
          return;
        }
        MusicModel.LOG.info("Playback control lost; stopping playback of %s", request.uri);
        AlarmUtils.logRingtoneEvent(request.options, UserAction.STOP, request.uri);
        model.stopPlayback(request.createPlayback());

        MusicModel.LOG.warn("Playback control lost; playing the fallback ringtone");
        PlayMusicRequest fallback = request.createFallbackRequest();
        RingtoneType provider = RingtoneType.fromUri(fallback.uri);
        model.addControlListener(provider, fallback.connectionType);
        model.enqueuePlayback(fallback);
      }
    } else {
      // Playback status changes are only expected while this request is the active one.
      PlayMusicRequest currentRequest = model.requests.get(request.dataType);
      throw new IllegalStateException(
          "MusicPlaybackController received a playback status change but was not the active "
              + "request. Request: " + request + ", current request: " + currentRequest);
    }
  }
}
