package unnamed;

import com.android.deskclock.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One page of the sound picker: the rows of one source of sounds (a RingtoneType). Its id is the
 * source's ordinal, so the pager adapter finds a source's page with positionOf(ordinal).
 */
public final class RingtonePage extends ListItem<RingtoneType> {
    public final Object provider;
    private final List<PageEntry> entries;

    public RingtonePage(RingtoneType provider, List<PageEntry> entries) {
        super(provider, provider.ordinal());
        this.provider = provider;
        this.entries = Collections.unmodifiableList(new ArrayList<>(entries));
    }

    @Override
    public int getViewType() {
        return R.layout.recycler_view;
    }

    public List<PageEntry> getEntries() {
        return entries;
    }

    /** The row of the given sound on this page, or null when the page does not list it. */
    public EntryHolder findHolder(SearchItem item) {
        if (item == null) {
            return null;
        }
        for (PageEntry entry : entries) {
            if (entry instanceof EntryHolder && item.equals(((EntryHolder) entry).searchItem)) {
                return (EntryHolder) entry;
            }
        }
        return null;
    }

    /** The sounds of this page, in row order. */
    public List<SearchItem> getSounds() {
        List<SearchItem> sounds = new ArrayList<>();
        for (PageEntry entry : entries) {
            if (entry instanceof EntryHolder) {
                sounds.add(((EntryHolder) entry).searchItem);
            }
        }
        return sounds;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RingtonePage)) {
            return false;
        }
        RingtonePage that = (RingtonePage) o;
        return that.provider == provider && that.entries.equals(entries);
    }

    @Override
    public int hashCode() {
        return 31 * provider.hashCode() + entries.hashCode();
    }
}
