/*
 * Music-provider delegate built on the media-browser base, with its own provider factory and the
 * YTM ringtone type. It reports no entry as available. On an error it opens the service's signup
 * page in the provider's app, names this app as referrer, and logs the event. It tags stream hints
 * with this app as the caller. While its flag is on, a reset opens that page instead of running
 * the base reset.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public final class YtmPartnerService extends MediaBrowserMusicModelDelegate {
   public YtmPartnerService(Context context, Clock clock, Analytics analytics, AlarmPermissionChecker permissionChecker, RingtoneModel ringtoneModel, MusicConfig musicConfig, EventBus eventBus, BackgroundExecutor backgroundExecutor, ProviderComponent component) {
      super(component, context, clock, RingtoneType.YTM, new MusicProviderFactory(3), analytics, permissionChecker, ringtoneModel, musicConfig, eventBus, backgroundExecutor);
   }

   @Override
   public final boolean isProviderAvailable(MediaEntry entry) {
      return false;
   }

   @Override
   public final void onErrorCode(int entryPoint) {
      Uri ytmPartnerUri = (new Uri.Builder()).scheme("android-app").authority("com.google.android.deskclock").build();
      Intent musicIntent = (new Intent("android.intent.action.VIEW", (new Uri.Builder()).scheme("https").authority("music.youtube.com").appendPath("attribution_link").appendQueryParameter("c", "ptrshp-ytmp-acq-int-pd-app-andclock").appendQueryParameter("u", "https://music.youtube.com/music_premium").build())).setPackage(this.provider.getPackageName(this.context)).putExtra("android.intent.extra.REFERRER", ytmPartnerUri).addFlags(268435456);
      this.context.startActivity(musicIntent);
      this.musicProvider.logMusicVolume(this.provider.key, 11, entryPoint);
   }

   @Override
   public final Bundle legacyStreamHints(TrackId modelData) {
      Bundle hints = super.legacyStreamHints(modelData);
      hints.putString("com.google.android.apps.youtube.music.mediabrowser.caller_package_name", "com.google.android.deskclock");
      return hints;
   }

   @Override
   public final void onReset() {
      if (ytmFlags.isYtmFlagEnabled()) {
         this.onErrorCode(9);
      } else {
         super.onReset();
      }
   }
}
