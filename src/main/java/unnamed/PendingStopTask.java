/*
 * The search callback of a media browser search: the items found become one section under the
 * music app's name, and a failed search calls the finisher's onDataChanged; both only while this
 * is still the controller's searchCallback, so a search that a newer one has replaced does nothing.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;

import java.util.Collections;
import java.util.List;

public final class PendingStopTask extends MediaBrowserCompat.SearchCallback {

  public final BaseMediaBrowser controller;

  public final AudioCategory state;

  public final SectionListener finisher;

  public PendingStopTask(BaseMediaBrowser controller, AudioCategory state, SectionListener finisher) {
    this.controller = controller;
    this.state = state;
    this.finisher = finisher;
  }

  @Override
  public final void onSearchResult(String query, Bundle extras, List<MediaBrowserCompat.MediaItem> items) {
    if (this == controller.searchCallback) {
      finisher.onSectionsLoaded(Collections.singletonList(controller.buildBrowseResult(state,
          ActionType.SEARCH, controller.context.getString(controller.type.labelResId), items)));
    }
  }

  @Override
  public final void onError(String query, Bundle extras) {
	if (this == controller.searchCallback)
		finisher.onDataChanged();
  }
}
