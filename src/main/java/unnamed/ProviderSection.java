/*
 * Holds one provider's search results as ordered groups of rows keyed by search section and
 * decides which rows show. showResults rebuilds every group, and onSectionSelected builds one
 * group: a title row, optional primary and secondary intent rows, and one row per search item.
 * After notifying, it lets the playback selection resolve a pending URI against those items.
 * getVisibleItems flattens the groups and collapses long ones unless they are expanded, while
 * findItem searches every row.
 */
package unnamed;

import android.util.ArraySet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ProviderSection extends ListItem<RingtoneType> implements SearchResultsView {
    /**
     * LinkedHashMap keeps groups in first-insertion order, which is display order; putting a
     * section again replaces its rows without moving it.
     */
    private final Map sectionItems = new LinkedHashMap();
    /**
     * Sections shown in full. showResults clears this set, and expandSection, onSectionSelected
     * and the view holder's more-results click add to it.
     */
    public final Set expandedSections = new ArraySet();

    private final PlaybackSelection playbackSelection;
    private final DefaultRingtone defaultRingtone;

    public ProviderSection(RingtoneType provider,
            PlaybackSelection playbackSelection, DefaultRingtone toneModel) {
        super(provider, provider.ordinal());
        this.playbackSelection = playbackSelection;
        this.defaultRingtone = toneModel;
    }

    @Override
    public final int getViewType() {
        return 2131624250;
    }

    public final MusicItem findItem(SearchItem item) {
        // Searches all items, including those hidden in collapsed sections.
        List items = new ArrayList(5 * 14);
        Map sectionItems = this.sectionItems;
        int sectionCount = sectionItems.size();
        for (int i = 0; i < sectionCount; i++) {
            List moreItems = (List) sectionItems.get(sectionItems.keySet().toArray()[i]);
            items.addAll(moreItems);
        }

        int itemCount = items.size();
        for (int i = 0; i < itemCount; i++) {
            MusicItem testItem = (MusicItem) items.get(i);
            // The first row in display order whose value equals the search item wins; null means
            // no row matched.
            if (item.equals(testItem.value)) {
                return testItem;
            }
        }
        return null;
    }

    public final List getVisibleItems() {
        List searchItems = new ArrayList();

        Map sectionItems = this.sectionItems;
        int sectionCount = sectionItems.size();
        for (int i = 0; i < sectionCount; i++) {
            SearchSection section = (SearchSection) sectionItems.keySet().toArray()[i];
            List items = (List) sectionItems.get(section);

            // Collapsed sections show their first five items and a row for the rest.
            if (!this.expandedSections.contains(section)) {
                int itemCount = items.size();
                // A group collapses only above six rows. Seven rows become the first five, which
                // include the title row, plus a more-results row counting 7 - 5 = 2.
                if (itemCount > 6) {
                    List visibleItems = new ArrayList(6);
                    int visibleItemCount = 5;
                    visibleItems.addAll(items.subList(0, 5));

                    int moreItemCount = itemCount - visibleItemCount;
                    visibleItems.add(new MoreResultsItem(section, moreItemCount));
                    items = visibleItems;
                }
            }

            searchItems.addAll(items);
        }

        return searchItems;
    }

    /**
     * Notifies even when the section was already expanded.
     */
    @Override
    public final void expandSection(SearchSection section) {
        expandedSections.add(section);
        notifyChanged();
    }

    /** Adds or replaces one section's rows. */
    public final void onSectionSelected(SearchSection section) {
        List items = new ArrayList(section.getItems().size());
        items.add(new SectionTitleItem(section));

        if (section.primaryIntent != null) {
            items.add(new PrimaryIntentItem(section));
        }
        if (section.secondaryIntent != null) {
            items.add(new SecondaryIntentItem(section));
        }

        Iterator iterator = section.getItems().iterator();
        while (iterator.hasNext()) {
            SearchItem item = (SearchItem) iterator.next();
            MusicItem itemObj = new MusicItem(item, this.playbackSelection, this.defaultRingtone);
            items.add(itemObj);
        }

        // Re-selecting a section replaces its rows but keeps its position and its expanded state.
        sectionItems.put(section, items);
        // The device's own sounds are listed whole; music sections collapse when long.
        if (item == RingtoneType.SYSTEM) {
            this.expandedSections.add(section);
        }

        notifyChanged();

        // Only this section's search items are passed, not the whole provider's.
        this.playbackSelection.resolvePendingUri(section.getItems());
    }

    @Override
    public final void showResults(List sectionList) {
        // With an empty list, the section ends up with no rows, and notifyChanged happens here.
        sectionItems.clear();

        // Expansion is reset as well, so rebuilt groups start collapsed unless onSectionSelected
        // expands them again.
        expandedSections.clear();

        Iterator iterator = sectionList.iterator();
        while (iterator.hasNext()) {
            SearchSection section = (SearchSection) iterator.next();
            onSectionSelected(section);
        }
        // With a non-empty list, each onSectionSelected call has already notified once per
        // section.
        if (sectionList.isEmpty()) {
            notifyChanged();
        }
    }
}
