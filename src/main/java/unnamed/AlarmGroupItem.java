/*
 * List item for one RingtoneType that holds the rows of that type's music sections, grouped by
 * section, and records which sections are expanded. Section callbacks rebuild this data:
 * onSectionsLoaded resets it and onSectionAdded appends one section, then notifyChanged makes the
 * bound holder bind again. getVisibleItems flattens all groups into one list and applies the
 * collapse rule.
 */
package unnamed;

import android.util.ArraySet;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AlarmGroupItem extends ListItem<RingtoneType> implements SectionListener
{
    /**
     * LinkedHashMap keeps the sections in the order they were added, which is the order the rows
     * are shown in.
     */
    private final Map<MusicSection, List<RingtoneItem>> itemsByGroup;
    public final Set<MusicSection> expandedGroups;
    private final SoundPreferences callbacks;
    
    public AlarmGroupItem(final RingtoneType ringtoneType, final SoundPreferences callbacks) {
        super(ringtoneType, ringtoneType.ordinal());
        this.itemsByGroup = new LinkedHashMap<MusicSection, List<RingtoneItem>>();
        this.expandedGroups = new ArraySet<MusicSection>();
        this.callbacks = callbacks;
    }
    
    /**
     * Linear search over every section's rows that compares the entry with each row's data. It
     * returns the first match, or null when there is none.
     */
    public final RingtoneItem findItem(final MusicEntry musicEntry) {
        final List<RingtoneItem> list = new ArrayList<RingtoneItem>(70);
        for (final List<RingtoneItem> groupItems : this.itemsByGroup.values()) {
            list.addAll(groupItems);
        }
        for (final RingtoneItem ringtoneItem : list) {
            if (musicEntry.equals(ringtoneItem.data)) {
                return ringtoneItem;
            }
        }
        return null;
    }
    
    @Override
    public final int getViewType() {
        return 2131558587;
    }
    
    public final List<RingtoneItem> getVisibleItems() {
        final List list = new ArrayList();
        for (final MusicSection musicSection : this.itemsByGroup.keySet()) {
            List groupItems = this.itemsByGroup.get(musicSection);
            final int size = groupItems.size();
            // Groups that are not expanded show their first five entries and an item counting the rest.
            if (!this.expandedGroups.contains(musicSection) && size > 6) {
                final List truncated = new ArrayList(6);
                truncated.addAll(groupItems.subList(0, 5));
                truncated.add(new CountLabelItem(musicSection, size - 5));
                groupItems = truncated;
            }
            list.addAll(groupItems);
        }
        return list;
    }
    
    @Override
    public final void onDataChanged() {
    }
    
    @Override
    public final void onSectionAdded(final MusicSection musicSection) {
        // Rows are built in this order: a title header, a default row if the section is featured,
        // then one RingtoneItem per entry.
        final List<RingtoneItem> list = new ArrayList<RingtoneItem>(musicSection.getEntries().size());
        list.add(new TitledItem(musicSection));
        if (musicSection.featured) {
            list.add(new DefaultRingtoneItem(musicSection));
        }
        for (final MusicEntry musicEntry : musicSection.getEntries()) {
            list.add(new RingtoneItem(musicEntry, this.callbacks));
        }
        // put replaces the rows of a section that is already present instead of adding a second
        // copy.
        this.itemsByGroup.put(musicSection, list);
        // For a type that is not collapsible, every section starts expanded, so the count row
        // never appears.
        if (!this.data.collapsible) {
            this.expandedGroups.add(musicSection);
        }
        this.notifyChanged();
        this.callbacks.onEntriesAdded(musicSection.getEntries());
    }
    
    @Override
    public final void onSectionsLoaded(final List<MusicSection> list) {
        // Both collections are cleared first, so sections missing from the new list disappear and
        // all sections start collapsed again.
        this.itemsByGroup.clear();
        this.expandedGroups.clear();
        for (final MusicSection musicSection : list) {
            this.onSectionAdded(musicSection);
        }
    }
}
