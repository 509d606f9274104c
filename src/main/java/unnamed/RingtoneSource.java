/*
 * Declares a ringtone source: a title read with a Context, and resolving a RingtoneItem for a
 * ShortcutType.
 */
package unnamed;

import android.content.Context;

/**
 * A source for ringtones
 */
public interface RingtoneSource {
    String getTitle(final Context context);
    void resolve(final Context context, final RingtoneItem item,
        final ShortcutType type);
}
