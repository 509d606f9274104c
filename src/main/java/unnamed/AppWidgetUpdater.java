/*
 * Shares one set of widget controllers, a logger and a snackbar queue through a single instance,
 * and provides static helpers that send an update broadcast for one widget provider type, but only
 * when CommonUtils.isAtLeastS() is true. showNextAlarm turns the gap between now and a target
 * Calendar into formatted duration text and passes it to scheduleRender as a MessageRequest.
 * scheduleRender shows the request through the SnackbarQueue that widgetStateHolder supplies.
 * setView must first have given that queue a non-null view. Even then, nothing is shown unless
 * ClockFacade reports that sleep mode is on.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.android.alarmclock.AnalogAppWidgetProvider;
import com.android.alarmclock.DigitalAppWidgetProvider;
import com.android.alarmclock.DigitalStackedAppWidgetProvider;

import java.util.Calendar;
import javax.inject.Provider;

public final class AppWidgetUpdater {
  public LegacyDigitalAppWidgetController alarmStateHolder;
  public AnalogClockWidgetController analogWidgetController;
  public DigitalAppWidgetController digitalWidgetController;
  public DigitalStackedAppWidgetController digitalWidgetState;
  public Context context;
  public ClearcutEventTrackerImpl alarmLogger;
  public WorkProfileController timerState;
  public AnalogWidgetHolder alarmPresenter;
  public Provider nextAlarmHolder;
  public Provider widgetStateHolder;
  public Provider widgetStateHolder2;
  public StopwatchAppWidgetController stackedWidgetState;
  /**
   * Every field of this instance starts null. Callers must assign context, alarmLogger and
   * widgetStateHolder before calling showNextAlarm, scheduleRender or setView, or those calls
   * throw NullPointerException.
   */
  public static final AppWidgetUpdater INSTANCE = new AppWidgetUpdater();

  /**
   * On releases where isAtLeastS() is false this does nothing. Otherwise only the controller's
   * context is read, to send the update broadcast for DigitalStackedAppWidgetProvider.
   */
  static void refreshDigitalStackedWidgets(DigitalStackedAppWidgetController controller) {
    if (!CommonUtils.isAtLeastS()) {
      return;
    }
    WidgetUtils.sendWidgetUpdateBroadcast(controller.context, DigitalStackedAppWidgetProvider.class);
  }

  /**
   * Same S check as above; it broadcasts for DigitalAppWidgetProvider.
   */
  static void refreshDigitalWidgets(DigitalAppWidgetController controller) {
    if (!CommonUtils.isAtLeastS()) {
      return;
    }
    WidgetUtils.sendWidgetUpdateBroadcast(controller.context, DigitalAppWidgetProvider.class);
  }

  /**
   * Same S check; it broadcasts for AnalogAppWidgetProvider.
   */
  static void refreshAnalogWidgets(AnalogClockWidgetController controller) {
    if (!CommonUtils.isAtLeastS()) {
      return;
    }
    WidgetUtils.sendWidgetUpdateBroadcast(controller.context, AnalogAppWidgetProvider.class);
  }

  /**
   * Same S check. The provider class comes from DigitalCitiesWidgetController.PROVIDER_CLASS
   * rather than a literal.
   */
  static void refreshCitiesWidgets(DigitalCitiesWidgetController controller) {
    if (!CommonUtils.isAtLeastS()) {
      return;
    }
    WidgetUtils.sendWidgetUpdateBroadcast(controller.context, DigitalCitiesWidgetController.PROVIDER_CLASS);
  }

  /**
   * Sets the view the snackbar queue anchors to. Until this is non-null, scheduleRender drops
   * every request.
   */
  public void setView(View view) {
    ((SnackbarQueue)widgetStateHolder.get()).view = view;
  }

  /**
   * Shows a message that describes the time remaining until the provided time.
   */
  public void showNextAlarm(Calendar calendar) {
    Context context = this.context;
    long time = Clock.SYSTEM.now().toEpochMilli();
    // This is negative when the calendar lies in the past. For example, a calendar 90000 ms ahead
    // of now gives timeDiff 90000, which formatElapsed turns into text.
    long timeDiff = calendar.getTimeInMillis() - time;
    String duration = DisplayUtils.formatElapsed(context, timeDiff);

    scheduleRender(new MessageRequest(duration));

    // The event is logged after scheduling, so it is recorded even when scheduleRender dropped the
    // message.
    alarmLogger.logDetailedEvent(20, null, null, null, null, null, null, null, 3, null);
  }

  public void scheduleRender(MessageRequest request) {
    SnackbarQueue snackbarPresenter = (SnackbarQueue)widgetStateHolder.get();
    if (snackbarPresenter.view != null && ClockFacade.INSTANCE.isSleepModeOn()) {
      // This applies only when the request has both a non-zero action label and a listener and
      // accessibility is enabled. setDurationSeconds(-2) is applied before toConfig(), so the
      // built config carries that value.
      if (request.actionLabel != 0 && request.actionListener != null
          && snackbarPresenter.view.getContext().getSystemService(AccessibilityManager.class).isEnabled()) {
        request.setDurationSeconds(-2);
      }
      SnackbarHolder snackbarMessage = new SnackbarHolder(request.toConfig());
      // A durationMillis of 0 shows the snackbar at once. Any other value becomes a postDelayed
      // delay on the anchor view, so the show runs on that view's thread after that many
      // milliseconds.
      long duration = request.durationMillis;
      if (duration == 0) {
        snackbarPresenter.show(snackbarMessage);
      } else {
        snackbarPresenter.view.postDelayed(() -> snackbarPresenter.show(snackbarMessage), duration);
      }
    }
  }
}
