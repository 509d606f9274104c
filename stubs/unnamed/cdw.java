// Stand-in for Play services' help launcher (play-services-googlehelp), which can't be had here: it starts the help screen where a handler exists, otherwise opens the help's fallback web page.
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.googlehelp.GoogleHelp;

public final class cdw {
    private final Activity activity;

    public cdw(Activity activity) {
        this.activity = activity;
    }

    public final void a(Intent helpIntent) {
        if (helpIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(helpIntent, 123);
            return;
        }
        Uri fallback = helpIntent.getParcelableExtra(GoogleHelp.EXTRA_FALLBACK_URI);
        if (fallback != null) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, fallback));
            } catch (ActivityNotFoundException e) {
                Logger2.warn("No activity to show help", e);
            }
        }
    }
}
