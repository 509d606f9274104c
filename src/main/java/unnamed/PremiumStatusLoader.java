/*
 * Background task that loads premium-notice versions for each provider and two promo flags, then
 * copies them onto a MusicPromoState. onPreExecute reads the owner's stored promo versions before
 * the work starts. doInBackground reads settings from the StopwatchStore and queries the promo
 * content provider. onPostExecute writes the results back to the owner in one step.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;

public final class PremiumStatusLoader extends AsyncTask<Void, Void, Void>
{
    private boolean alarmPromoFlag;
    private boolean alarmPromoEnabled;
    private int[] providerVersions;
    private boolean timerPromoEnabled;
    private boolean wasPromoShown;
    final MusicPromoState owner;

    /**
     * Parses the "value" column of the first row as a boolean, which is true only for "true" in
     * any case. A null cursor, an empty result, a missing column or any throwable gives false.
     */
    private boolean readBooleanSetting(Uri uri)
    {
        ContentResolver resolver = this.owner.context.getContentResolver();

        // try-with-resources closes the cursor and skips close when the query returns null.
        try (Cursor cursor = resolver.query(uri, null, null, null, null))
        {
            if (cursor != null)
            {
                if (cursor.moveToFirst() && !cursor.isAfterLast())
                {
                    int valueIndex = cursor.getColumnIndex("value");
                    if (valueIndex >= 0)
                    {
                        String value = cursor.getString(valueIndex);
                        return Boolean.parseBoolean(value);
                    }
                }
            }
        } catch (Throwable ignored)
        {
        }
        return false;
    }

    @Override
    protected final Void doInBackground(Void[] voids)
    {
        RingtoneType[] providers = RingtoneType.values();
        int size = providers.length; // size to have array per provider
        this.providerVersions = new int[size];
        for (int t = 0; t < size; t++)
        {
            StopwatchStore store = this.owner.getStopwatchStore();
            RingtoneType provider = providers[t];
            int version;
            // Ordinal 0 has no premium notice and gets 0, ordinals 1 to 4 each read their own
            // setting, and any other ordinal throws.
            switch (provider.ordinal())
            {
                case 0:
                    version = 0;
                    break;
                case 1:
                    version = store.getIntSetting("deskclock:spotify_premium_notice_version");
                    break;
                case 2:
                    version = store.getIntSetting("deskclock:ytm_premium_notice_version");
                    break;
                case 3:
                    version = store.getIntSetting("deskclock:pandora_premium_notice_version");
                    break;
                case 4:
                    version = store.getIntSetting("deskclock:calm_premium_notice_version");
                    break;
                default:
                {
                    String valueOf = String.valueOf(provider);
                    throw new IllegalArgumentException("Unexpected provider: " + valueOf);
                }
            }
            this.providerVersions[t] = version;
        }

        boolean timerPromoEnabled = false;
        // The query is skipped when the alarm promo version is already positive, leaving false;
        // the result read from alarmPromoUri ends up in owner.timerPromoShown.
        if (!this.wasPromoShown)
        {
            timerPromoEnabled = readBooleanSetting(MusicPromoState.alarmPromoUri);
        }

        this.timerPromoEnabled = timerPromoEnabled;

        boolean alarmPromoFlag = false;
        // The query is skipped when the timer promo version is already positive; the result read
        // from timerPromoUri ends up in owner.alarmPromoFlag.
        if (!this.alarmPromoEnabled)
        {
            alarmPromoFlag = readBooleanSetting(MusicPromoState.timerPromoUri);
        }

        this.alarmPromoFlag = alarmPromoFlag;
        return null;
    }

    @Override
    protected final void onPostExecute(Void aVoid)
    {
        MusicPromoState owner = this.owner;
        int[] providerVersions = this.providerVersions;
        // The owner's array is replaced as a whole rather than updated slot by slot.
        owner.providerVersions = providerVersions;
        owner.timerPromoShown = this.timerPromoEnabled;
        owner.alarmPromoFlag = this.alarmPromoFlag;
    }

    @Override
    protected final void onPreExecute()
    {
        // Reads preferences before doInBackground, so the background step knows which queries to
        // skip.
        this.wasPromoShown = this.owner.isAlarmPromoVersioned();
        this.alarmPromoEnabled = this.owner.isTimerPromoVersioned();
    }

    public PremiumStatusLoader(MusicPromoState musicPromoState)
    {
        super();
        this.owner = musicPromoState;
    }
}
