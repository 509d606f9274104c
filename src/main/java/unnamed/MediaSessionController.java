/*
 * MediaBrowserProvider reads playback state for error messages, sends playFromSearch and
 * sendCommand requests, reconnects for pending requests, disconnects on full teardown and compares
 * getVersion with the status account type.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

/** Controls the media session of a music app. */
interface MediaSessionController {
  public void registerCallback(ControllerCallbackBase callbackBase);

  public MediaMetadataCompat getMetadata();

  public PlaybackStateCompat getPlaybackState();

  public void playFromSearch(ShortcutType shortcutType, String uri, Bundle extras);

  public void sendCommand(ShortcutType shortcutType, String command, String id);

  public void reconnect();

  public void disconnect();

  public int getVersion();
}
