/*
 * Forwards framework MediaBrowser subscription callbacks to a MediaBrowserCallbackHolder.
 * Framework children are converted with MediaBrowserCompat$MediaItem.a. When a SubscriptionRecord
 * is reachable through the holder's weak reference, one result is delivered per recorded options
 * bundle, cut to the page that bundle requests. Errors pass straight through.
 */
package unnamed;

import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat$MediaItem;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

class PagedSubscriptionCallback extends MediaBrowser.SubscriptionCallback {

    final MediaBrowserCallbackHolder browser;

    public PagedSubscriptionCallback(final MediaBrowserCallbackHolder browser) {
        super();
        this.browser = browser;
    }

    @Override
    public final void onChildrenLoaded(final String parentId, final List children) {
        final WeakReference ref = this.browser.mediaBrowserRef;
        // A missing reference and a cleared one both lead to plain unpaged delivery below.
        final SubscriptionRecord subscription = ref == null ? null : (SubscriptionRecord) ref.get();
        if (subscription == null) {
            this.browser.onChildrenLoaded(parentId, MediaBrowserCompat$MediaItem.a(children));
        }
        else {
            final List items = MediaBrowserCompat$MediaItem.a(children);
            // keys and options are read as index-aligned lists, and each index produces its own
            // callback.
            for (int i = 0; i < ((List) subscription.keys).size(); ++i) {
                final Bundle bundle = (Bundle) ((List) subscription.options).get(i);
                // A null options bundle means that subscription wanted every child, delivered
                // through the plain callback.
                if (bundle == null) {
                    this.browser.onChildrenLoaded(parentId, items);
                }
                else {
                    final List subList;
                    if (items == null) {
                        subList = null;
                    }
                    else {
                        final int page = bundle.getInt("android.media.browse.extra.PAGE", -1);
                        final int pageSize = bundle.getInt("android.media.browse.extra.PAGE_SIZE", -1);
                        // Both extras default to -1 when absent; with neither present, the full
                        // list is delivered through the options callback.
                        if (page == -1 && pageSize == -1) {
                            subList = items;
                        }
                        else {
                            // Worked example: page 2 with page size 10 over 25 items gives
                            // fromIndex 20 and toIndex 30, clamped below to 25, so items 20 to 24
                            // are delivered.
                            final int fromIndex = page * pageSize;
                            final int toIndex = fromIndex + pageSize;
                            // A negative page, a page size below 1 (including only one extra
                            // given), or a page starting at or past the end yields an empty list;
                            // for example, page 3 of size 10 over 25 items.
                            if (page < 0 || pageSize < 1 || fromIndex >= items.size()) {
                                subList = Collections.EMPTY_LIST;
                            }
                            else {
                                subList = items.subList(fromIndex, Math.min(toIndex, items.size()));
                            }
                        }
                    }
                    this.browser.onChildrenLoadedWithOptions(parentId, subList);
                }
            }
        }
    }

    @Override
    public final void onError(final String s) {
        this.browser.onError(s);
    }
}
