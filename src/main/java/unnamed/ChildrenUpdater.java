/*
 * Copies the listener's current search items into the listener itself, acting as an adapter, but
 * only while this updater is the model's active search callback.
 */
package unnamed;

import java.util.Objects;

import java.util.List;

public final class ChildrenUpdater extends BundleUtils {
    public final RingtoneDataType mediaBrowserHandle;
    public final SearchResultsView listener;
    public final MediaBrowserMusicModelDelegate model;

    public ChildrenUpdater(MediaBrowserMusicModelDelegate model, RingtoneDataType mediaBrowserHandle,
            SearchResultsView listener) {
        this.mediaBrowserHandle = mediaBrowserHandle;
        this.listener = listener;
        // Only the model is checked for null; the handle and listener are stored as given.
        this.model = Objects.requireNonNull(model);
    }

    @Override
    public final void notifyChildren() {
        // The identity comparison means an updater the model has since replaced does nothing, even
        // if it holds the same listener.
        if (this == this.model.searchCallback) {
            SearchResultsView searchResultsView = this.listener;
            // The listener must be both a SearchResultsPresenter and an AlarmAdapter, or these
            // casts throw.
            List list = ((SearchResultsPresenter) searchResultsView).items;
            ((AlarmAdapter) searchResultsView).setItems(list);
        }
    }
}
