/*
 * Backs clock-screen menu items through one class switched on kind. addToMenu creates the item
 * under the id from getItemId, onItemSelected refreshes a toggle item's title from the DataModel
 * singleton, and performAction either starts ScreensaverActivity or changes the target's
 * visibility in DataModel. Both the menu title and the action read the same ready and visible
 * flags, so the displayed label follows the model state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;

import com.android.deskclock.ScreensaverActivity;

import java.util.Optional;

/**
 * One class serves two menu items. Kind 0 is the screensaver entry, whose target is an Optional
 * holder. Any other kind toggles a RingtoneType passed as the target.
 */
public final class MenuItemAction implements MenuItemController {

  public final Context context;

  public final Object target;
  private final int kind;

  public MenuItemAction(Context context, Object target, int kind) {
    this.kind = kind;
    this.context = context;
    this.target = target;
  }

  @Override
  public final int getItemId() {
    // Toggle ids are Menu.FIRST (1) plus the enum ordinal, so ordinal 0 gets id 1 and ordinal 2
    // gets id 3; the screensaver item uses a fixed resource id.
    return kind != 0 ? Menu.FIRST + ((RingtoneType) target).ordinal() : 2131428107;
  }

  @Override
  public final void addToMenu(Menu menu) {
    if (kind != 0) {
      Context context = this.context;
      RingtoneType provider = (RingtoneType) this.target;

      String providerName = context.getString(provider.labelResId);

      DataModel model = DataModel.INSTANCE;
      // The title depends on current visibility: a visible target gets one format string and a
      // hidden one the other, each filled with the target's label; order 131072 is
      // Menu.CATEGORY_SECONDARY and 0 means never shown as an action.
      String title = model.isProviderVisible(provider) ? context.getString(
              2132017939, providerName) : context.getString(2132018423, providerName);

      menu.add(0, this.getItemId(), 131072, title)
              .setShowAsAction(0);
    } else {
      // An empty holder leaves the screensaver item out of the menu.
      if (((Optional) this.target).isEmpty()) return;
      menu.add(0, 2131428107, 0, 2132018036)
              .setIcon(2131231604)
              .setShowAsAction(0);
    }
  }

  @Override
  public final void onItemSelected(MenuItem item) {
    if (kind != 0) {
      Context context = this.context;
      RingtoneType provider = (RingtoneType) this.target;
      String providerName = context.getString(provider.labelResId);
      DataModel model = DataModel.INSTANCE;

      // A target that is not ready gets a third title whatever its visibility.
      item.setTitle(model.isProviderReady(provider) ? (model.isProviderVisible(provider)
              ? context.getString(2132017939, providerName) : context.getString(2132018423, providerName))
              : context.getString(2132017957, providerName));
    }
  }

  @Override
  public final void onResume() {
  }

  @Override
  public final void performAction() {
    if (kind == 0) {
      Optional holder = (Optional) this.target;
      // With an empty holder nothing happens; only this item's context is used to start the
      // activity, and it must be an Activity or the cast fails.
      if (true == holder.isPresent()) {
        Object dependencies = holder.get();
        Object owner = this;
        SharedHolder shared = (SharedHolder) dependencies;
        Context context = ((MenuItemAction) owner).context;
        EventSource source = EventSource.MENU_CONTROLLER;
        Activity activity = (Activity) context;
        activity.startActivity(ClockHelpers.putScreenSaverEventSource(new Intent(activity, ScreensaverActivity.class), source));
        return;
      }
    } else {
      Object target = this.target;
      DataModel dataModel = DataModel.INSTANCE;
      RingtoneType provider = (RingtoneType) target;
      // A target that is not ready gets index 5 and is revealed by a ProviderRevealRunnable 500 ms
      // later instead of being toggled now; new Handler() binds to the calling thread's Looper, so
      // this must run on a thread that has one.
      if (!dataModel.isProviderReady(provider)) {
        dataModel.setProviderIndex(provider, 5);
        Handler handler = new Handler();
        handler.postDelayed(new ProviderRevealRunnable(dataModel, provider), 500L);
        return;
      }

      boolean wasVisible = dataModel.isProviderVisible(provider);
      dataModel.setProviderVisible(provider, !wasVisible);
      // Only a target that has just become visible is made the current item; hiding leaves the
      // current item unchanged.
      if (!wasVisible) {
        ClockRegistry.INSTANCE.setCurrentItem(provider);
      }
    }
  }
}
