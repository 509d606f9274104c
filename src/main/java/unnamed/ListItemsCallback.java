/*
 * Handles one page of browse results for a node of a RecommendedRootsRequest. Playable leaf items
 * with a uri become entries of a MusicSection, and stored ringtone entries for the same uri are
 * refreshed when their title, subtitle or image changed. If no entry results, the node is replaced
 * in the request's order by its child nodes and a child request with its own ListItemsCallback is
 * issued for each. Otherwise, or when there are no children, the section or null is stored under
 * the node's id.
 */
package unnamed;

import android.net.Uri;

import com.spotify.protocol.types.ChildrenPageRequest;
import com.spotify.protocol.types.ImageUri;
import com.spotify.protocol.types.ListItem;
import com.spotify.protocol.types.ListItems;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

final class ListItemsCallback implements ResultDataCallback {
  final RecommendedRootsRequest owner;
  private final AudioCategory parent;
  private final String parentId;
  private final String title;
  private final WakeSleepMode options;

  public ListItemsCallback(RecommendedRootsRequest request, AudioCategory category, String parentId, String title, WakeSleepMode options) {
    this.owner = request;
    this.parent = category;
    this.parentId = parentId;
    this.title = title;
    this.options = options;
  }

  @Override public final void onResult(Object result) {
    ListItems listItems = (ListItems)result;
    MusicSection musicSection = new MusicSection(RingtoneType.SPOTIFY, this.parent, this.title, listItems.items.length, false, this.owner.host.getModels());
    int length = listItems.items.length;
    for (int i = 0; i < length; i++) {
      ListItem item = listItems.items[i];
      // Items with children are skipped here even if playable; they are used only when no leaf
      // qualifies.
      if (item.playable && !item.hasChildren) {
        String uri = item.uri;
        if (uri != null) {
          Uri itemUri = this.owner.host.providerInfo.resolveUri(Uri.parse(uri));
          ImageUri imageUri = item.imageUri;
          String image;
          if (imageUri == null) {
            image = null;
          } else {
            image = imageUri.raw;
          }
          AppContainer appContainer = this.owner.host.getAppContainer();
          String itemTitle = item.title;
          String subtitle = item.subtitle;
          RingtoneEntry entry = appContainer.findEntry(itemUri);
          if (entry != null) {
            RingtoneEntry existing;
            // A matching stored entry keeps its id, kind, uri and extras; only title, subtitle and
            // image are replaced.
            if (entry.title.equals(itemTitle) && Objects.equals(entry.subtitle, subtitle) && Objects.equals(entry.imageUri, image)) {
              existing = entry;
            } else {
              existing = entry;
              entry = new RingtoneEntry(entry.id, entry.kind, entry.uri, itemTitle, subtitle, image, entry.extras);
            }
            // Refresh a stored entry whose metadata changed.
            if (entry != existing) {
              EntryStore.update(appContainer.store, entry);
              // The copy is taken before the replacement, so notifyChanged receives the previous
              // contents; the list is sorted again after the swap.
              ArrayList list = new ArrayList<>(appContainer.getEntries());
              appContainer.getEntries().set(appContainer.getEntries().indexOf(existing), entry);
              Collections.sort(appContainer.getEntries());
              appContainer.notifyChanged(list);
            }
          }
          String entryTitle = item.title;
          String entrySubtitle = item.subtitle;
          musicSection.addEntry(itemUri, entryTitle, entrySubtitle, entrySubtitle, image);
        }
      }
    }
    if (musicSection.getEntries().isEmpty()) {
      // No playable items: descend into the items that have children.
      Map<String, ListItem> children = new LinkedHashMap<>(listItems.items.length);
      for (int i = 0; i < length; i++) {
        ListItem item = listItems.items[i];
        if (item.hasChildren)
          children.put(item.id, item);
      }
      if (!children.isEmpty()) {
        RecommendedRootsRequest recommendedRootsRequest = this.owner;
        String str1 = this.parentId;
        Collection<String> childIds = children.keySet();
        // The parent id must already be in order; its slot is replaced in place, e.g. [a, P, b]
        // with children x and y becomes [a, x, y, b].
        int j = recommendedRootsRequest.order.indexOf(str1);
        recommendedRootsRequest.order.remove(j);
        recommendedRootsRequest.order.addAll(j, childIds);
        // The parent's section is dropped and each child starts with a null section.
        recommendedRootsRequest.sections.remove(str1);
        for (String childId : childIds) {
          recommendedRootsRequest.sections.put(childId, null);
        }
        for (ListItem listItem : children.values()) {
          RecommendedRootsRequest request = this.owner;
          SpotifyConnection spotifyConnection = request.host.getConnection(request.sourceDomain);
          // Each child gets a fresh callback with its own id and title but the same category and
          // options, so descent repeats until a level yields playable items or nothing.
          ListItemsCallback listItemsCallback = new ListItemsCallback(this.owner, this.parent, listItem.id, listItem.title, this.options);
          ListItemErrorCallback listItemErrorCallback = new ListItemErrorCallback(this, listItem);
          Logger logger = spotifyConnection.state.getLoggerFor(spotifyConnection.connectionType);
          String str = String.valueOf(listItem.id);
          if (str.length() != 0) {
            str = "Getting children for: ".concat(str);
          } else {
            str = new String("Getting children for: ");
          } 
          logger.info(str);
          BrowseApi content = spotifyConnection.api.content;
          ArgumentChecks.requireNonNull(listItem);
          // Asks for the item's children with paging arguments 10 and 0; responses arrive at the
          // callbacks set just after.
          PendingCall call = content.provider.call("com.spotify.get_children_of_item", new ChildrenPageRequest(listItem.id, 10, 0), ListItems.class);
          call.setResultCallback(listItemsCallback);
          call.setErrorCallback(listItemErrorCallback);
        } 
        return;
      } 
      // With neither playable items nor children, the node resolves to a null section.
      this.owner.putSection(this.parentId, null);
      return;
    } 
    this.owner.putSection(this.parentId, musicSection);
  }
}
