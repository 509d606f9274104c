/*
 * Groups search results under one provider, data type and title, with optional intents and labels.
 * Items are added only through addItem, which builds each SearchItem against this section and
 * keeps at most one item per equal SearchItem. Callers read the items through a read-only view.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import java.util.Collections;
import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

/**
 * A section of search results: a group of {@link SearchItem} items with a common dataType and
 * {@link RingtoneType}.
 */
public final class SearchSection {
  public final RingtoneType provider;
  public final RingtoneDataType dataType;
  public final String title;
  private final List<SearchItem> items;
  public final Intent primaryIntent;
  public final Intent secondaryIntent;
  public final List<String> labels;

  public SearchSection(
      RingtoneType provider, RingtoneDataType dataType, String sectionTitle, int initialCapacity) {
    // The short form has no intents and an empty label list.
    this(provider, dataType, sectionTitle, initialCapacity, null, null, java.util.Collections.<String>emptyList());
  }

  public SearchSection(
      RingtoneType provider,
      RingtoneDataType dataType,
      String sectionTitle,
      int initialCapacity,
      Intent primaryIntent,
      Intent secondaryIntent,
      List<String> labels) {
    this.provider = provider;
    this.dataType = dataType;
    this.title = sectionTitle;
    // initialCapacity only presizes the list; it does not limit how many items can be added.
    this.items = new ArrayList<>(initialCapacity);
    this.primaryIntent = primaryIntent;
    this.secondaryIntent = secondaryIntent;
    this.labels = labels;
  }

  /** Returns the list of items in this {@link SearchSection}. */
  public List<SearchItem> getItems() {
    // The view shows later addItem calls but rejects changes made through it.
    return Collections.unmodifiableList(items);
  }

  /** Adds a {@link SearchItem} to the list of items, replacing an equal one. */
  public void addItem(
      Uri sourceUri,
      CharSequence title,
      CharSequence subtitle,
      CharSequence caption,
      ImageId imageId) {
    SearchItem item = new SearchItem(this, sourceUri, title, subtitle, caption, imageId);
    // Adding A with URI u1, then B with u2, then A2 with u1 gives [A2, B], because a replacement
    // keeps the original position.
    int index = items.indexOf(item);
    if (index == -1) {
      items.add(item);
    } else {
      items.set(index, item);
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }

    SearchSection that = (SearchSection) obj;

    // dataType, labels and items are not compared, so sections that differ only in those are
    // equal; hashCode uses a subset of the compared fields.
    return this.provider == that.provider
        && this.title.equals(that.title)
        && Objects.equals(this.primaryIntent, that.primaryIntent)
        && Objects.equals(this.secondaryIntent, that.secondaryIntent);
  }

  @Override
  public int hashCode() {
    return Objects.hash(provider, title, primaryIntent);
  }
}
