/*
 * Turns a ringtone Uri into a display title. The app's own default ringtone resource maps to a
 * fixed string, any other uri is looked up through RingtoneManager, and a null ringtone, a null
 * title or a thrown error falls back to an unknown-name string. Every returned value is passed
 * through a Kotlin non-null check, so the result is never null.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

public final class RingtoneTitleFetcher {
  private static final Logger2 logger;
  private final Context context;

  static {
    Logger2 created = Logger2.create("com/android/deskclock/ringtone/titlecache/impl/RingtoneTitleFetcherImpl");
    logger = created;
  }

  public RingtoneTitleFetcher(Context context) {
    this.context = context;
  }

  public final Object fetchTitle(Uri uri) {
    Context context = this.context;
    // The match is by scheme, authority and path segments, so a default-ringtone uri that differs
    // only in query or fragment still gets the default title.
    if (RingtoneUtils.isSameResource(uri, RingtoneUtils.getDefaultRingtoneUri(context))) {
      String defaultTitle = context.getString(2132017823);
      Intrinsics.checkNotNullExpressionValue(defaultTitle, "getString(...)");
      return defaultTitle;
    } else {
      try {
        String ringtoneTitle = null;
        Ringtone ringtone = RingtoneManager.getRingtone(context, uri);
        if (ringtone != null) {
          ringtoneTitle = ringtone.getTitle(context);
        }
        if (ringtoneTitle != null) {
          return ringtoneTitle;
        }
      } catch (Throwable exception) {
        // Catching Throwable keeps a failing ringtone lookup from reaching the caller; the error
        // is only logged at warning level with the uri, and the code then continues to the
        // fallback title.
        logger.atWarning().withCause(exception).withInjectedLogSite("com/android/deskclock/ringtone/titlecache/impl/RingtoneTitleFetcherImpl",
                "fetchRingtoneTitle", 33, "RingtoneTitleFetcherImpl.kt").log("Error getting ringtone title for uri %s, falling back to unknown name", (Object) uri);
      }

      String fallbackTitle = this.context.getString(2132018563);
      Intrinsics.checkNotNullExpressionValue(fallbackTitle, "getString(...)");
      return fallbackTitle;
    }
  }
}
