package unnamed;

import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;

/**
 * The options menu of the tab screen: each entry is a MenuItemController, keyed by its item id.
 * The controllers add their items when the menu is created, update them before it is shown, and
 * act when their item is chosen.
 */
public final class OptionsMenuHandler {
    private final SparseArray<MenuItemController> controllers = new SparseArray<>();

    /** Adds the menu's entries; an entry with the id of an earlier one replaces it. */
    public final void setUp(MenuItemController... menuItemControllers) {
        for (MenuItemController controller : menuItemControllers) {
            this.controllers.put(controller.getItemId(), controller);
        }
    }

    public final void onCreateMenu(Menu menu) {
        for (int i = 0; i < this.controllers.size(); i++) {
            this.controllers.valueAt(i).addToMenu(menu);
        }
    }

    /** Lets each controller bring its item up to date; an entry that added no item is skipped. */
    public final void onPrepareMenu(Menu menu) {
        for (int i = 0; i < this.controllers.size(); i++) {
            MenuItemController controller = this.controllers.valueAt(i);
            MenuItem item = menu.findItem(controller.getItemId());
            if (item != null) {
                controller.onItemSelected(item);
            }
        }
    }

    /** Runs the chosen item's action; false when the item is none of this menu's entries. */
    public final boolean onItemSelected(MenuItem item) {
        MenuItemController controller = this.controllers.get(item.getItemId());
        if (controller == null) {
            return false;
        }
        controller.performAction();
        return true;
    }
}
