/*
 * Stores a null section under the failed item's id, reaching the RecommendedRootsRequest through
 * the ListItemsCallback that issued the child request.
 */
package unnamed;

import com.spotify.protocol.types.ListItem;

final class ListItemErrorCallback implements ResultErrorCallback {
  private final ListItemsCallback owner;
  private final ListItem item;

  public ListItemErrorCallback(ListItemsCallback listItemsCallback, ListItem listItem) {
    this.owner = listItemsCallback;
    this.item = listItem;
  }

  @Override public final void onError(Throwable error) {
    this.owner.owner.putSection(this.item.id, null);
  }
}
