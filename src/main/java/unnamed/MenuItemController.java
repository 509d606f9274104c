/*
 * Contract each options-menu entry implements: id, menu insertion, callbacks and action.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;

public interface MenuItemController {

    int getItemId();

    void addToMenu(Menu menu);

    void onItemSelected(MenuItem item);

    void onResume();

    void performAction();
}
