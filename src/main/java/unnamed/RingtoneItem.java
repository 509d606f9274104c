/*
 * Base row for the picker list, wrapping a MusicEntry; rows built from an id alone have no entry
 * and no preferences. Selection and playing state are read from the shared SoundPreferences, and
 * availability from the manager's lookup of the row's URI.
 */
package unnamed;

import com.android.deskclock.R;

import android.content.Context;
import android.net.Uri;

import java.util.Collections;
import java.util.List;

public class RingtoneItem extends ListItem<MusicEntry> {
    public final SoundPreferences prefs;

    public RingtoneItem(long id) {
        super(null, id);
        prefs = null;
    }

    public RingtoneItem(MusicEntry entry, SoundPreferences preferences) {
        // The id mixes the URI and section hashes. For example, URI hash 7 and section hash 3 give
        // 7*31+3 = 220, so the same sound in two sections normally gets different ids.
        super(entry, entry.uri.hashCode() * 31 + entry.section.hashCode());
        prefs = preferences;
    }

    @Override
    public int getViewType() {
        return 2131558586;
    }

    public int getIconRes() {
        // The silent URI is checked first, so it keeps its own icon even when unavailable.
        if (ClockUtils.emptyUri.equals(item.uri)) {
            return R.drawable.ic_ringtone_add;
        }
        if (!isAvailable()) {
            return R.drawable.ic_ringtone_unavailable;
        }
        return R.drawable.ic_ringtone_play;
    }

    final boolean isAvailable() {
        CustomRingtone entry = ClockFacade.INSTANCE.getTimeZoneForUri(getUri());
        // A URI the manager has no entry for counts as available.
        return entry == null || entry.isPlayable;
    }

    public String getTitle(Context context) {
        return item.title;
    }

    public String getSubtitle() {
        return item.subtitle;
    }

    public Uri getUri() {
        return item.uri;
    }

    public RingtoneType getSource() {
        return item.getProvider();
    }

    final List<ItemProvider> getSubItems() {
        return Collections.unmodifiableList(item.section.menuActions);
    }

    final boolean isSelected() {
        // Relies on prefs, which only the entry constructor sets.
        return item.equals(prefs.selectedEntry);
    }

    final boolean isChecked() {
        return isSelected() && prefs.playing;
    }

    final int getBackgroundRes() {
        if (!isAvailable()) {
            return 2130968776;
        }
        return 2130968775;
    }
}
