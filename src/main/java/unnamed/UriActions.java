package unnamed;

import android.net.Uri;

/** Actions which can be performed on a URI. */
public interface UriActions {
  /**
   * Each method applies its named action to the given URI.
   */
  void setRingtone(Uri uri);
  void setNotification(Uri uri);
  void setAlarm(Uri uri);
  void deleteUri(Uri uri);
  void shareUri(Uri uri);
  void renameUri(Uri uri);
  void editUri(Uri uri);
}
