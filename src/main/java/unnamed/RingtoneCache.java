package unnamed;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

/**
 * Titles of ringtone Uris, looked up once (a media or settings query) on the background scope and
 * then kept. A Uri without a title is remembered as such, so it is not queried again.
 */
public final class RingtoneCache {

    /** Where lookups run; callers start them with future/launch on this scope. */
    public final CoroutineScope backgroundScope;

    private final Context context;

    /** Uri to title; "" stands for a Uri whose sound has no title. */
    public final Map<Uri, String> titleCache = new ConcurrentHashMap<>();

    public RingtoneCache(Context context, CoroutineScope backgroundScope) {
        this.context = context;
        this.backgroundScope = backgroundScope;
    }

    /** The title of the sound, or null when it has none. Runs the lookup on first use. */
    public Object getCached(Uri uri, Continuation<? super String> continuation) {
        String title = titleCache.get(uri);
        if (title == null) {
            title = lookUp(uri);
            titleCache.put(uri, title);
        }
        return title.isEmpty() ? null : title;
    }

    /** Looks the title up ahead of its first use. */
    public Object primeCache(Uri uri, Continuation<? super Unit> continuation) {
        if (!titleCache.containsKey(uri)) {
            titleCache.put(uri, lookUp(uri));
        }
        return Unit.INSTANCE;
    }

    private String lookUp(Uri uri) {
        Ringtone ringtone = RingtoneManager.getRingtone(context, uri);
        String title = ringtone == null ? null : ringtone.getTitle(context);
        return title == null ? "" : title;
    }
}
