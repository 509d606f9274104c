/*
 * Runs a background load that may refresh the ringtone loader, then snapshots the controller's
 * alarms for a waiting listener. computeInBackground caches the default ringtone's title and
 * refreshes the persisted ringtone uris only when LOAD_RINGTONES is requested. onResult moves the callback from
 * stateListeners to the regular listeners.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

final class RingtoneLoadTask extends BackgroundTask {
  final AlarmController alarmState;
  final Set features;
  final AlarmInstanceListener callback;

  @Override
  protected final Object computeInBackground() {
    if (features.contains(LoadType.LOAD_RINGTONES)) {
      // The default ringtone's title is cached, then the persisted ringtone uris are refreshed
      // (as the alarm model's LoadAlarmsTask does).
      ClockFacade.ringtoneModel().getRingtoneTitle(ClockFacade.ringtoneModel().getDefaultUri());
      ClockFacade.ringtoneModel().refreshPersistedUris();
    }
    // The result is a copy taken at this moment and wrapped read-only.
    // The older controller's store work runs on the alarm thread (ClockFacade.executeBlocking).
    return ClockFacade.INSTANCE.executeBlocking(() -> {
      return Collections.unmodifiableList(new ArrayList<>(alarmState.getAlarms()));
    });
  }

  @Override
  protected final void onResult(Object list) {
    List alarms = (List)list;
    // The callback is served only if it was still waiting in stateListeners; if it was already
    // removed, nothing is registered or delivered.
    if (alarmState.stateListeners.remove(callback)) {
      alarmState.addListener(callback);
      callback.onInstanceUpdated((new AlarmList(alarms)));
    }
  }

  public RingtoneLoadTask(AlarmController state, Context ctx, Set features, AlarmInstanceListener callback) {
    super(ctx);
    alarmState = state;
    this.features = features;
    this.callback = callback;
  }
}
