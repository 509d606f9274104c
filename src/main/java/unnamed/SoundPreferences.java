package unnamed;

import android.net.Uri;

import java.util.List;
import java.util.Objects;

/**
 * The sound picker's selection over MusicEntry rows (RingtoneItem, RingtoneItemViewHolder,
 * RingtoneLoader, AlarmGroupItem): the selected entry, whether it plays, the entry last clicked,
 * and a Uri waiting for its entry to be loaded. It works as PlaybackSelection does for SearchItem
 * rows: playing an entry sends a play request for its category, stopping sends a stop request.
 */
public final class SoundPreferences {

    private final RingtoneModel host;

    public MusicEntry selectedEntry;
    public boolean playing;

    /** The entry whose row was clicked last. */
    public MusicEntry clickedEntry;

    private Uri pendingUri;
    private boolean pendingAutoPlay;

    public SoundPreferences(RingtoneModel host) {
        this.host = host;
    }

    /** The Uri waiting to be selected, else the selected entry's Uri, else null. */
    public final Uri getSelectedUri() {
        if (pendingUri != null) {
            return pendingUri;
        }
        return selectedEntry != null ? selectedEntry.uri : null;
    }

    /**
     * Selects the Uri once an entry with it is loaded (onEntriesAdded); autoPlay plays it then. A
     * null Uri may only come with autoPlay false: that pair clears the waiting Uri.
     */
    public final void selectUri(Uri uri, boolean autoPlay) {
        if (uri == null && autoPlay) {
            throw new IllegalArgumentException("Cannot play null selections");
        }
        pendingUri = uri;
        pendingAutoPlay = autoPlay;
    }

    /**
     * Selects the entry and plays or stops it. Nothing happens when both the entry and the play flag
     * are unchanged; a null entry may only come with play false.
     */
    public final void selectEntry(MusicEntry entry, boolean play) {
        if (entry == null && play) {
            throw new IllegalArgumentException("Cannot play null MusicEntry");
        }
        if (Objects.equals(entry, selectedEntry) && play == playing) {
            return;
        }
        // The silent sound plays only for its haptics, and only where they can play.
        if (play && SilentRingtone.URI.equals(entry.uri)) {
            play = host.isHapticsPlayable(entry.uri);
        }
        DataModel dataModel = DataModel.INSTANCE;
        if (playing && !play) {
            dataModel.setProviderData(new StopRequest(selectedEntry.getCategory()));
        } else if (play && (!playing || !entry.uri.equals(selectedEntry.uri))) {
            PlayMusicRequestBuilder request = new PlayMusicRequestBuilder(entry.uri,
                    entry.getCategory(), ActionType.BROWSE, EventCategory.PREVIEW_RINGTONE);
            request.vibrate = host.isHapticsPlayable(entry.uri);
            dataModel.notifyProviderChanged(request.build());
        }
        // Every selection change clears the waiting Uri.
        selectUri(null, false);
        selectedEntry = entry;
        playing = play;
    }

    /** Selects the waiting Uri's entry among newly loaded entries, if one matches. */
    public final void onEntriesAdded(List<MusicEntry> entries) {
        final Uri uri = pendingUri;
        if (uri == null) {
            return;
        }
        for (MusicEntry entry : entries) {
            if (uri.equals(entry.uri)) {
                selectEntry(entry, pendingAutoPlay);
                return;
            }
        }
    }
}
