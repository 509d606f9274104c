/*
 * Web addresses of the app's help topics: the support page with the topic and the user's language,
 * shown where the in-app help screen is not available.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.util.Locale;

final class HelpLinks {
    private HelpLinks() {
    }

    static Uri forTopic(Context context, String topic) {
        return Uri.parse("https://support.google.com/clock").buildUpon()
                .appendQueryParameter("p", topic)
                .appendQueryParameter("hl", Locale.getDefault().toLanguageTag())
                .build();
    }
}
