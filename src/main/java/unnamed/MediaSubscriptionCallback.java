/*
 * Collects the children of one parent media id from the model's media browser and hands them to a
 * listener as browse sections in a fixed order. pendingIds holds that order, pendingResults holds
 * sections that arrived early, titles keeps each child's display title, and subscribedIds tracks
 * the child subscriptions still open. An empty section is replaced by subscriptions to its
 * browsable children, whose results fill its place. The first ready run goes out as a batch
 * through showResults and later sections go out one by one through onSectionSelected.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat$MediaItem;
import android.support.v4.media.MediaDescriptionCompat;
import android.util.ArrayMap;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class MediaSubscriptionCallback extends MediaBrowserCallbackHolder {
    final MediaBrowserMusicModelDelegate model;
    private final Map titles;
    private final Map pendingResults;
    private final List pendingIds;
    private final String parentId;
    private final SearchResultsView listener;
    private final RingtoneDataType mediaBrowserHandle;
    private final List subscribedIds;
    private boolean firstLoad;

    public MediaSubscriptionCallback(MediaBrowserMusicModelDelegate model, String parentId, SearchResultsView listener, RingtoneDataType mediaBrowserHandle, Uri currentRingtoneUri) {
        this.titles = new ArrayMap(5);
        this.pendingResults = new ArrayMap(5);
        this.pendingIds = new ArrayList(5);
        this.subscribedIds = new ArrayList(20);
        // This stays true until the first non-empty batch reaches showResults.
        this.firstLoad = true;
        this.model = Objects.requireNonNull(model);
        this.parentId = parentId;
        this.listener = listener;
        this.mediaBrowserHandle = mediaBrowserHandle;
        CustomRingtone customRingtone = model.settings.getCustomRingtone(currentRingtoneUri);
        // Only a custom ringtone from this model's provider is offered as the current selection;
        // otherwise the order starts empty.
        if (customRingtone != null && customRingtone.provider == model.provider) {
            String title = customRingtone.title;
            String artist = customRingtone.artist;
            Uri artUri = Uri.parse(customRingtone.imageId.value);
            Uri contentUri = customRingtone.uri;
            RingtoneType provider = RingtoneType.SYSTEM;
            // This is null when the ringtone Uri has no mediaId query parameter.
            final String mediaId = contentUri.getQueryParameter("mediaId");
            MediaDescriptionCompat description = new MediaDescriptionCompat(mediaId, title, artist, null, null, artUri, null, null);
            this.pendingIds.add("current_selection");
            iuy list = iuy.q(new MediaBrowserCompat$MediaItem(description, 2));
            String hint = model.context.getString(2132017815);
            // Because current_selection is the only pending id, it goes out at once. showResults
            // gets a one-item list and firstLoad turns false, so later root sections arrive
            // through onSectionSelected.
            this.deliver("current_selection", model.buildBrowseResult(mediaBrowserHandle, ShortcutType.BROWSE, hint, list));
        }

    }

    // Sections are handed out in the order of pendingIds; the first ready ones go out as one batch.
    private final void deliver(String mediaId, SearchSection section) {
        Map results = this.pendingResults;
        // A null section marks an id with nothing to show, which leaves the order so it cannot
        // block the ids behind it. During the first load with no sections waiting, there is
        // nothing to release.
        if (section == null) {
            results.remove(mediaId);
            this.pendingIds.remove(mediaId);
            if (results.isEmpty() && this.firstLoad) {
                return;
            }
        } else {
            results.put(mediaId, section);
        }

        Iterator iterator = this.pendingIds.iterator();

        // For example, with order [a, b, c] where b and c are ready, all three go out once a
        // arrives; if b arrives while a is still pending, nothing is released.
        if (!this.firstLoad) {
            while (iterator.hasNext()) {
                SearchSection pendingResult = (SearchSection) this.pendingResults.remove(iterator.next());
                if (pendingResult == null) {
                    return;
                }

                iterator.remove();
                this.listener.onSectionSelected(pendingResult);
            }
        } else {
            List pendingResultsList = new ArrayList(this.pendingResults.size());

            while (iterator.hasNext()) {
                SearchSection pendingResult = (SearchSection) this.pendingResults.remove(iterator.next());
                if (pendingResult == null) {
                    break;
                }

                iterator.remove();
                pendingResultsList.add(pendingResult);
            }

            // An empty batch keeps firstLoad true, so the next ready section still goes out
            // through showResults.
            if (!pendingResultsList.isEmpty()) {
                this.firstLoad = false;
                this.listener.showResults(pendingResultsList);
            }
        }

    }

    @Override
    public final void onChildrenLoaded(String mediaId, List list) {
        // This identity check makes a callback the model has replaced ignore late results.
        if (this != this.model.subscriptionCallback) {
            return;
        }

        if (this.parentId.equals(mediaId)) {
            // new root loaded
            this.titles.clear();
            this.pendingResults.clear();
            this.pendingIds.clear();
            if (this.model.mediaBrowser != null) {
                for (Object subscribedId : this.subscribedIds) {
                    this.model.mediaBrowser.unsubscribe((String) subscribedId);
                }
            }

            this.subscribedIds.clear();
        } else {
            // a child section arrived, so its subscription is no longer needed
            Checks.checkNotNull(this.model.mediaBrowser, "mediaBrowser is null");
            model.mediaBrowser.unsubscribe(mediaId);
            this.subscribedIds.remove(mediaId);
        }

        // A child uses the title stored when it was subscribed; the parent has no stored title and
        // uses root.
        String hint = this.titles.containsKey(mediaId) ? (String) this.titles.get(mediaId) : "root";
        SearchSection section = this.model.buildBrowseResult(this.mediaBrowserHandle, ShortcutType.BROWSE, hint, list);
        // A child already has its slot in the order from its parent; ids not yet present, such as
        // the root after the reset above, are appended.
        int pendingIndex = this.pendingIds.indexOf(mediaId);
        if (pendingIndex == -1) {
            pendingIndex = this.pendingIds.size();
            this.pendingIds.add(mediaId);
        }

        if (section.getItems().isEmpty()) {
            // Browsable children take the place of their parent in the pending order.
            List childIds = new ArrayList(list.size());
            for (Object o : list) {
                MediaBrowserCompat$MediaItem item = (MediaBrowserCompat$MediaItem) o;
                MediaDescriptionCompat description = item.b;
                String id = description.a;
                // Only items with a non-null id and the low bit of item.a set are subscribed; the
                // rest are dropped from this section.
                if (id != null && (item.a & 1) != 0) {
                    CharSequence title = description.b;
                    // A missing title falls back to a string resource, so the child section still
                    // gets a hint.
                    this.titles.put(id, title == null ? this.model.context.getString(2132018563) : title.toString());

                    // Passing this routes the child's results back into onChildrenLoaded under the
                    // child's id.
                    this.model.mediaBrowser.subscribe(id, this.model.suggestedRootHints(this.mediaBrowserHandle), this);
                    this.subscribedIds.add(id);
                    childIds.add(id);
                }
            }

            // With order [x, y], where x is empty and has browsable children c1 and c2, the order
            // becomes [c1, c2, y]. If no child qualifies, x just leaves the order and the sections
            // waiting behind it are delivered.
            this.pendingIds.remove(pendingIndex);
            this.pendingIds.addAll(pendingIndex, childIds);
            if (childIds.isEmpty()) {
                // With no replacement ids, this call releases any sections that were waiting
                // behind the removed id.
                this.deliver(mediaId, null);
            }
        } else {
            this.deliver(mediaId, section);
        }

    }

    @Override
    public final void onError(String mediaId) {
        ((LogRecord) ((LogRecord) MediaBrowserMusicModelDelegate.LOG.atWarning()).withInjectedLogSite("com/android/deskclock/data/MediaBrowserMusicModelDelegate$MediaSubscriptionCallback", "onError", 1132, "MediaBrowserMusicModelDelegate.java")).log("Error loading children: generic");
        // Treating the id as empty keeps a failed section from holding back the sections after it.
        this.deliver(mediaId, null);
    }

    @Override
    public final void onErrorWithOptions(String mediaId, Bundle options) {
        ((LogRecord) ((LogRecord) MediaBrowserMusicModelDelegate.LOG.atWarning()).withInjectedLogSite("com/android/deskclock/data/MediaBrowserMusicModelDelegate$MediaSubscriptionCallback", "onError", 1138, "MediaBrowserMusicModelDelegate.java")).log("Error loading children: %s", options);
        // This logs once here with the options and again through onError.
        this.onError(mediaId);
    }

    @Override
    public final void onChildrenLoadedWithOptions(String mediaId, List list) {
        this.onChildrenLoaded(mediaId, list);
    }
}
