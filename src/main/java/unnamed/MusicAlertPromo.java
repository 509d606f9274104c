/*
 * Decides whether and how to show a promo for the available music alarm providers, and holds
 * assistant promo state. Each RingtoneType maps to one bit via bitFor, and stored promo versions
 * are masks of those bits. getMusicProviders builds a provider order once and caches it.
 * getPromoText formats and bolds the provider names into a cached text. PromoLoadTask fills
 * providerVersions and the alarm and timer enable fields in the background, querying the two
 * ENABLED URIs.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class MusicAlertPromo extends AlarmManagerBase {
   private List<RingtoneType> musicProviders;
   public final Context context;
   public final SharedPreferences prefs;
   public final List<PromoItem> promoItems = new ArrayList<>();
   /**
    * Starts all zero, with one slot per RingtoneType ordinal, until PromoLoadTask replaces the
    * whole array.
    */
   public int[] providerVersions = new int[RingtoneType.values().length];
   public boolean promoShown;
   public boolean dismissed;
   public boolean alarmPromoEnabled;
   public boolean timerPromoEnabled;
   public SpannableStringBuilder promoText;
   public static final Uri GOOGLE_APP_URI = new Uri.Builder()
      .scheme("googleapp")
      .authority("deeplink")
      .appendPath("")
      .appendQueryParameter(
         "data",
         "CkwBDb3mGzBFAiB6V4ecLpqiYYFtmZoRH84-U9w06j9m_dIJmIqdZlOWDAIhAJ7SrhKW8SQ4DIPVRflGPDuaDMAG8oM7AxrMoIcahk9hElkKAggAEgIIBBowEi4IBBIq6oqo9AQkCAEaHGNvbS5nb29nbGUuYW5kcm9pZC5kZXNrY2xvY2tAAUgIIh0KG2h0dHA6Ly9hc3Npc3RhbnQuZ29vZ2xlLmNvbQ"
      )
      .build();
   public static final Uri GOOGLE_APP_ALT_URI = new Uri.Builder()
      .scheme("googleapp")
      .authority("deeplink")
      .appendPath("")
      .appendQueryParameter(
         "data",
         "Ck0BDb3mGzBGAiEA_aFclTWlvpot6HpfvenN0oWYvDxRMmumR8SINZfdQg0CIQDH9bLdKVuHL-sizWHFHCowYsF51sOry2hDSGKoMMNJhhJZCgIIABICCAQaMBIuCAQSKuqKqPQEJAgBGhxjb20uZ29vZ2xlLmFuZHJvaWQuZGVza2Nsb2NrQAJICCIdChtodHRwOi8vYXNzaXN0YW50Lmdvb2dsZS5jb20"
      )
      .build();
   static final Uri TIMER_ENABLED_URI = new Uri.Builder()
      .scheme("content")
      .authority("com.google.android.googlequicksearchbox.GsaPublicContentProvider")
      .appendPath("publicvalue")
      .appendPath("opa_clock_xpromo_timer_enabled")
      .build();
   static final Uri ALARM_ENABLED_URI = new Uri.Builder()
      .scheme("content")
      .authority("com.google.android.googlequicksearchbox.GsaPublicContentProvider")
      .appendPath("publicvalue")
      .appendPath("opa_clock_xpromo_alarm_enabled")
      .build();

   public MusicAlertPromo(AppComponents appComponents, Context context, SharedPreferences prefs) {
      super(appComponents);
      this.context = context;
      this.prefs = prefs;
   }

   /**
    * Returns true when at least one available provider's bit is missing from the given mask. For
    * example, providers with bits 1 and 4 give true against mask 1 and false against mask 5. An
    * empty provider list gives false.
    */
   public final boolean hasUnshownProvider(int shownVersion) {
      Iterator<RingtoneType> iterator = this.getMusicProviders().iterator();

      while(iterator.hasNext()) {
         RingtoneType provider = iterator.next();
         int providerMask = bitFor(provider);
         if ((providerMask & shownVersion) == 0) {
            return true;
         }
      }

      return false;
   }

   public final int getMusicAlertVersion() {
      return this.prefs.getInt("music_alert_version", 0);
   }

   final int getMusicPromoVersion() {
      return this.prefs.getInt("music_promo_version", 0);
   }

   /**
    * Returns null when dismissed, when every available provider is already in the stored promo
    * mask, or when none is available. Once built, the text is cached, and later calls repeat only
    * the dismissed and mask checks.
    */
   public final CharSequence getPromoText() {
      if (this.dismissed) {
         return null;
      } else if (!this.hasUnshownProvider(this.getMusicPromoVersion())) {
         return null;
      } else if (this.promoText != null) {
         return this.promoText;
      } else {
         List<RingtoneType> providers = this.getMusicProviders();
         int size = providers.size();
         if (size == 0) {
            return null;
         } else {
            // The typed array holds one string per provider count, picked at index size-1; for
            // example, 3 providers use entry 2. A missing entry reads as 0 and throws below.
            TypedArray promoStrings = this.context.getResources().obtainTypedArray(2130903055);
            int textId = promoStrings.getResourceId(size - 1, 0);
            promoStrings.recycle();
            if (textId == 0) {
               throw new IllegalStateException(
                  new StringBuilder(59).append("Unexpected number of available music providers: ").append(size).toString()
               );
            } else {
               Object[] args = new Object[size];

               for(int index = 0; index < size; ++index) {
                  // The names fill the format arguments in getMusicProviders order.
                  String name = this.context.getString(providers.get(index).labelResId);
                  args[index] = name;
               }

               String unformattedString = this.context.getString(textId, args);
               this.promoText = new SpannableStringBuilder(unformattedString);
               Iterator<RingtoneType> iterator = providers.iterator();

               while(iterator.hasNext()) {
                  RingtoneType provider = iterator.next();
                  String name = this.context.getString(provider.labelResId);
                  // Only the first occurrence of each name gets style 1, which is bold, and a name
                  // not found in the formatted text is skipped.
                  int idx = this.promoText.toString().indexOf(name);
                  if (idx != -1) {
                     this.promoText.setSpan(new StyleSpan(1), idx, idx + name.length(), 0);
                  }
               }

               return this.promoText;
            }
         }
      }
   }

   final boolean isAlarmPromoShown() {
      // Any version above 0, such as the 1 written by ClockPrefs.dismissAssistantAlarmPromo,
      // counts as shown.
      return this.prefs.getInt("assistant_alarm_promo_version", 0) > 0;
   }

   final boolean isTimerPromoShown() {
      return this.prefs.getInt("assistant_timer_promo_version", 0) > 0;
   }

   /**
    * Subtraction binds before the shift, so this computes 1 << (ordinal - 1). Ordinal 1 gives 1,
    * ordinal 2 gives 2 and ordinal 3 gives 4.
    */
   private static int bitFor(RingtoneType provider) {
      return 1 << provider.ordinal() - 1;
   }

   final boolean isRoutinesPromoShown() {
      return this.prefs.getBoolean("assistant_routines_promo_shown", false);
   }

   public final int getPremiumNoticeVersion(RingtoneType providerType) {
      return ClockPrefs.getPremiumNoticeVersion(this.prefs, providerType);
   }

   /**
    * Computed once per instance. Available providers not yet in the promo mask are shuffled and
    * placed first, followed by the already-promoted ones in enum order. Later calls return that
    * same order as an unmodifiable view.
    */
   public final List<RingtoneType> getMusicProviders() {
      if (this.musicProviders != null) {
         return Collections.unmodifiableList(this.musicProviders);
      } else {
         RingtoneType[] providers = RingtoneType.values();
         int length = providers.length;
         this.musicProviders = new ArrayList<>(length - 1);

         for(int i = 0; i < length; ++i) {
            RingtoneType provider = providers[i];
            if (this.appComponents.musicModel.isProviderEnabled(provider)) {
               this.musicProviders.add(provider);
            }
         }

         int promoVersion = this.getMusicPromoVersion();
         // Providers already covered by the promo go to the end, after the shuffled rest.
         List<RingtoneType> promotedProviders = new ArrayList<>(this.musicProviders.size());
         Iterator<RingtoneType> iterator = this.musicProviders.iterator();

         while(iterator.hasNext()) {
            RingtoneType provider = iterator.next();
            int bit = bitFor(provider);
            if ((bit & promoVersion) == bit) {
               iterator.remove();
               promotedProviders.add(provider);
            }
         }

         Collections.shuffle(this.musicProviders);
         this.musicProviders.addAll(promotedProviders);
         return Collections.unmodifiableList(this.musicProviders);
      }
   }

   /**
    * ORs the bits of the given providers into one mask; for example, ordinals 1 and 3 give 1 | 4 =
    * 5. An empty collection gives 0.
    */
   public static int maskOf(Collection<RingtoneType> providers) {
      int mask = 0;

      int provider;
      for(Iterator<RingtoneType> iterator = providers.iterator(); iterator.hasNext(); mask |= provider) {
         RingtoneType type = iterator.next();
         provider = bitFor(type);
      }

      return mask;
   }
}
