package unnamed;

import android.view.Menu;
import android.view.MenuItem;

import com.android.deskclock.R;
import com.android.deskclock.ringtone.RingtonePickerActivity;

/**
 * The sound picker's "Add sound" menu entry (kind 1): it opens the app that hands back an audio
 * file, as the page's add-sound row (PickEntry) does. The entry is shown only when such an app exists.
 */
public final class ExtraMenuAction implements MenuItemController {
    private final RingtonePickerActivity activity;
    private final int kind;

    public ExtraMenuAction(RingtonePickerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public int getItemId() {
        return R.id.menu_item_add_sound;
    }

    @Override
    public void addToMenu(Menu menu) {
        menu.add(Menu.NONE, getItemId(), Menu.CATEGORY_SECONDARY, R.string.add_new_sound)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public void onItemSelected(MenuItem item) {
        item.setVisible(RingtonePresenter.addSoundIntent(activity) != null);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void performAction() {
        activity.launchAddSound(RingtonePresenter.addSoundIntent(activity));
    }
}
