/*
 * Groups audio entries under one provider, category and title so a picker can list them,
 * optionally featured and with menu actions for each entry. Entries are added only through
 * addEntry, which builds a MusicEntry pointing back at this section and replaces any entry that
 * MusicEntry.equals deems the same while keeping its position. Section equality covers only
 * featured, provider and title. MusicEntry's equals and hashCode call into this section's equals
 * and hashCode, and leaving entries out of both keeps that mutual call from recursing.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list of ringtones that share a {@link RingtoneType} and {@link AudioCategory}.
 */
public final class MusicSection {

  /** The media provider. */
  public final RingtoneType provider;

  /** The audio category. */
  public final AudioCategory category;

  public final String title;

  /** The entries in this section. */
  public final List<MusicEntry> entries;

  /** Whether this section should be featured in the list of ringtones. */
  public final boolean featured;

  /** Actions that appear in the menu opened by tapping on entries in this section. */
  public final List<ItemProvider> menuActions;

  /**
   * A plain section: not featured and with no menu actions.
   */
  public MusicSection(RingtoneType provider, AudioCategory category, String title, int maxEntries) {
    this(provider, category, title, maxEntries, /* featured= */ false, Collections.emptyList());
  }

  public MusicSection(RingtoneType provider, AudioCategory category, String title, int maxEntries,
      boolean featured, List<ItemProvider> menuActions) {
    this.provider = provider;
    this.category = category;
    this.title = title;
    // maxEntries only sizes the backing ArrayList; more entries can still be added beyond it.
    this.entries = new ArrayList<>(maxEntries);
    this.featured = featured;
    this.menuActions = menuActions;
  }

  /**
   * Adds an entry to the section, replacing an equal entry that is already present.
   *
   * @param uri A media item's uri.
   * @param title A media item's title.
   * @param subtitle A media item's subtitle.
   * @param autogenSummary A further description of a media item.
   * @param summary A summary of a media item.
   */
  final void addEntry(Uri uri, CharSequence title, CharSequence subtitle,
                             CharSequence autogenSummary, String summary) {
    MusicEntry entry = new MusicEntry(this, uri, title, subtitle,
            autogenSummary, summary);
    // indexOf matches by MusicEntry.equals, that is a normalized uri plus an equal section, so
    // re-adding the same uri with a new title overwrites the old entry in place.
    int index = entries.indexOf(entry);
    if (index == -1) {
      // If the entry isn't in the list, add it.
      entries.add(entry);
    } else {
      // If the entry is already in the list, replace it.
      entries.set(index, entry);
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    MusicSection section = (MusicSection) o;
    return featured == section.featured &&
        provider == section.provider &&
        title.equals(section.title);
  }

  public final List<MusicEntry> getEntries() {
    // A read-only view over the live list, so entries added later still show up in it.
    return Collections.unmodifiableList(entries);
  }

  @Override
  public final int hashCode() {
    int result = provider.hashCode();
    result = 31 * result + title.hashCode();
    result = 31 * result + (featured ? 1 : 0);
    return result;
  }
}
