/*
 * Turns a media browser tree into groups of ringtone requests and hands them to a RequestListener
 * in tree order. The constructor may seed a "current_selection" group from the alarm repository.
 * onChildrenLoaded turns each loaded node into a result list; when that list is empty, it
 * subscribes to the node's browsable children and queues their ids in the node's place. pendingIds
 * fixes the delivery order, groups holds finished lists that are waiting on earlier ids, and
 * titles passes each child's title from the parent's load to its own.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat$MediaItem;
import android.support.v4.media.MediaDescriptionCompat;
import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class ChildrenSubscriptionCallback extends SubscriptionCallbackBase {
    private final RequestListener callback;
    /**
     * True until the first non-empty batch goes out through onRequestsChanged; after that, groups
     * go out one at a time through onRequestAdded.
     */
    private boolean firstLoad = true;
    final MediaBrowserProvider delegate;
    /**
     * Ids in the order their groups must reach the listener; a group is delivered only after every
     * id before it has been delivered or dropped.
     */
    private final List<String> pendingIds = new ArrayList(5);
    private final Map<String, RingtoneRequest> groups = new ArrayMap(5);
    private final String parentId;
    private final AlarmChannel options;
    private final Map<String, String> titles = new ArrayMap(5);
    /**
     * Child ids this callback subscribed to, so that a reload of the parent can unsubscribe them
     * all.
     */
    private final List<String> subscribedIds = new ArrayList(20);

    public ChildrenSubscriptionCallback(MediaBrowserProvider delegate, String parentId, RequestListener requestListener, AlarmChannel options, Uri uri) {
        this.delegate = delegate;
        this.parentId = parentId;
        this.callback = requestListener;
        this.options = options;
        AlarmItem alarm = delegate.getAlarmRepository().findByUri(uri);
        if (alarm == null || alarm.type != delegate.providerType) {
            return;
        }
        MediaDescriptionBuilder mediaDescriptionBuilder = new MediaDescriptionBuilder();
        mediaDescriptionBuilder.title = alarm.title;
        mediaDescriptionBuilder.subtitle = alarm.subtitle;
        mediaDescriptionBuilder.iconUri = Uri.parse(alarm.uriString);
        mediaDescriptionBuilder.mediaId = PremiumNoticeProvider.toMediaId(alarm.name);
        MediaDescriptionCompat description = mediaDescriptionBuilder.build();
        // The id is queued before delivery so the current selection takes the first slot and goes
        // out ahead of any browsed group.
        this.pendingIds.add("current_selection");
        eby selection = eby.r(new MediaBrowserCompat$MediaItem(description, 2));
        String title = delegate.context.getString(2131886606);
        RingtoneRequest currentSelection = delegate.createResultList(options, ShortcutType.BROWSE, title, selection);
        deliverGroup("current_selection", currentSelection);
    }

    /**
     * Stores a finished group, or drops a failed one when ringtoneRequest is null, then delivers
     * the leading run of pendingIds whose groups are ready. Example: with pendingIds [a, b, c] and
     * only b ready, nothing goes out; when a then arrives, a and b are delivered and c stays
     * pending.
     */
    private final void deliverGroup(String id, RingtoneRequest ringtoneRequest) {
        if (ringtoneRequest == null) {
            Logger logger = this.delegate.getLogger();
            String idText = String.valueOf(id);
            logger.debug(idText.length() != 0 ? "Error loading music group: ".concat(idText) : new String("Error loading music group: "));
            this.groups.remove(id);
            this.pendingIds.remove(id);
            // A failure during the first load, with no other group finished, leaves nothing to
            // flush, so the method returns early.
            if (this.groups.isEmpty() && this.firstLoad) {
                return;
            }
        } else {
            Logger logger = this.delegate.getLogger();
            String idText = String.valueOf(id);
            logger.debug(!idText.isEmpty() ? "Successfully loaded music group: ".concat(idText) : new String("Successfully loaded music group: "));
            this.groups.put(id, ringtoneRequest);
        }
        Iterator<String> iterator = this.pendingIds.iterator();
        // After the first batch, each ready group is sent on its own, stopping at the first id
        // whose group has not arrived.
        if (!this.firstLoad) {
            while (iterator.hasNext()) {
                RingtoneRequest group = this.groups.remove(iterator.next());
                if (group == null) {
                    return;
                }
                iterator.remove();
                this.callback.onRequestAdded(group);
            }
            return;
        }
        ArrayList readyGroups = new ArrayList(this.groups.size());
        while (iterator.hasNext()) {
            RingtoneRequest group = this.groups.remove(iterator.next());
            if (group == null) {
                break;
            }
            iterator.remove();
            readyGroups.add(group);
        }
        // firstLoad is cleared only once a non-empty batch is sent, so an earlier call that finds
        // the leading id not ready keeps batching in place.
        if (!readyGroups.isEmpty()) {
            this.firstLoad = false;
            this.callback.onRequestsChanged(readyGroups);
        }
    }

    @Override
    public final void onChildrenLoaded(String id, List<MediaBrowserCompat$MediaItem> list) {
        // Loads that reach a callback the provider no longer holds as its subscription are
        // ignored.
        if (this == this.delegate.subscription) {
            // A load of the parent restarts the whole tree: every child subscription is dropped
            // and all queued state is reset.
            if (this.parentId.equals(id)) {
                this.titles.clear();
                this.groups.clear();
                this.pendingIds.clear();
                if (this.delegate.mediaBrowser != null) {
                    for (String subscribedId : this.subscribedIds) {
                        this.delegate.mediaBrowser.unsubscribe(subscribedId);
                    }
                }
                this.subscribedIds.clear();
            } else {
                Checks.checkNotNull(this.delegate.mediaBrowser, "mediaBrowser is null");
                this.delegate.mediaBrowser.unsubscribe(id);
                this.subscribedIds.remove(id);
            }
            String groupTitle = this.titles.get(id);
            // Groups with no title recorded from a parent, such as the parent itself, are titled
            // "root".
            RingtoneRequest resultList = this.delegate.createResultList(this.options, ShortcutType.BROWSE, groupTitle == null ? "root" : groupTitle, list);
            int indexOf = this.pendingIds.indexOf(id);
            if (indexOf == -1) {
                indexOf = this.pendingIds.size();
                this.pendingIds.add(id);
            }
            // An empty result list makes the node a folder that is expanded into its children
            // instead of being delivered.
            if (resultList.getItems().isEmpty()) {
                ArrayList childIds = new ArrayList(list.size());
                for (MediaBrowserCompat$MediaItem mediaItem : list) {
                    MediaDescriptionCompat mediaDescription = mediaItem.b;
                    String childId = mediaDescription.a;
                    // Flag 1 marks a browsable item whose children are loaded as a separate group.
                    if (childId != null && (mediaItem.a & 1) != 0) {
                        CharSequence childTitle = mediaDescription.b;
                        String childTitleText = childTitle != null ? childTitle.toString() : this.delegate.context.getString(2131886974);
                        this.titles.put(childId, childTitleText);
                        this.delegate.mediaBrowser.subscribe(childId, this.delegate.buildSuggestedBundle(this.options), this);
                        this.subscribedIds.add(childId);
                        childIds.add(childId);
                    }
                }
                // The empty group's slot is replaced by its browsable child ids at the same
                // position, so delivery follows tree order. With no browsable children the id is
                // removed and any ready groups behind it are flushed.
                this.pendingIds.remove(indexOf);
                this.pendingIds.addAll(indexOf, childIds);
                if (childIds.isEmpty()) {
                    deliverGroup(id, null);
                }
                return;
            }
            deliverGroup(id, resultList);
        }
    }

    @Override
    public final void onError(String id) {
        Logger2.debug("Error loading children: generic");
        deliverGroup(id, null);
    }

    @Override
    public final void onErrorWithOptions(String id, Bundle bundle) {
        String bundleText = String.valueOf(bundle);
        Logger2.debug(new StringBuilder(bundleText.length() + 24).append("Error loading children: ").append(bundleText).toString());
        onError(id);
    }

    @Override
    public final void onChildrenDelivered(String id, List<MediaBrowserCompat$MediaItem> list) {
        onChildrenLoaded(id, list);
    }
}
