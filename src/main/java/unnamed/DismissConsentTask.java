/*
 * Runs one provider call off the main thread to dismiss the cough-and-snore consent card.
 * doInBackground calls the wellbeing provider method and reads its "success" flag. Any error
 * leaves the result false and is logged. onPostExecute refreshes recent events on the callback
 * only when the call reported success.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

public final class DismissConsentTask extends AsyncTask {
    private final BedtimeModelImpl callback;

    public DismissConsentTask(BedtimeModelImpl callback) {
        this.callback = callback;
    }
    @Override
    protected final Object doInBackground(Object[] params) {
        boolean bResult;
        bResult = false;
        Context context = callback.context;
        ContentResolver resolver = context.getContentResolver();
        try {
            Bundle bundle =  resolver.call(WellbeingApi.contentUri,
                    "dismiss_bedtime_ambient_context_detection_promote_card", null, Bundle.EMPTY);
            // A null bundle from the provider throws NullPointerException here, which the
            // RuntimeException branch catches.
            bResult = bundle.getBoolean("success");
        } catch (IllegalArgumentException e) {
            String file = "com/android/deskclock/bedtime/impl/BedtimeDAO";
            String scope = "dismissCoughAndSnoreConsent";
            char path = (char) 294;
            LogHelper.logWithCause(WellbeingApi.logger.atWarning(), "Error dismissing C&S consent", file, scope, path, "BedtimeDAO.java", e);
        } catch (RuntimeException e) {
            String mat = "com/android/deskclock/bedtime/impl/BedtimeDAO";
            String meta = "dismissCoughAndSnoreConsent";
            char index = (char) 296;
            LogHelper.logWithCause(WellbeingApi.logger.atSevere(), "Error dismissing C&S consent", mat, meta, index, "BedtimeDAO.java", e);
        }
        return bResult;
    }
    @Override
    protected final void onPostExecute(Object result) {
        // A false result skips the refresh, so the model keeps its current events.
        Boolean consentInfo = (Boolean)result;
        boolean isDismissCoughAndSnoreConsent = Boolean.TRUE.equals(consentInfo);
        if (isDismissCoughAndSnoreConsent) {
            callback.queryRecentEvents();
        }
    }
}
