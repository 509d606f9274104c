/*
 * Adds a privacy entry to an options menu which, when performed, opens the privacy policy page
 * with an ACTION_VIEW intent. If starting it throws, for example ActivityNotFoundException when no
 * app can view the link, the failure is logged at severe level instead of being rethrown.
 * onItemSelected and onResume do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;

public final class PrivacyMenuItem implements MenuItemController {
    /**
     * The logger is bound to the path passed to Logger2.h, which is repeated in the logging call
     * below.
     */
    private static final Logger2 logger = Logger2.create("com/android/deskclock/actionbarmenu/privacy/PrivacyMenuItemController");
    private final Activity activity;

    public PrivacyMenuItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final int getItemId() {
        return 2131428109;
    }

    @Override
    public final void addToMenu(Menu menu) {
        // Order 0, unlike the 131072 used by the feedback and help entries, places this entry
        // separately in the menu order.
        menu.add(0, 2131428109, 0, 2132018037).setIcon(2131231608).setShowAsAction(0);
    }

    @Override
    public final void onItemSelected(MenuItem item) {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void performAction() {
        try {
            Uri uri = Uri.parse("https://policies.google.com/privacy");
            activity.startActivity(new Intent("android.intent.action.VIEW", uri));
        } catch (Throwable e) {
            // Catching Throwable means errors as well as exceptions are logged and swallowed, so
            // performAction never throws.
            LogHelper.logWithCause(
                logger.atSevere(),
                "Unable to open the url",
                "com/android/deskclock/actionbarmenu/privacy/PrivacyMenuItemController",
                "onOptionsItemSelected",
                '1',
                "PrivacyMenuItemController.java",
                e
            );
        }
    }
}
