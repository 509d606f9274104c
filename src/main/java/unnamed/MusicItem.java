package unnamed;

import android.content.Context;
import android.net.Uri;

/**
 * A row of a music source's list (browse page or search results). The base form is the row of
 * one sound (a SearchItem, its value): its title, subtitle and whether it is the selection and
 * playing. Header, title, intent and "more" rows extend it with the id-only constructor and give
 * their own view type and texts.
 */
public class MusicItem extends ListItem<SearchItem> {
    /** The sound of this row; null for the other rows. */
    public final SearchItem value;
    private final PlaybackSelection selection;
    private final DefaultRingtone customRingtones;

    public MusicItem(long id) {
        super(null, id);
        this.value = null;
        this.selection = null;
        this.customRingtones = null;
    }

    public MusicItem(SearchItem item, PlaybackSelection selection, DefaultRingtone customRingtones) {
        // The same sound in two sections gets two ids.
        super(item, item.uri.hashCode() * 31L + item.section.hashCode());
        this.value = item;
        this.selection = selection;
        this.customRingtones = customRingtones;
    }

    @Override
    public int getViewType() {
        return 2131624249;
    }

    public RingtoneType getProvider() {
        return value.getProvider();
    }

    public String getTitle(Context context) {
        return value.title;
    }

    public String getSubtitle() {
        return value.subtitle;
    }

    public Uri getUri() {
        return value.uri;
    }

    public int getIconRes() {
        return 0;
    }

    public int getIconTintAttr() {
        return 0;
    }

    public final boolean isSelected() {
        return selection != null && value != null && value.equals(selection.selectedItem);
    }

    public final boolean isPlaying() {
        return isSelected() && selection.playing;
    }

    /** A sound the user added that can no longer be played counts as unavailable. */
    public final boolean isAvailable() {
        CustomRingtone custom = customRingtones == null || value == null
                ? null : customRingtones.findCustom(value.uri);
        return custom == null || custom.isPlayable;
    }

    /** Selects this row's sound and plays it, or stops it when it is the one playing. */
    public final void toggle() {
        if (selection != null && value != null) {
            selection.playItem(value, !isPlaying());
        }
    }
}
