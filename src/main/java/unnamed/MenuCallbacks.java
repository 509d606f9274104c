package unnamed;

import android.view.MenuItem;

public interface MenuCallbacks {
    void onCreateMenu(gu menu);
    boolean onMenuItemSelected(gu menu, MenuItem item);
}
