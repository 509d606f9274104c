/*
 * Keeps the state behind the music-provider promo and the assistant cross-promos.
 * getAvailableProviders finds which ringtone providers the player can use and caches that list
 * once. It orders the list against the "music_promo_version" bit mask in preferences, where each
 * provider owns one bit. isPromoPending and buildPromoText both read that list, and buildPromoText
 * caches its styled text in promoText. providerVersions, alarmPromoFlag and timerPromoShown start
 * at defaults and are overwritten by PremiumStatusLoader once its background reads finish.
 */
package unnamed;

import com.android.deskclock.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class MusicPromoState extends ComponentAccessor
{
    public static final Uri assistantAlarmDeeplink =
            new Uri.Builder().scheme("googleapp").authority("deeplink").appendPath("")
                    .appendQueryParameter("data", "CkwBDb3mGzBFAiB6V4ecLpqiYYFtmZoRH84-U9w06j9m_dIJmIqdZlOWDAIhAJ7SrhKW8SQ4DIPVRflGPDuaDMAG8oM7AxrMoIcahk9hElkKAggAEgIIBBowEi4IBBIq6oqo9AQkCAEaHGNvbS5nb29nbGUuYW5kcm9pZC5kZXNrY2xvY2tAAUgIIh0KG2h0dHA6Ly9hc3Npc3RhbnQuZ29vZ2xlLmNvbQ")
                    .build();
    public static final Uri assistantTimerDeeplink =
            new Uri.Builder().scheme("googleapp").authority("deeplink").appendPath("")
                    .appendQueryParameter("data", "Ck0BDb3mGzBGAiEA_aFclTWlvpot6HpfvenN0oWYvDxRMmumR8SINZfdQg0CIQDH9bLdKVuHL-sizWHFHCowYsF51sOry2hDSGKoMMNJhhJZCgIIABICCAQaMBIuCAQSKuqKqPQEJAgBGhxjb20uZ29vZ2xlLmFuZHJvaWQuZGVza2Nsb2NrQAJICCIdChtodHRwOi8vYXNzaXN0YW50Lmdvb2dsZS5jb20")
                    .build();
    /**
     * Content-provider URIs that PremiumStatusLoader queries for boolean flags in a "value"
     * column.
     */
    static final Uri timerPromoUri =
            new Uri.Builder().scheme("content")
                    .authority("com.google.android.googlequicksearchbox.GsaPublicContentProvider")
                    .appendPath("publicvalue").appendPath("opa_clock_xpromo_timer_enabled").build();
    static final Uri alarmPromoUri =
            new Uri.Builder().scheme("content")
                    .authority("com.google.android.googlequicksearchbox.GsaPublicContentProvider")
                    .appendPath("publicvalue").appendPath("opa_clock_xpromo_alarm_enabled").build();
    public final List<PromoEntry> providerPromos;
    public final Context context;
    public final SharedPreferences preferences;
    public boolean alarmPromoFlag;
    public boolean alarmPromoShown;
    public boolean timerPromoShown;
    public boolean promoDismissed;
    /**
     * Cache for buildPromoText; null until the first successful build.
     */
    public SpannableStringBuilder promoText;
    /**
     * Null until getAvailableProviders first runs; after that it is reused and the providers are
     * not queried again.
     */
    private List<RingtoneType> availableProviders;
    /**
     * One slot per RingtoneType ordinal, all zero until PremiumStatusLoader.onPostExecute replaces
     * the whole array.
     */
    public int[] providerVersions;

    /**
     * ORs the bit of each provider; an empty collection gives 0, and providers with ordinals 1 and
     * 3 give 1 | 4 = 5.
     */
    public static int combineProviderMask(Collection<RingtoneType> providers)
    {
        int mask = 0;
        for (RingtoneType provider : providers)
        {
            mask = mask | MusicPromoState.providerBit(provider);
        }

        return mask;
    }

    private static int providerBit(RingtoneType provider)
    {
        // Ordinal 1 maps to value 1, ordinal 2 to 2, ordinal 3 to 4; for ordinal 0 the shift of -1
        // is taken modulo 32, giving bit 31.
        return 1 << (provider.ordinal() - 1);
    }

    public final int getAlarmVersion()
    {
        // A missing key reads as 0.
        return this.preferences.getInt("music_alert_version", 0);
    }

    final int getPromoVersion()
    {
        // Providers whose bit is set in this mask no longer make the promo pending; a missing key
        // reads as 0, so every available provider counts as pending.
        return this.preferences.getInt("music_promo_version", 0);
    }

    public final int getProviderVersion(RingtoneType provider)
    {
        return ClockPrefs.getPremiumNoticeVersion(preferences, provider);
    }

    /**
     * Returns null when dismissed, when nothing is pending or when no provider is available;
     * otherwise it builds the text once and returns the cached copy afterwards.
     */
    public final CharSequence buildPromoText()
    {
        if (this.promoDismissed)
        {
            return null;
        }

        int promoVersion = this.getPromoVersion();
        if (!this.isPromoPending(promoVersion))
        {
            return null;
        }

        // The cached text is returned even if the pending state of individual providers has
        // changed since it was built.
        CharSequence cachedText = this.promoText;
        if (cachedText != null)
        {
            return cachedText;
        }

        List<RingtoneType> providers = this.getAvailableProviders();
        int providersCount = providers.size();

        if (providersCount == 0)
        {
            return null;
        }

        // The array is indexed by provider count: entry count-1 is a format string that takes that
        // many names, so 2 providers use index 1.
        TypedArray stringResArray = this.context.getResources().obtainTypedArray(R.array.promo_text_musicservices);
        int providerFmtStringResId = stringResArray.getResourceId(providersCount - 1, 0);
        stringResArray.recycle();
        // A missing or non-resource entry reads as 0, so a provider count larger than the array
        // throws here.
        if (providerFmtStringResId == 0)
        {
            throw new IllegalStateException((new StringBuilder(59))
                    .append("Unexpected number of available music providers: ").append(providersCount).toString());
        }

        // Names are passed in list order, so the shuffled pending providers come first in the
        // sentence.
        Object[] args = new Object[providersCount];
        for (int i = 0; i < providersCount; i++)
        {
            RingtoneType ringtoneProvider = providers.get(i);
            String providerName = this.context.getString(ringtoneProvider.labelRes);
            args[i] = providerName;
        }

        String formattedProviders = this.context.getString(providerFmtStringResId, args);
        this.promoText = new SpannableStringBuilder(formattedProviders);

        // Each provider name in the text is shown in bold
        for (RingtoneType provider : providers)
        {
            String providerName = this.context.getString(provider.labelRes);
            // Only the first occurrence of each name is bolded; a name the format string does not
            // contain is skipped.
            int index = this.promoText.toString().indexOf(providerName);
            if (index != -1)
            {
                SpannableStringBuilder span = this.promoText;
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                span.setSpan(styleSpan, index, index + providerName.length(), 0);
            }
        }

        return this.promoText;
    }

    /**
     * On first use it keeps the provider types the player reports as available, shuffles those
     * whose bit is clear in the promo mask, and appends those whose bit is set in enum order. It
     * returns a read-only view so callers cannot change the cache.
     */
    public final List<RingtoneType> getAvailableProviders()
    {
        List<RingtoneType> providers = this.availableProviders;
        if (providers != null)
        {
            return Collections.unmodifiableList(this.availableProviders);
        }

        RingtoneType[] uris = RingtoneType.values();
        int ringtonesSize = uris.length;
        this.availableProviders = new ArrayList<>(ringtonesSize - 1);

        RingtoneType ringtoneProvider;
        for (int i = 0; i < ringtonesSize; i++)
        {
            ringtoneProvider = uris[i];
            // The component comes from ComponentAccessor.
            RingtonePlayer ringtonePlayer = this.component.ringtonePlayer;
            if (ringtonePlayer.isAvailable(ringtoneProvider))
            {
                this.availableProviders.add(ringtoneProvider);
            }
        }

        int promoVersion = this.getPromoVersion();
        List<RingtoneType> availableProviders = new ArrayList<>(this.availableProviders.size());
        Iterator<RingtoneType> iterator = this.availableProviders.iterator();

        while (iterator.hasNext())
        {
            ringtoneProvider = iterator.next();
            int bit = MusicPromoState.providerBit(ringtoneProvider);
            // True when the bit is already set. With mask 1 and ordinals 1 and 2, ordinal 1 is
            // moved to the end, giving [ordinal 2, ordinal 1].
            boolean isUnknownProvider = (bit & promoVersion) == bit;
            if (isUnknownProvider)
            {
                availableProviders.add(ringtoneProvider);
                // Removing through the iterator avoids a ConcurrentModificationException while the
                // list is being walked.
                iterator.remove();
            }
        }

        // Only the not-yet-promoted providers are shuffled, so their order differs between
        // instances.
        Collections.shuffle(this.availableProviders);
        this.availableProviders.addAll(availableProviders);
        return Collections.unmodifiableList(this.availableProviders);
    }

    final boolean isAlarmPromoVersioned()
    {
        return this.preferences.getInt("assistant_alarm_promo_version", 0) > 0;
    }

    final boolean isRoutinesPromoShown()
    {
        return this.preferences.getBoolean("assistant_routines_promo_shown", false);
    }

    final boolean isTimerPromoVersioned()
    {
        return this.preferences.getInt("assistant_timer_promo_version", 0) > 0;
    }

    /**
     * Returns true at the first available provider whose bit is clear in promoVersion. It returns
     * false for an empty list, and also when every bit is set, as with mask 3 and ordinals 1 and
     * 2.
     */
    public final boolean isPromoPending(int promoVersion)
    {
        List<RingtoneType> providers = this.getAvailableProviders();

        Iterator<RingtoneType> iterator = providers.iterator();

        int mask;
        do
        {
            if (!iterator.hasNext())
            {
                return false;
            }

            RingtoneType provider = iterator.next();

            mask = providerBit(provider);
        } while ((mask & promoVersion) != 0);

        return true;
    }

    public MusicPromoState(RingtoneComponents component, Context context, SharedPreferences sharedPreferences)
    {
        super(component);
        providerPromos = new ArrayList<>();
        // Sized to cover every ordinal, so lookups by ordinal stay in range before the loader
        // runs.
        this.providerVersions = new int[RingtoneType.values().length];
        this.context = context;
        this.preferences = sharedPreferences;
    }
}
