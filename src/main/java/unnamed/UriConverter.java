/*
 * Turns ringtone URIs into strings for backup and back into URIs for restore, with the string
 * "null" meaning no URI in both directions. On restore, a URI is returned as parsed when it is
 * silent, default, already indexed by the system ringtone resolver, or not a system ringtone. Any
 * other URI is resolved again through the ContentResolver.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

public final class UriConverter {
    private static final Logger2 logger = Logger2.create("com/android/deskclock/backuprestore/utils/BackupRestoreUtils");

    /**
     * A null URI and a null toString() both give the literal "null", which stringToUri turns back
     * into null.
     */
    public static final String uriToString(Uri uri) {
        String result = "null";

        if (uri != null) {
            String uriString = uri.toString();
            if (uriString != null) {
                result = uriString;
            }
        }

        return result;
    }

    public static final Uri stringToUri(ContentResolver contentResolver, String ringtoneString, SystemRingtones mediaResolver) {
        Uri ringtoneUri = null;

        NullChecks.checkParameter(contentResolver, "contentResolver");
        NullChecks.checkParameter(ringtoneString, "ringtoneString");

        if (!NullChecks.areEqual("null", ringtoneString)) {
            Uri uri;
            try {
                // If parsing fails, the error is logged and null is returned, leaving the caller
                // without a ringtone URI.
                uri = Uri.parse(ringtoneString);
                NullChecks.checkExpression(uri, "parse(...)");
            } catch (Throwable e) {
                logger.atWarning().withCause(e).withInjectedLogSite(
                        "com/android/deskclock/backuprestore/utils/BackupRestoreUtils",
                        "stringToUri", 33, "BackupRestoreUtils.kt").log("Substituting default; error parsing uri %s", ringtoneString);

                return ringtoneUri;
            }

            // Skip validation if the ringtone is silent or the ringtone is default.
            if (!NullChecks.areEqual(SilentRingtone.URI, uri) && !NullChecks.areEqual(DefaultRingtone.instance, uri) &&
                    mediaResolver.indexOf(uri) < 0 && RingtoneType.fromUri(uri) == RingtoneType.SYSTEM) {

                try {
                    // Uncanonicalizes and then canonicalizes the URI. If uncanonicalize returns
                    // null, the result is null. A SecurityException keeps the original URI, and
                    // any other error gives null.
                    Uri uncanonicalUri = contentResolver.uncanonicalize(uri);
                    if (uncanonicalUri == null) {
                        return ringtoneUri;
                    }
                    return contentResolver.canonicalize(uncanonicalUri);

                } catch (SecurityException e) {
                    logger.atWarning().withCause(e).withInjectedLogSite(
                            "com/android/deskclock/backuprestore/utils/BackupRestoreUtils",
                            "stringToUri", 56, "BackupRestoreUtils.kt").log("No permission to read ringtone %s", uri);

                    return uri;
                } catch (Throwable ex) {
                    logger.atWarning().withCause(ex).withInjectedLogSite(
                            "com/android/deskclock/backuprestore/utils/BackupRestoreUtils",
                            "stringToUri", 59, "BackupRestoreUtils.kt").log("Substituting default; error restoring ringtone %s", uri);

                    return ringtoneUri;
                }
            } else {
                return uri;
            }
        }

        return ringtoneUri;
    }
}
