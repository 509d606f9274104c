package unnamed;

import android.content.UriPermission;

import java.util.function.Function;

/**
 * The uri of a persisted uri permission, for listing the sounds the app may still read; split out
 * of DispatchingFunction (case 12), which merged unrelated functions.
 */
public final class PersistedUriFunction implements Function {
    @Override
    public final Object apply(Object obj2) {
        return ((UriPermission) obj2).getUri();
    }
}
