/*
 * A media controller callback whose six send methods each throw AssertionError, so any call to one
 * of them fails at once. Only the constructor does work, handing the session callback to the stub.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;

import java.util.List;

/**
 * MediaControllerCallback whose methods must never be called. */
public final class UnsupportedMediaControllerCallback extends MediaControllerCallbackStub {

   public UnsupportedMediaControllerCallback(MediaSessionCallback mediaSessionCallback) {
      super(mediaSessionCallback);
   }

   @Override
   public final void sendExtras(Bundle bundle) {
      // AssertionError is an Error, not an Exception, so a catch block for Exception does not stop
      // it.
      throw new AssertionError();
   }

   @Override
   public final void sendMetadata(MediaMetadataCompat mediaMetadataCompat) {
      throw new AssertionError();
   }

   @Override
   public final void sendQueue(List list) {
      throw new AssertionError();
   }

   @Override
   public final void sendQueueTitle(CharSequence charSequence) {
      throw new AssertionError();
   }

   @Override
   public final void sendDestroyed() {
      throw new AssertionError();
   }

   @Override
   public final void sendVolumeInfo(ParcelableVolumeInfo parcelableVolumeInfo) {
      throw new AssertionError();
   }
}
