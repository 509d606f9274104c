/*
 * Offers a set_as_default_ringtone action on a search item. performAction applies a
 * RingtoneUriSetter built from the model, the item's Uri and DefaultRingtone.DEFAULT_URI. The
 * passed context and shortcut type are unused.
 */
package unnamed;

import com.android.deskclock.R;

import android.content.Context;
import android.net.Uri;

import java.util.Objects;

final class ModelItemAction implements ItemActions {
    final SystemProvider model;

    public ModelItemAction(SystemProvider systemProvider) {
        Objects.requireNonNull(systemProvider);
        this.model = systemProvider;
    }

    @Override
    public final String getLabel(Context context) {
        return context.getString(R.string.set_as_default_ringtone);
    }

    @Override
    public final void performAction(Context context, SearchItem searchItem, ShortcutType alarmState4) {
        Uri uri = searchItem.uri;
        Uri defaultUri = DefaultRingtone.DEFAULT_URI;
        new RingtoneUriSetter(this.model, uri, defaultUri).apply();
    }
}
