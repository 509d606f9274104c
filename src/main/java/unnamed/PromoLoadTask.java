/*
 * Loads music-provider notice versions and assistant promo eligibility off the main thread, then
 * publishes them onto its MusicAlertPromo. onPreExecute first reads the seen flags from
 * preferences. doInBackground uses those flags to decide whether the content provider needs to be
 * queried at all. onPostExecute then copies the collected values into the owner's fields on the
 * main thread.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;

public final class PromoLoadTask extends AsyncTask<Void, Void, Void> {
   final MusicAlertPromo owner;
   /**
    * Holds one version per RingtoneType, indexed by ordinal.
    */
   private int[] providerVersions;
   private boolean alarmPromoSeen;
   private boolean timerPromoSeen;
   private boolean alarmPromoEligible;
   private boolean timerPromoEligible;

   public PromoLoadTask(MusicAlertPromo owner) {
      this.owner = owner;
   }

   @Override
   protected Void doInBackground(final Void[] params) {
      RingtoneType[] providers = RingtoneType.values();
      int length = providers.length;
      this.providerVersions = new int[length];

      for(int i = 0; i < length; ++i) {
         int[] versions = this.providerVersions;
         FeatureFlags flagService = this.owner.getFeatureFlags();
         RingtoneType providerToVersion = providers[i];
         int version;
         // The version source is chosen by ordinal. The first constant always gets 0, the next
         // four read their own feature-flag keys, and any further constant throws, so a new
         // RingtoneType needs a case here.
         switch(providerToVersion.ordinal()) {
         case 0:
            version = 0;
            break;
         case 1:
            version = flagService.getInt("deskclock:spotify_premium_notice_version");
            break;
         case 2:
            version = flagService.getInt("deskclock:ytm_premium_notice_version");
            break;
         case 3:
            version = flagService.getInt("deskclock:pandora_premium_notice_version");
            break;
         case 4:
            version = flagService.getInt("deskclock:calm_premium_notice_version");
            break;
         default:
            String providerName = String.valueOf(providerToVersion);
            throw new IllegalArgumentException(
               new StringBuilder(providerName.length() + 21).append("Unexpected provider: ").append(providerName).toString()
            );
         }

         versions[i] = version;
      }

      // Short-circuit evaluation means a promo already seen never triggers the provider query and
      // stays ineligible.
      this.alarmPromoEligible = !this.alarmPromoSeen && this.readBooleanFlag(MusicAlertPromo.ALARM_ENABLED_URI);
      this.timerPromoEligible = !this.timerPromoSeen && this.readBooleanFlag(MusicAlertPromo.TIMER_ENABLED_URI);
      return null;
   }

   /**
    * Reads the value column of the first row at the URI and parses it with Boolean.parseBoolean,
    * so only a case-insensitive "true" gives true. A null cursor, an empty result, a missing
    * column or any exception yields false.
    */
   private final boolean readBooleanFlag(Uri uri) {
      MusicAlertPromo promo = this.owner;
      Uri googleAppUri = MusicAlertPromo.GOOGLE_APP_URI;
      ContentResolver cr = promo.context.getContentResolver();

      try {
         Cursor cursor = cr.query(uri, null, null, null, null);
         Throwable throwable = null;

         try {
            if (cursor == null) {
               return false;
            } else {
               if (cursor.moveToFirst() && !cursor.isAfterLast()) {
                  int idx = cursor.getColumnIndex("value");
                  if (idx >= 0) {
                     String s = cursor.getString(idx);
                     return Boolean.parseBoolean(s);
                  }
               }

               return false;
            }
         } catch (Throwable thr) {
            throwable = thr;
            throw thr;
         } finally {
            // The cursor is always closed. If the body already threw, a close failure is passed to
            // edu.a together with the original error instead of being thrown.
            if (cursor != null) {
               if (throwable != null) {
                  try {
                     cursor.close();
                  } catch (Throwable thr) {
                     throwable.addSuppressed(thr);
                  }
               } else {
                  cursor.close();
               }
            }

         }
      } catch (Throwable ignored) {
         return false;
      }
   }

   @Override
   protected void onPostExecute(Void ignored) {
      MusicAlertPromo promo = this.owner;
      int[] versions = this.providerVersions;
      Uri googleAppUri = MusicAlertPromo.GOOGLE_APP_URI;

      // This runs on the main thread, so the owner's fields are written only there.
      promo.providerVersions = versions;
      promo.alarmPromoEnabled = this.alarmPromoEligible;
      promo.timerPromoEnabled = this.timerPromoEligible;
   }

   @Override
   protected void onPreExecute() {
      // This runs on the main thread before doInBackground, so the background step sees these
      // values.
      this.alarmPromoSeen = this.owner.isAlarmPromoShown();
      this.timerPromoSeen = this.owner.isTimerPromoShown();
   }
}
