/*
 * Callback service whose event handler ignores every event; the constructor only requires a
 * non-null provider factory.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;

final class WeatherCallbackStub extends BaseCallbackService {
   public WeatherCallbackStub(MusicProviderFactory providerFactory, Context context, MediaBrowserClient mediaBrowser) {
      super(context, mediaBrowser);
      Objects.requireNonNull(providerFactory);
   }

   @Override
   public final void onEvent(MediaEntry entry, String first, String second) {
   }
}
