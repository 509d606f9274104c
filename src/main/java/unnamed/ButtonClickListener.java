/*
 * Handles the status panel buttons of an AlarmPanelHolder. Action 0, the default from the
 * one-argument constructor, disables the bound group's provider; any other action invalidates that
 * provider's connection. Both read the provider from the holder's bound item, which must be an
 * AlarmGroup.
 */
package unnamed;

import android.view.View;

final class ButtonClickListener implements View.OnClickListener {
  final AlarmPanelHolder host;
  private int action;

  @Override
  public final void onClick(View view) {
    switch (action) {
      case 0:
        final RingtoneType ringtoneType = ((AlarmGroup) host.item).provider;
        AppController.instance.setProviderEnabled(ringtoneType, false, "Button");
        return;
      default:
        final AppController app = AppController.instance;
        final RingtoneType type = ((AlarmGroup) host.item).provider;
        ClockUtils.assertMainThread();
        app.componentAccessor.loggerStore.getProvider(type).invalidate();
    }
  }
  
  public ButtonClickListener(AlarmPanelHolder holder) {
    host = holder;
  }
  
  public ButtonClickListener(AlarmPanelHolder holder, int mode) {
    host = holder;
    action = mode;
  }
}
