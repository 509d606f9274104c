package unnamed;

import android.content.Context;

import com.android.deskclock.R;

/**
 * The page row of one sound (a SearchItem). It shows the sound's title and whether it is the
 * picker's current selection; refresh rebinds the row when the selection moves to or from it.
 */
public final class EntryHolder extends PageEntry {
    public final SearchItem searchItem;
    private final PlaybackSelection selection;
    /** Whether the user may remove this sound (one of the user's own sounds). */
    public final boolean removable;

    public EntryHolder(SearchItem searchItem, PlaybackSelection selection, boolean removable) {
        super(searchItem, searchItem.uri.hashCode() * 31L + searchItem.section.hashCode());
        this.searchItem = searchItem;
        this.selection = selection;
        this.removable = removable;
    }

    @Override
    public int getViewType() {
        return R.layout.ringtone_sound_row;
    }

    @Override
    public CharSequence getTitle(Context context) {
        return searchItem.title;
    }

    public boolean isSelected() {
        return searchItem.equals(selection.selectedItem);
    }

    public boolean isPlaying() {
        return isSelected() && selection.playing;
    }

    /** Rebinds the row; the argument says what changed (1: the selection). */
    public void refresh(int change) {
        notifyChanged();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EntryHolder && ((EntryHolder) o).searchItem.equals(searchItem)
                && ((EntryHolder) o).removable == removable;
    }

    @Override
    public int hashCode() {
        return searchItem.hashCode();
    }
}
