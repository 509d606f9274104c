package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.android.deskclock.R;

/**
 * The settings entry of the tab screen's options menu: opens the settings screen. Kind 0 is the
 * only kind the tab screen makes.
 */
public final class MenuCallback implements MenuItemController {
    private final Activity activity;
    private final int kind;

    public MenuCallback(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final int getItemId() {
        return R.id.menu_item_settings;
    }

    @Override
    public final void addToMenu(Menu menu) {
        // After the privacy and screensaver items (order 0), before help and bug report (131072).
        menu.add(0, R.id.menu_item_settings, 65536, R.string.menu_item_settings)
                .setIcon(R.drawable.ic_menu_settings).setShowAsAction(0);
    }

    @Override
    public final void onItemSelected(MenuItem item) {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void performAction() {
        // By name: the settings screen is its own part of the app.
        this.activity.startActivity(new Intent().setClassName(this.activity,
                "com.android.deskclock.settings.SettingsActivity"));
    }
}
