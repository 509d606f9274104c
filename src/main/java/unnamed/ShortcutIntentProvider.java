package unnamed;

import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.functions.Function1;

/**
 * One handler of the internal clock-app:// links (UriDispatcher): it says which match codes it
 * takes and answers each with the Intent to start, or null, given to callback exactly once (maybe
 * later, from a background task).
 */
public interface ShortcutIntentProvider {
    boolean canHandle(int uriType);

    void handle(int uriType, Uri uri, ShortcutRequest request, Function1<Intent, ?> callback);
}
