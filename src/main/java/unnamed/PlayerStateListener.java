/*
 * Turns player state events into playback status updates. It compares the event's paused flag and
 * track URI with the last PlaybackStatus to detect a start, a stop or a track change, takes the
 * track URI, image, name and artist from the event, and calls updatePlayback on the connection.
 * Events that change neither the playing state nor the track are ignored.
 */
package unnamed;

import android.net.Uri;

import com.spotify.protocol.types.Artist;
import com.spotify.protocol.types.ImageUri;
import com.spotify.protocol.types.PlayerState;
import com.spotify.protocol.types.Track;

import java.util.Objects;

final class PlayerStateListener implements EventListener {
    final SpotifyConnection connection;

    @Override
    public final void onEvent(Object event) {
        PlayerState playerState = (PlayerState)event;
        PlayerHost host = this.connection.state;
        PlaybackStatus status = host.playbackStatus;
        // Both playbackStatus and userSettings must be set before subscriptions deliver events; if
        // either is missing the listener throws rather than skipping the event.
        if (status == null) {
            throw new IllegalStateException("Somehow received PlayerState callback with null playbackStatus");
        } else if (host.userSettings == null) {
            throw new IllegalStateException("Somehow received PlayerState callback with null userSettings");
        } else {
            boolean wasPlaying = status.playing;
            boolean isPlaying = playerState.isPaused ^ true;
            Track track = playerState.track;
            Uri trackUri = null;
            String imageId = null;
            String trackName = null;
            String artistName = null;
            // A null track leaves all four fields null, and a missing uri, image or artist leaves
            // only that field null.
            if (track != null) {
                String rawUri = track.uri;
                Uri parsedUri = rawUri == null ? null : Uri.parse(rawUri);
                ImageUri imageUri = track.imageUri;
                String rawImage = imageUri == null ? null : imageUri.raw;
                trackName = track.name;
                Artist artist = track.artist;
                if (artist != null) {
                    artistName = artist.name;
                }

                imageId = rawImage;
                trackUri = parsedUri;
            }

            boolean started = isPlaying && !wasPlaying;
            boolean stopped = wasPlaying && !isPlaying;
            boolean trackChanged;
            // A track change counts only while playing; Objects.equals treats two null URIs as
            // equal, so going from no track to no track is not a change.
            if (isPlaying && !Objects.equals(trackUri, status.musicUri)) {
                trackChanged = true;
            } else {
                trackChanged = false;
            }

            // Example: wasPlaying true and a paused event give only stopped, which takes this
            // branch; the stopping flag set by stopPlayback is passed as requiresSuspension and
            // then cleared, so it applies to this one stop only.
            if (!started && !trackChanged) {
                if (stopped) {
                    SpotifyConnection connection = this.connection;
                    connection.updatePlayback(connection.state.stopping, trackUri, imageId, trackName, artistName, false, (CharSequence)null);
                    this.connection.state.stopping = false;
                }

            } else {
                UriKey requested = this.connection.state.requestedUri;
                UriKey empty = UriKey.EMPTY;
                host = this.connection.state;
                boolean requiresSuspension;
                // Suspension is kept when the requested URI is the current context, or when the
                // status was fromClock and a request is still pending; requested != empty compares
                // references with the EMPTY constant, not contents.
                if (host.requestedUri.equals(host.contextUri) || status.fromClock && requested != empty) {
                    requiresSuspension = true;
                } else {
                    requiresSuspension = false;
                }

                this.connection.updatePlayback(requiresSuspension, trackUri, imageId, trackName, artistName, true, (CharSequence)null);
            }
        }
    }

    public PlayerStateListener(SpotifyConnection connection) {
        super();
        this.connection = connection;
    }
}
