// Stand-in for Play services' in-app help (play-services-googlehelp), which can't be had here: it holds a help topic, its fallback web page and theme, and builds the help intent that cdw launches.
package com.google.android.gms.googlehelp;

import android.content.Intent;
import android.net.Uri;

import unnamed.cdo;

public final class GoogleHelp {
    public static final String ACTION_HELP = "com.google.android.gms.googlehelp.HELP";
    public static final String EXTRA_HELP_CONTEXT = "EXTRA_GOOGLE_HELP_CONTEXT";
    public static final String EXTRA_FALLBACK_URI = "EXTRA_GOOGLE_HELP_FALLBACK_URI";
    public static final String EXTRA_THEME = "EXTRA_GOOGLE_HELP_THEME";

    /** The help topic ("help center context"). */
    public final String helpContext;
    /** The web page shown where the help screen is not available. */
    public Uri q;
    /** The help screen's theme. */
    public cdo s;

    public GoogleHelp(String helpContext) {
        this.helpContext = helpContext;
    }

    public static GoogleHelp a(String helpContext) {
        return new GoogleHelp(helpContext);
    }

    /** The help intent: the topic, the fallback page and the theme as extras. */
    public final Intent a() {
        Intent intent = new Intent(ACTION_HELP).setPackage("com.google.android.gms")
                .putExtra(EXTRA_HELP_CONTEXT, helpContext);
        if (q != null) {
            intent.putExtra(EXTRA_FALLBACK_URI, q);
        }
        if (s != null) {
            intent.putExtra(EXTRA_THEME, s.a);
        }
        return intent;
    }
}
