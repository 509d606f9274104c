package unnamed;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * The settings screen's and the sound picker's entry in their options menus: kind 1 is the
 * toolbar's up button (android.R.id.home), which the toolbar draws itself and which closes the
 * screen through its finish(). Kind 1 is the only kind the two screens make.
 */
public final class SettingsMenuAction implements MenuItemController {
    private final Activity activity;
    private final int kind;

    public SettingsMenuAction(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final int getItemId() {
        return android.R.id.home;
    }

    @Override
    public final void addToMenu(Menu menu) {
        // The up button is the action bar's own (setDisplayHomeAsUpEnabled), not a menu item.
    }

    @Override
    public final void onItemSelected(MenuItem item) {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void performAction() {
        if (this.kind == 1) {
            this.activity.finish();
        }
    }
}
