/*
 * Tracks which promos the clock app may show, reading their recorded state from SharedPreferences
 * and the music providers from the inherited source's music model. getAvailableProviders builds
 * and caches the ordered list of enabled music providers, hasNewProviderSince compares it with a
 * stored provider bitmask, and getMusicPromoMessage turns that list into a cached, bolded message.
 * shouldShowPromo combines these with the lock controller's assistant check. The provider list and
 * the message are each cached on first build and are never cleared by any method here.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import java.util.Collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class PromoStatus extends AlarmDataAccessor
{

    /**
     * Two deeplink URIs built once at class load that differ only in their opaque data parameter.
     */
    public static final Uri ASSISTANT_DEEPLINK_ONE = new Uri.Builder()
            .scheme("googleapp")
            .authority("deeplink")
            .appendPath("")
            .appendQueryParameter("data", "CkwBDb3mGzBFAiB6V4ecLpqiYYFtmZoRH84-U9w06j9m_dIJmIqdZlOWDAIhAJ7SrhKW8SQ4DIPVRflGPDuaDMAG8oM7AxrMoIcahk9hElkKAggAEgIIBBowEi4IBBIq6oqo9AQkCAEaHGNvbS5nb29nbGUuYW5kcm9pZC5kZXNrY2xvY2tAAUgIIh0KG2h0dHA6Ly9hc3Npc3RhbnQuZ29vZ2xlLmNvbQ")
            .build();

    public static final Uri ASSISTANT_DEEPLINK_TWO = new Uri.Builder()
            .scheme("googleapp")
            .authority("deeplink")
            .appendPath("")
            .appendQueryParameter("data", "Ck0BDb3mGzBGAiEA_aFclTWlvpot6HpfvenN0oWYvDxRMmumR8SINZfdQg0CIQDH9bLdKVuHL-sizWHFHCowYsF51sOry2hDSGKoMMNJhhJZCgIIABICCAQaMBIuCAQSKuqKqPQEJAgBGhxjb20uZ29vZ2xlLmFuZHJvaWQuZGVza2Nsb2NrQAJICCIdChtodHRwOi8vYXNzaXN0YW50Lmdvb2dsZS5jb20")
            .build();

    /**
     * Content URIs naming a public value in another app's content provider, one key for the timer
     * promo and one for the alarm promo.
     */
    static final Uri TIMER_PROMO_URI = new Uri.Builder()
            .scheme("content")
            .authority("com.google.android.googlequicksearchbox.GsaPublicContentProvider")
            .appendPath("publicvalue")
            .appendPath("opa_clock_xpromo_timer_enabled")
            .build();

    static final Uri ALARM_PROMO_URI = new Uri.Builder()
            .scheme("content")
            .authority("com.google.android.googlequicksearchbox.GsaPublicContentProvider")
            .appendPath("publicvalue")
            .appendPath("opa_clock_xpromo_alarm_enabled")
            .build();

    /** Read by ProviderComponent before the model is built, so the class is loaded first. */
    public static final Logger2 logger = Logger2.create("unnamed/PromoStatus");

    public final Context context;
    public final SharedPreferences preferences;
    public final BedtimeFeatureChecker featureChecker;
    private final LockController lockController;
    public final List items = new ArrayList();
    public boolean alarmPromoHidden;
    public boolean musicPromoHidden;
    public boolean timerPromoHidden;
    public boolean routinesPromoHidden;
    private List cachedProviders;
    public SpannableStringBuilder cachedMessage;
    /**
     * One slot per RingtoneType constant.
     */
    public int[] providerCounts = new int[RingtoneType.values().length];
    /** Set by DeskClock before it starts the provider-settings load, so the load runs once. */
    public boolean loadStarted;
    /**
     * Whether the assistant app offers its alarm and its timer promo (its public content values),
     * as the provider-settings load read them; each is false once that promo was recorded.
     */
    public boolean alarmPromoReady;
    public boolean timerPromoReady;

    public PromoStatus(Context context, SharedPreferences preferences, BedtimeFeatureChecker featureChecker, LockController lockController, ProviderComponent registry)
    {
        super(registry);
        this.context = context;
        this.preferences = preferences;
        this.featureChecker = featureChecker;
        this.lockController = lockController;
    }

    // Every provider sets the bit at (ordinal - 1).
    public static int providerBitmask(Collection collection)
    {
        int i = 0;
        for (Object item : collection) {
            RingtoneType provider = (RingtoneType) item;
            // Bit position is ordinal minus one, so ordinal 1 sets bit 0 and ordinal 3 sets bit 2;
            // a value of 3 from {1, 3} becomes 0b101 = 5. Java masks the shift count, so ordinal 0
            // would shift by -1 and set the sign bit.
            i |= 1 << provider.ordinal() - 1;
        }
        return i;
    }

    public final int getMusicAlertVersion()
    {
        return preferences.getInt("music_alert_version", 0);
    }

    public final int getMusicPromoVersion()
    {
        return preferences.getInt("music_promo_version", 0);
    }

    public final int getPremiumNoticeVersion(RingtoneType provider)
    {
        return CommonUtils.getPremiumNoticeVersion(preferences, provider);
    }

    public final CharSequence getMusicPromoMessage()
    {
        // Gives null when the music promo is hidden or every available provider's bit is already
        // in the stored promo version.
        if (!musicPromoHidden && hasNewProviderSince(getMusicPromoVersion()))
        {
            // The message is built only once and later calls return the same object, so a changed
            // provider list after that is not reflected.
            if (cachedMessage != null)
            {
                return cachedMessage;
            }
            List list = getAvailableProviders();
            int size = list.size();
            if (size != 0)
            {
                // The typed array holds one format string per provider count, indexed by count
                // minus one: two providers read index 1.
                TypedArray typearray = context.getResources().obtainTypedArray(2130903057);
                int resourceId = typearray.getResourceId(size - 1, 0);
                typearray.recycle();
                // A missing entry (id 0) means the array has no format for this many providers,
                // which is treated as a hard error.
                if (resourceId == 0)
                {
                    throw new IllegalStateException(CommonUtils.suffixInt(size, "Unexpected number of available music providers: "));
                }
                Object[] names = new Object[size];
                for (int i = 0; i < size; i++)
                {
                    names[i] = context.getString(((RingtoneType) list.get(i)).labelResId);
                }
                String s = context.getString(resourceId, names);
                cachedMessage = new SpannableStringBuilder(s);
                // Bold each provider name inside the message.
                for (Object item : list)
                {
                    String name = context.getString(((RingtoneType) item).labelResId);
                    // Only the first occurrence of each name is bolded; a name absent from the
                    // formatted text is left plain.
                    int start = cachedMessage.toString().indexOf(name);
                    if (start != -1)
                    {
                        cachedMessage.setSpan(new StyleSpan(1), start, name.length() + start, 0);
                    }
                }
                return cachedMessage;
            }
        }
        return null;
    }

    public final List getAvailableProviders()
    {
        // The cached list is returned as a read-only view, so callers cannot reorder it.
        if (cachedProviders != null)
        {
            return Collections.unmodifiableList(cachedProviders);
        }
        RingtoneType providers[] = RingtoneType.values();
        int i = providers.length;
        cachedProviders = new ArrayList(i - 1);
        int j = providers.length;
        for (int k = 0; k < j; k++)
        {
            RingtoneType provider = providers[k];
            if (((MusicModel) source.musicModel).isProviderEnabled(provider))
            {
                cachedProviders.add(provider);
            }
        }

        // Providers already announced go to the end, the rest are shuffled.
        int l = getMusicPromoVersion();
        // Providers whose bit is set in the stored promo version are moved out in their original
        // order and appended after the shuffled rest, so new providers come first in a random
        // order. With providers of ordinals 1, 2, 3 and a version of 2 (bit 1), ordinal 2 ends
        // last.
        ArrayList announced = new ArrayList(cachedProviders.size());
        Iterator iterator = cachedProviders.iterator();
        do
        {
            if (!iterator.hasNext())
            {
                // Shuffling happens only on the first build; later calls keep this order through
                // the cache.
                Collections.shuffle(cachedProviders);
                cachedProviders.addAll(announced);
                return Collections.unmodifiableList(cachedProviders);
            }
            RingtoneType provider = (RingtoneType)iterator.next();
            int i1 = 1 << -1 + provider.ordinal();
            if ((l & i1) == i1)
            {
                iterator.remove();
                announced.add(provider);
            }
        } while (true);
    }

    public final boolean hasAssistantAlarmPromo()
    {
        return preferences.getInt("assistant_alarm_promo_version", 0) > 0;
    }

    public final boolean isAnalogClockWidgetPromoShown()
    {
        return preferences.getBoolean("analog_clock_widget_promo_shown", false);
    }

    public final boolean isAssistantRoutinesPromoShown()
    {
        return preferences.getBoolean("assistant_routines_promo_shown", false);
    }

    public final boolean hasAssistantTimerPromo()
    {
        return preferences.getInt("assistant_timer_promo_version", 0) > 0;
    }

    public final boolean isWorldClockWidgetPromoShown()
    {
        return preferences.getBoolean("world_clock_widget_promo_shown", false);
    }

    public final boolean hasNewProviderSince(int versionBitmask)
    {
        for(Iterator iterator = getAvailableProviders().iterator(); iterator.hasNext();){
            // True as soon as one provider's bit is clear in the mask: with providers of ordinals
            // 1 and 3 and a mask of 1, ordinal 3 needs bit 4, which is clear, so the result is
            // true. An empty provider list gives false.
            if((1 << ((RingtoneType)iterator.next()).ordinal() - 1 & versionBitmask) == 0)
                return true;
        }
        return false;
    }

    final boolean shouldShowPromo()
    {
        // True only when the music promo is not hidden yet has no message to show, the assistant
        // is available, and the routines promo has not been recorded as shown. Calling
        // getMusicPromoMessage here can build and cache the message as a side effect.
        return !musicPromoHidden && getMusicPromoMessage() == null && lockController.isAssistantAvailable() && !isAssistantRoutinesPromoShown();
    }
}
