/*
 * Playback operations the browser code forwards to a provider session: play by media id or resume,
 * stop, callbacks, state, metadata, account type and selection actions.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

interface PlaybackController {
    void playFromMediaId(String s, Bundle bundle);

    void play();

    void stop();

    void registerCallback(MediaControllerCompat.Callback callback);

    void release();

    PlaybackStateCompat getPlaybackState();

    MediaMetadataCompat getMetadata();

    int getAccountType();

    void sendCustomAction(ActionType action, String mediaId, String category);
}
