/*
 * Completes a player connection once the first PlayerState arrives. It records user settings from
 * the playback options once per host and copies the current track's uri, image, name and artist
 * into the session. It then subscribes once each to player-state and context events, and finally
 * registers the session under its ActionType and marks that API as online.
 */
package unnamed;

import android.net.Uri;

import com.spotify.protocol.types.Artist;
import com.spotify.protocol.types.ImageUri;
import com.spotify.protocol.types.PlayerContext;
import com.spotify.protocol.types.PlayerState;
import com.spotify.protocol.types.Track;

final class PlayerStateCallback implements ResultDataCallback {
  private final PlayerHost presenter;
  private final SpotifyConnection session;
  private final ActionType request;

  public PlayerStateCallback(PlayerHost playerHost, SpotifyConnection spotifyConnection, ActionType actionType) {
    this.presenter = playerHost;
    this.session = spotifyConnection;
    this.request = actionType;
  }

  @Override public final void onResult(Object result) {
    PlayerHost presenter = this.presenter;
    SpotifyConnection session = this.session;
    ActionType request = this.request;
    PlayerState state = (PlayerState) result;
    PlayerHost host = session.state;
    // The first state seen fixes the settings; later connections only log that the stored settings
    // are reused.
    if (host.userSettings == null) {
      host.userSettings = new UserSettings(state.playbackOptions);
      Logger logger = session.state.getLoggerFor(session.connectionType);
      String settings = String.valueOf(session.state.userSettings);
      int length = String.valueOf(settings).length();
      // Capacity 11 is the length of "Recording: ", just as 9 below is the length of "Reusing: ".
      logger.info(new StringBuilder(length + 11).append("Recording: ").append(settings).toString());
    } else {
      Logger logger = host.getLoggerFor(session.connectionType);
      String settings = String.valueOf(session.state.userSettings);
      int length = String.valueOf(settings).length();
      logger.info(new StringBuilder(length + 9).append("Reusing: ").append(settings).toString());
    }
    Track track = state.track;
    Uri trackUri;
    String imageUri;
    String trackName;
    String artistName;
    // A missing track clears all four fields; within a track, a missing uri, image or artist
    // clears only that field.
    if (track == null) {
      trackUri = null;
      imageUri = null;
      trackName = null;
      artistName = null;
    } else {
      String uri = track.uri;
      trackUri = uri == null ? null : Uri.parse(uri);
      ImageUri image = track.imageUri;
      imageUri = image == null ? null : image.raw;
      trackName = track.name;
      Artist artist = track.artist;
      artistName = artist != null ? artist.name : null;
    }
    boolean isPlaying = !state.isPaused;
    PlayerHost current = session.state;
    PlaybackStatus status = current.playbackStatus;
    UriKey playing = current.playingContext;
    UriKey empty = UriKey.EMPTY;
    // Started from the clock, or the playing context is the one that was requested.
    boolean fromClock;
    if (status != null && status.fromClock) {
      fromClock = true;
    } else if (playing != empty) {
      PlayerHost latest = session.state;
      fromClock = latest.playingContext.equals(latest.requestedContext);
    } else {
      fromClock = false;
    }
    session.updatePlayback(fromClock, trackUri, imageUri, trackName, artistName, isPlaying, null);
    // The null checks make each subscription one-time per session, so a repeated state result does
    // not add duplicate listeners.
    if (session.playerStateSubscription == null) {
      EventSubscription subscription = session.api.playerApi.provider.subscribe("com.spotify.player_state", PlayerState.class);
      subscription.setEventCallback(session.playerStateListener);
      session.playerStateSubscription = subscription;
    }
    if (session.playerContextSubscription == null) {
      EventSubscription subscription = session.api.playerApi.provider.subscribe("com.spotify.current_context", PlayerContext.class);
      subscription.setEventCallback(session.playerContextListener);
      session.playerContextSubscription = subscription;
    }
    // Registration comes last, once playback data and subscriptions are in place; api state 3 is
    // then set for this request.
    presenter.connections.put(request, session);
    presenter.updateProviderStatus(presenter.providerStatus.withOnline().withApiState(request, 3));
  }
}
