/*
 * Adds a help entry to an options menu and, when it is performed, launches a help screen that
 * carries a feedback report. performAction builds a report id, makes a payload from
 * fdi.l(activity) and a package-based action string, and wraps it in an ErrorReport that also gets
 * the cache directory. It then attaches that report, a context looked up from helpConfig and an
 * extra entry that opens LicenseMenuActivity to a GoogleHelp request. StateHolder.launchGoogleHelp
 * receives the resulting Intent. onItemSelected and onResume do nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.ApplicationErrorReport;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.feedback.ErrorReport;
import com.google.android.gms.googlehelp.GoogleHelp;
import com.google.android.libraries.social.licenses.LicenseMenuActivity;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;

public final class HelpMenuItem implements MenuItemController {
    private final Activity activity;
    private final TagSetMap helpConfig;

    public HelpMenuItem(Activity activity, TagSetMap helpConfig) {
        this.activity = activity;
        this.helpConfig = helpConfig;
    }

    @Override
    public final int getItemId() {
        return 2131428101;
    }

    @Override
    public final void addToMenu(Menu menu) {
        menu.add(0, 2131428101, 131072, 2132018034).setIcon(2131231562).setShowAsAction(0);
    }

    @Override
    public final void onItemSelected(MenuItem item) {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void performAction() {
        Activity activity = this.activity;
        fid.b(activity);

        Bundle bundle = new Bundle();
        ArrayList list = new ArrayList();
        ApplicationErrorReport errorReport = new ApplicationErrorReport();

        String reportId;
        String packageName;
        try {
            // Time-plus-random id when eyi.a.a() is true, ejf.l() otherwise or on
            // SecurityException; this is the same rule the bug-report entry uses.
            reportId = ((Boolean) eyi.a.a()).booleanValue()
                ? System.currentTimeMillis() + "_" + Math.abs(new SecureRandom().nextLong())
                : ejf.l();
        } catch (SecurityException e) {
            reportId = ejf.l();
        }

        // For package "a.b" the action string passed to ejf.m becomes
        // "a.b.USER_INITIATED_FEEDBACK_REPORT".
        packageName = String.valueOf(activity.getPackageName());
        exx payload = ejf.m(
            fdi.l(activity),
            bundle,
            packageName.concat(".USER_INITIATED_FEEDBACK_REPORT"),
            list,
            null,
            reportId
        );

        GoogleHelp help = new GoogleHelp("android_main");
        eyf options = new eyf(3, 0);
        options.a = 2;
        help.s = options;
        File cacheDir = activity.getCacheDir();

        help.R = null;
        // The ErrorReport combines the payload with the cache directory, and its X field is then
        // tagged "GoogleHelp".
        help.v = new ErrorReport(payload, cacheDir);
        help.v.X = "GoogleHelp";
        // The help context is whatever helpConfig maps "clock_main" to.
        help.q = this.helpConfig.lookup("clock_main");

        String title = activity.getString(2132018035);
        Intent intent = new Intent(activity, LicenseMenuActivity.class);
        // Extra help entry with its own id, a string-resource title and an Intent that opens
        // LicenseMenuActivity.
        help.r.add(new eys(2131428102, title, intent));
        Intent helpIntent = help.a();
        new StateHolder(activity).launchGoogleHelp(helpIntent);
    }
}
