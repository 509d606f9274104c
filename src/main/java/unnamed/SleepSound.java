/*
 * Immutable description of a sleep sound: a name, a source, an extra value, and enabled and
 * looping flags. The first constructor needs a non-null Context as the source and takes a
 * SoundExtra. The second takes a Uri source and a String extra, so callers must check the type of
 * source and extra before using them.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.net.Uri;

public final class SleepSound {

    public final Object source;
    public final boolean enabled;
    public final Object extra;
    public final boolean looping;
    public final String name;

    public SleepSound(Context context, String name, SoundExtra extra, boolean enabled, boolean looping) {
        // Throws NullPointerException on a null context before any field is set.
        Intrinsics.checkNotNullParameter(context, "context");
        this.source = context;
        this.name = name;
        this.extra = extra;
        this.enabled = enabled;
        this.looping = looping;
    }

    public SleepSound(boolean looping, Uri source, String name, String extra, boolean enabled) {
        this.looping = looping;
        this.source = source;
        this.name = name;
        this.extra = extra;
        this.enabled = enabled;
    }
}
