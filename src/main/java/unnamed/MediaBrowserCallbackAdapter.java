/*
 * Forwards media browser subscription results and errors to the holder passed in, passing the
 * children list through MediaBrowserCompat$MediaItem.a on the way.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat$MediaItem;

import java.util.List;

final class MediaBrowserCallbackAdapter extends PagedSubscriptionCallback {
   final MediaBrowserCallbackHolder subscriber;

   public MediaBrowserCallbackAdapter(MediaBrowserCallbackHolder holder) {
      super(holder);
      this.subscriber = holder;
   }

   @Override
   public final void onChildrenLoaded(String parentId, List children, Bundle options) {
      // The options bundle gets its class loader set before it is read or passed on, in both the
      // result and error paths.
      BundleUtils.ensureClassLoader(options);
      this.subscriber.onChildrenLoadedWithOptions(parentId, MediaBrowserCompat$MediaItem.a(children));
   }

   @Override
   public final void onError(String parentId, Bundle options) {
      BundleUtils.ensureClassLoader(options);
      this.subscriber.onErrorWithOptions(parentId, options);
   }
}
