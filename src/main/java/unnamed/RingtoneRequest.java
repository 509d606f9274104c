/*
 * Holds the ringtone items of one provider and category, identified by provider, id and intent.
 * Items are added or replaced through addItem and exposed read-only through getItems; equality
 * ignores category, items and sources.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * A group of ringtone items offered by one provider.
 */
public final class RingtoneRequest {
    public final RingtoneType provider;
    public final AlarmChannel category;
    public final String id;
    /**
     * Changed only by addItem; callers see it through a read-only view.
     */
    private final List<RingtoneItem> items;
    public final     Intent          intent;
    public final     List<RingtoneSource> sources;

    public RingtoneRequest(final RingtoneType provider,
                           final AlarmChannel category, final String id, final int capacity) {
        // Defaults to a null intent and an empty, immutable source list.
        this(provider, category, id, capacity, null, Collections.emptyList());
    }

    public RingtoneRequest(final RingtoneType provider,
                           final AlarmChannel category, final String id,
                           final int capacity, Intent intent,
                           final List<RingtoneSource> sources) {
        this.provider = provider;
        this.category = category;
        this.id = id;
        // capacity is only the starting list capacity, not a limit; a negative value makes
        // ArrayList throw IllegalArgumentException.
        this.items = new ArrayList<RingtoneItem>(capacity);
        this.intent = intent;
        this.sources = sources;
    }

    public final List<RingtoneItem> getItems() {
        // The view is live, so items added later through addItem show up in it.
        return Collections.unmodifiableList(this.items);
    }

    /**
     * Adds the item, or replaces an equal one already present.
     */
    final void addItem(final Uri uri, final CharSequence title, final CharSequence subtitle,
                       final CharSequence artist, final String extra) {
        final RingtoneItem ringtoneItem = new RingtoneItem(this, uri, title, subtitle, artist, extra);
        final List<RingtoneItem> items = this.items;
        // indexOf finds the first item equal under RingtoneItem.equals; replacing it in place
        // keeps its position, so a re-added item does not move to the end.
        int index = items.indexOf(ringtoneItem);
        if (index == -1) {
            items.add(ringtoneItem);
        } else {
            items.set(index, ringtoneItem);
        }
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }

        if (other == null || this.getClass() != other.getClass()) {
            return false;
        }

        final RingtoneRequest that = (RingtoneRequest) other;
        // id must be non-null here or equals throws; intent may be null on either side, since
        // Objects.equals handles that.
        return provider == that.provider &&
                    id.equals(that.id) &&
                    Objects.equals(this.intent, that.intent);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(provider, id, intent);
    }
}
