package unnamed;

import java.util.Collection;
import java.util.Optional;

import java.util.ArrayList;
import java.util.List;

/**
 * Timer enabled flag, duration and selection. The constructor registers this object with the given
 * layout, so each instance receives its updates.
 */
public final class TimerState2 implements AlarmEventListener {
  public boolean enabled;
  public long duration;

  public Alarm2 settings;
  public boolean dismissed;

  public NoSelection selection;

  /** Listeners notified when {@link #enabled} or {@link #duration} change. */
  public final List listeners;

  public TimerState2(AlarmTextLayout alarmTextLayout) {
    settings = null;
    // The duration is -1 until set. ClockRegistry.setDuration notifies listeners only when the
    // value differs.
    duration = -1;
    dismissed = false;
    selection = NoSelection.EMPTY;
    Optional.empty();

    listeners = new ArrayList<>();

    alarmTextLayout.addListener(this);
  }

  @Override
  public final void onAlarmUpdated(AlarmInstanceGroup alarms) {}

  /** Clears the selection when no item of the update matches it. */
  @Override
  public final void onStateChanged(StateTransition update) {
    // An update with an empty alarm list also clears the selection, since noneMatch is true on an
    // empty stream.
    if (update.after.alarms.stream().noneMatch(new AlarmMatcher(this, 17))) {
      clearSelection();
    }
  }

  public final void clearSelection() {
    selection = NoSelection.EMPTY;
    Optional.empty();
  }
}
