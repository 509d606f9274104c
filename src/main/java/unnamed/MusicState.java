package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Music state behind ClockRegistry. The selection is created lazily by getMusicSelection.
 */
public final class MusicState {

    public RingtoneType currentItem;

    public PlaybackSelection selection;

    /** The search screen's own selection (RingtoneSearchActivity), created there on first use. */
    public PlaybackSelection pendingSelection;

    /** Listeners notified when {@link #currentItem} changes. */
    public final List itemListeners = new ArrayList();

    public final RingtoneModel host;

    public MusicState(RingtoneModel host) {
        this.host = host;
    }
}
