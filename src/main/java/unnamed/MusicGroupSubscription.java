/*
 * Gathers a MediaBrowser browse tree into MusicSections for a SectionListener, in display order.
 * When a reply's children build no entries, that reply's slot in order is replaced by its flagged
 * children, each subscribed as its own group. Arrived groups wait in groups until every id ahead
 * of them in order has arrived. The first delivery is one onSectionsLoaded batch, and later ones
 * go singly through onSectionAdded.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.util.ArrayMap;

import com.android.deskclock.R;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class MusicGroupSubscription extends MediaBrowserCompat.SubscriptionCallback {

  final BaseMediaBrowser owner;
  /**
   * Subgroup titles by id, recorded when a subgroup is subscribed and used when its children
   * arrive.
   */
  private final Map<String, String> titles = new ArrayMap<>(5);
  private final Map<String, MusicSection> groups = new ArrayMap<>(5);
  private final List<String> order = new ArrayList<>(5);
  private final List<String> pending = new ArrayList<>(20);

  private boolean initialLoad = true;

  private final String mediaId;
  private final SectionListener consumer;
  private final AudioCategory source;

  public MusicGroupSubscription(
      BaseMediaBrowser music,
      String mediaId,
      SectionListener consumer,
      AudioCategory source,
      Uri originalUri) {
    owner = music;
    this.mediaId = mediaId;
    this.consumer = consumer;
    this.source = source;
    {
      CustomRingtone entry = ClockFacade.ringtoneModel().defaultRingtone.findCustom(originalUri);
      // When the saved entry for originalUri belongs to this provider, a single-item
      // "current_selection" group is seeded first. If a section is built for it, setGroup delivers
      // it at once as the initial batch, so every later group goes through onSectionAdded.
      if (entry != null && entry.provider == music.type) {
        MediaDescriptionCompat.Builder builder = new MediaDescriptionCompat.Builder();
        builder.setTitle(entry.title);
        builder.setSubtitle(entry.artist);
        builder.setIconUri(Uri.parse(entry.imageId.value));
        builder.setMediaId(RingtoneType.getMediaId(entry.uri));
        MediaDescriptionCompat descriptionCompat = builder.build();
        order.add("current_selection");
        ImmutableList<MediaBrowserCompat.MediaItem> firstGroup =
            ImmutableList.of(
                new MediaBrowserCompat.MediaItem(descriptionCompat, 2));
        String groupTitle = music.context.getString(R.string.music_current_selection);
        setGroup(
            "current_selection",
            music.buildBrowseResult(source, ActionType.BROWSE, groupTitle, firstGroup));
      }
    }
  }

  @Override
  public final void onChildrenLoaded(String id, List<MediaBrowserCompat.MediaItem> children) {
    // Replies for a subscription that the owner has since replaced are ignored.
    if (this != owner.subscriptionCallback) return;
    // A reply for the root restarts collection: all state is cleared, and every pending subgroup
    // id is unsubscribed before pending is emptied. initialLoad is not reset.
    if (mediaId.equals(id)) {
      titles.clear();
      groups.clear();
      order.clear();
      if (owner.mediaBrowser != null) {
        for (String group : pending) {
          owner.mediaBrowser.unsubscribe(group);
        }
      }
      pending.clear();
    } else {
      Checks.checkNotNull(owner.mediaBrowser, "mediaBrowser is null");
      owner.mediaBrowser.unsubscribe(id);
      pending.remove(id);
    }
    {
      String parentTitle = titles.get(id);
      MusicSection group =
          owner.buildBrowseResult(
			  source, ActionType.BROWSE, parentTitle == null ? "root" : parentTitle, children);
      int ordinal = order.indexOf(id);
      if (ordinal == -1) {
        ordinal = order.size();
        order.add(id);
      }
      // For example, with order [root] and flagged children X and Y but no entries built, titles
      // gain X and Y, both are subscribed, and order becomes [X, Y]. Children without an id or
      // without bit 1 set are dropped.
      if (group.getEntries().isEmpty()) {
        List<String> orderAddition = new ArrayList<>(children.size());
        for (MediaBrowserCompat.MediaItem child : children) {
          MediaDescriptionCompat descriptionCompat = child.getDescription();
          String groupId = descriptionCompat.getMediaId();
          if (groupId != null && (child.getFlags() & 1) != 0) {
            CharSequence title = descriptionCompat.getTitle();
            String groupTitle =
                title == null ? owner.context.getString(R.string.music_untitled_group) : title.toString();
            titles.put(groupId, groupTitle);
            owner.mediaBrowser.subscribe(groupId, owner.createSuggestedExtras(source), this);
            pending.add(groupId);
            orderAddition.add(groupId);
          }
        }
        order.remove(ordinal);
        order.addAll(ordinal, orderAddition);
        if (orderAddition.isEmpty()) {
          setGroup(id, null);
        }
      } else {
        setGroup(id, group);
      }
    }
  }

  @Override
  public final void onChildrenLoaded(
      String parentId, List<MediaBrowserCompat.MediaItem> children, Bundle options) {
    onChildrenLoaded(parentId, children);
  }

  @Override
  public final void onError(String parentId) {
    // A failure without detail drops the group by calling setGroup with null.
    Logger2.error("Error loading children: generic");
    setGroup(parentId, null);
  }

  @Override
  public final void onError(String parentId, Bundle options) {
    Logger2.error(
        new StringBuilder(24 + String.valueOf(options).length())
            .append("Error loading children: ")
            .append(options)
            .toString());
    onError(parentId);
  }

  private final void setGroup(String mediaId, MusicSection group) {
    // A failed group leaves order so that it cannot block the groups after it; during the initial
    // load with nothing buffered, there is nothing to deliver.
    if (group == null) {
      Logger logger = owner.getLogger();
      String idString = String.valueOf(mediaId);
      logger.error(idString.length() != 0 ? "Error loading music group: ".concat(idString) : new String("Error loading music group: "));
      groups.remove(mediaId);
      order.remove(mediaId);
      if (groups.isEmpty() && initialLoad) return;
    } else {
      Logger logger = owner.getLogger();
      String idString = String.valueOf(mediaId);
      logger.info(idString.length() != 0 ? "Successfully loaded music group: ".concat(idString) : new String("Successfully loaded music group: "));
      groups.put(mediaId, group);
    }
    {
      // Delivers the leading run of arrived groups and stops at the first id still missing. With
      // order [A, B, C] and only B arrived, nothing is sent; once A arrives, A and then B go out,
      // leaving [C].
      Iterator<String> iterator = order.iterator();
      if (!initialLoad) {
        while (iterator.hasNext()) {
          MusicSection section = groups.remove(iterator.next());
          if (section == null) break;
          iterator.remove();
          consumer.onSectionAdded(section);
        }
      } else {
        List<MusicSection> list = new ArrayList<>(groups.size());
        while (iterator.hasNext()) {
          MusicSection section = groups.remove(iterator.next());
          if (section == null) break;
          iterator.remove();
          list.add(section);
        }
        if (!list.isEmpty()) {
          // Only a non-empty batch ends the initial load, so failures before any success keep
          // batching.
          initialLoad = false;
          consumer.onSectionsLoaded(list);
        }
      }
    }
  }
}
