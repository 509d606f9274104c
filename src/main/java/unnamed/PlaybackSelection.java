/*
 * Tracks which search item is selected and whether it is playing. It turns changes into play or
 * stop requests on DataModel.INSTANCE, then notifies listeners. A pending URI can be recorded
 * before the item list is known, and resolvePendingUri later matches it to an item and plays it
 * with the recorded flag. For the silent ringtone, playItem replaces the caller's play flag.
 * getCurrentUri prefers the pending URI over the selected item's URI.
 */
package unnamed;

import android.net.Uri;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

/**
 * The playback state of a music selection.
 */
public final class PlaybackSelection {

    private final RingtoneModel host;

    private final List listeners = new ArrayList();

    public SearchItem selectedItem;

    private Uri pendingUri;
    private boolean pendingAutoPlay;

    public boolean playing;
    public boolean autoPlay;

    public SearchItem queuedItem;

    /** Whether the alarm being edited can play haptics; the picker sets it from its intent. */
    public boolean hapticsAvailable;

    public PlaybackSelection(RingtoneModel host) {
        this.host = host;
    }

    public final Uri getCurrentUri() {
        Uri result = pendingUri;
        if (result != null) {
            return result;
        }
        SearchItem i = selectedItem;
        if (i != null) {
            result = i.uri;
        } else {
            result = null;
        }
        return result;
    }

    public final void addListener(SelectionListener listener) {
        listeners.add(listener);
    }

    public final void removeListener(SelectionListener listener) {
        listeners.remove(listener);
    }

    /**
     * Rejects autoPlay without a URI; passing (null, false) clears any pending request.
     */
    public final void setPendingUri(Uri uri, boolean autoPlay) {
        if (uri == null && autoPlay) {
            throw new IllegalArgumentException("Cannot play null selections");
        }
        pendingUri = uri;
        pendingAutoPlay = autoPlay;
    }

    public final void playItem(SearchItem item, boolean play) {
        if (item == null && play) {
            throw new IllegalArgumentException("Cannot play null MusicItem");
        }
        // This check runs before the silent ringtone override, so a repeated call with an
        // unchanged item and flag returns even if the override would change the flag.
        if (Objects.equals(item, selectedItem) && play == this.playing) {
            return;
        }
        if (item != null) {
            Uri u = item.uri;
            // For the silent ringtone the caller's flag is ignored. It plays only when autoPlay is
            // set and the host can play its haptics.
            if (SilentRingtone.URI.equals(u)) {
                if (!autoPlay || !host.isHapticsPlayable(u)) {
                    play = false;
                } else {
                    play = true;
                }
            }
        }

        DataModel settings = DataModel.INSTANCE;
        // This stops the current item by sending a stop request for its data type. It relies on
        // selectedItem being non-null while playing.
        if (playing && !play) {
            RingtoneDataType selectedItemType = selectedItem.getDataType();
            settings.setProviderData(new StopRequest(MusicSearchBridge.categoryOf(selectedItemType)));
        } else {
            Uri old;
            if (playing) {
                old = selectedItem.uri;
            } else {
                old = null;
            }
            Uri neww;
            if (play) {
                neww = item.uri;
            } else {
                neww = null;
            }
            // A play request goes out only when the new URI differs from the one already playing.
            // Reselecting the playing item with play true sends nothing.
            if (neww != null && !neww.equals(old)) {
                // 3 previews with the sound's haptics, 1 the sound alone.
                int behavior;
                if (autoPlay && host.isHapticsPlayable(item.uri)) {
                    behavior = 3;
                } else {
                    behavior = 1;
                }
                RingtoneDataType type = item.getDataType();
                ActionType session = ActionType.BROWSE;
                EventCategory source = EventCategory.PREVIEW_RINGTONE;
                // The item must report a data type, or this throws before any request is sent.
                if (type == null) {
                    throw new IllegalArgumentException("dataType may not be null");
                }
                PlayMusicRequestBuilder request = new PlayMusicRequestBuilder(
                        neww, MusicSearchBridge.categoryOf(type), session, source);
                request.vibrate = behavior == 3;
                settings.notifyProviderChanged(request.build());
            }
        }
        // Any pending URI is dropped once an item is chosen, whether or not it plays.
        setPendingUri(null, false);
        SearchItem previous = selectedItem;
        selectedItem = item;
        playing = play;
        // Listeners get the previous and current item only after selectedItem and playing are
        // updated.
        for (SelectionListener listener : (List<SelectionListener>) listeners) {
            listener.onSelectionChanged(previous, selectedItem);
        }
    }

    /**
     * Clears pendingAutoPlay in any case. Only while playing does it stop the selected item and
     * notify listeners with that same item as both old and new; pendingUri is kept.
     */
    public final void restartPlayback() {
        pendingAutoPlay = false;
        if (playing) {
            playing = false;
            DataModel.INSTANCE.setProviderData(new StopRequest(MusicSearchBridge.categoryOf(selectedItem.getDataType())));
            for (SelectionListener listener : (List<SelectionListener>) listeners) {
                SearchItem item = selectedItem;
                listener.onSelectionChanged(item, item);
            }
        }
    }

    /**
     * If the pending URI is already selected, it replays that item with the recorded flag.
     * Otherwise it searches the list, and a list with no match, including an empty one, leaves the
     * pending URI for a later call.
     */
    public final void resolvePendingUri(List items) {
        Uri uri = pendingUri;
        if (uri != null) {
            SearchItem i = selectedItem;
            if (i != null && i.uri.equals(uri)) {
                playItem(selectedItem, pendingAutoPlay);
                setPendingUri(null, false);
                return;
            }
            // playItem clears pendingUri, so after the first match the loop compares against null
            // and plays no further items.
            for (SearchItem item : (List<SearchItem>) items) {
                if (item.uri.equals(pendingUri)) {
                    playItem(item, pendingAutoPlay);
                }
            }
        }
    }
}
