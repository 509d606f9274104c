/*
 * A list row for the default sound choice, with a fixed localized title, no URI or subtitle, and
 * its own icon.
 */
package unnamed;

import com.android.deskclock.R;

import android.content.Context;
import android.net.Uri;

final class DefaultRingtoneItem extends RingtoneItem {
    public DefaultRingtoneItem(MusicSection alarm) {
        // The id adds this row's view type value to the section's hash, so rows of different kinds
        // built from one section normally get different ids.
        super(alarm.hashCode() + 2131558446);
    }

    @Override
    public final int getViewType() {
        return 2131558446;
    }

    @Override
    public final String getTitle(Context context) {
        return context.getString(R.string.ringtone_default);
    }

    @Override
    public final Uri getUri() {
        return null;
    }

    @Override
    public final String getSubtitle() {
        return null;
    }

    @Override
    public final int getIconRes() {
        return R.drawable.ic_ringtone_random;
    }
}
