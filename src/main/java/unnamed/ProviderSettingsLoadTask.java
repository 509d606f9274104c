/*
 * Loads promo settings for a PromoStatus in three steps. onPreExecute notes on the UI thread
 * whether the owner already has each assistant promo. doInBackground fills one limit per
 * RingtoneType from the start-up flags and reads two boolean settings, and onPostExecute copies
 * the results to the owner. The fields written in the background are read only in onPostExecute,
 * which AsyncTask runs after doInBackground has finished.
 */
package unnamed;
import kotlin.NoWhenBranchMatchedException;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;

import java.util.Objects;

/**
 * Task that loads the per-provider limits and two boolean settings for {@link PromoStatus}.
 */
public final class ProviderSettingsLoadTask extends AsyncTask {

    private boolean cachedFlagO;
    private boolean cachedFlagL;
    final PromoStatus owner;
    private boolean featureEnabled;
    private boolean featureFlagged;
    private int providerLimits[];

    public ProviderSettingsLoadTask(PromoStatus promoStatus) {
        super();
        Objects.requireNonNull(promoStatus);
        owner = promoStatus;
    }

    /**
     * Gives true only when the first row's value column parses as "true" in any case. A null
     * cursor, no rows, no value column or any exception gives false, and the cursor is closed
     * either way.
     */
    private final boolean readBooleanSetting(Uri uri) {
	ContentResolver cr = owner.context.getContentResolver();
	try (Cursor cursor = cr.query(uri, null, null, null, null)) {
	    if (cursor != null && cursor.moveToFirst() && !cursor.isAfterLast()) {
		int columnIndex = cursor.getColumnIndex("value");
		if (columnIndex >= 0) {
		    return Boolean.parseBoolean(cursor.getString(columnIndex));
		}
	    }
	} catch (Throwable e) {
	    // Any failure to read the setting is treated as false.
	}
	return false;
    }

    @Override
    protected final Object doInBackground(Object aobj[]) {
        Void avoid[] = (Void[]) aobj;
	int providerLength = RingtoneType.values().length;
        providerLimits = new int [providerLength];
	for(int i=0; i < providerLength; i++) {
	    int anInt = 0;
	    long limit;
	    RingtoneType prov = RingtoneType.values()[i];
	    // The start-up flag block holds one group of flags per music provider, in the order of
	    // their names (Calm 0-4, Pandora 5-9, Spotify 10-16, YouTube Music 17-22); the last long
	    // of each group (default 1) is that provider's limit, the premium notice's version.
	    switch(prov.ordinal()) {
		// Ordinal 0 keeps a limit of 0.
		case 0:
		    break;

		case 1:
		    limit = StartupFlagsFacade.INSTANCE.get().getBatchMaxAttempts();
		    // Long flags are narrowed to int, so a value outside the int range wraps.
		    anInt = (int) limit;
		    break;
		case 2:
		    limit = StartupFlagsFacade.INSTANCE.get().getIdleMaxAttempts();
		    anInt = (int) limit;
		    break;
		case 3:
		    limit = StartupFlagsFacade.INSTANCE.get().getCacheMaxAttempts();
		    anInt = (int) limit;
		    break;
		case 4:
		    limit = StartupFlagsFacade.INSTANCE.get().getMaxAttempts();
		    anInt = (int) limit;
		    break;
		// A RingtoneType added without a case here makes the whole task throw.
		default:
		    throw new NoWhenBranchMatchedException();
	    }
	    if(providerLimits[i] != anInt) providerLimits[i] = anInt;
	}
	// The alarm setting is only queried when the owner had no alarm promo, and the result is true
	// only if that query reads true. The timer check below follows the same rule.
	if((!cachedFlagL) && (readBooleanSetting(PromoStatus.ALARM_PROMO_URI)) == true)
	{
	    featureEnabled = true;
	} else {
	    featureEnabled = false;
	}
	if((cachedFlagO) || (!readBooleanSetting(PromoStatus.TIMER_PROMO_URI))) { 
	    featureFlagged = false;
	} else {
	    featureFlagged = true;
	}
	return null;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        Void void1 = (Void) obj;
        PromoStatus promoStatus = owner;
        promoStatus.providerCounts = providerLimits;
        promoStatus.alarmPromoReady = featureEnabled;
        promoStatus.timerPromoReady = featureFlagged;
    }

    @Override
    protected final void onPreExecute() {
        PromoStatus promoStatus = owner;
        cachedFlagL = promoStatus.hasAssistantAlarmPromo();
        cachedFlagO = promoStatus.hasAssistantTimerPromo();
    }
}
