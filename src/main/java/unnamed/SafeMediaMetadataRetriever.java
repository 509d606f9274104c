/*
 * MediaMetadataRetriever that works in try-with-resources: close releases it, so leaving the block
 * frees the retriever.
 */
package unnamed;

import android.media.MediaMetadataRetriever;

import java.io.IOException;

public final class SafeMediaMetadataRetriever extends MediaMetadataRetriever implements AutoCloseable {
   @Override
   public final void close() throws IOException {
      if (ClockUtils.isAtLeastQ()) {
         this.release();
      } else {
         super.release();
      }
   }
}
