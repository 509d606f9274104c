/*
 * Applies a RemoteViews to one app widget id through an AppWidgetManager, with the kind chosen at
 * construction deciding what target is. Kinds 0, 2 and 3 read the manager from a digital, cities
 * or stacked controller, and kind 1 from the analog controller. Any other kind uses target itself
 * as the manager. Only kind 1 catches a RuntimeException from the update, logging a warning with
 * the widget id. The other kinds let the exception reach their caller, such as
 * refreshWidgetLayouts, which logs it and stops its loop.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.widget.RemoteViews;

import java.util.function.Consumer;

import java.util.function.Consumer;

public final class WidgetUpdateConsumer implements Consumer {
  private final int kind;
  public final Object target;
  public final int appWidgetId;

  public WidgetUpdateConsumer(Object target, int appWidgetId, int kind) {
    this.kind = kind;
    this.target = target;
    this.appWidgetId = appWidgetId;
  }

  @Override
  public final void accept(Object object) {
    switch (kind) {
      case 0:
        // target must match the kind, or the cast throws ClassCastException; object must likewise
        // be a RemoteViews.
        DigitalAppWidgetController digitalAppWidgetController = (DigitalAppWidgetController)target;
        int appWidgetId = this.appWidgetId;
        RemoteViews remoteViews = (RemoteViews)object;
        digitalAppWidgetController.appWidgetManager
            .updateAppWidget(appWidgetId, remoteViews);
        return;

      case 1:
        AnalogClockWidgetController analogAppWidgetController = (AnalogClockWidgetController)target;
        appWidgetId = this.appWidgetId;
        remoteViews = (RemoteViews)object;
        try {
          analogAppWidgetController.appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
          return;
        } catch (RuntimeException e) {
          AnalogClockWidgetController.LOG.atWarning()
              .withCause(e).withInjectedLogSite("com/android/deskclock/controller/AnalogAppWidgetController",
              "refreshWidgetLayout", 242, "AnalogAppWidgetController.java")
              .log("Couldn't update analog widget %d, aborting widget refresh",
                  appWidgetId);
          return;
        }

      case 2:
        DigitalCitiesWidgetController digitalCitiesWidgetController = (DigitalCitiesWidgetController)target;
        appWidgetId = this.appWidgetId;
        remoteViews = (RemoteViews)object;
        digitalCitiesWidgetController
            .appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        return;

      case 3:
        appWidgetId = this.appWidgetId;
        DigitalStackedAppWidgetController digitalStackedController = (DigitalStackedAppWidgetController)target;
        remoteViews = (RemoteViews)object;
        digitalStackedController.appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        return;

      // Any kind outside 0 to 3 lands here and requires target to be an AppWidgetManager.
      default:
        AppWidgetManager appWidgetManager = (AppWidgetManager)target;
        appWidgetId = this.appWidgetId;
        remoteViews = (RemoteViews)object;
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }
  }

  /**
   * Every kind returns Consumer's default andThen, which runs this update first and then the given
   * consumer.
   */
  @Override
  public final Consumer andThen(Consumer consumer) {
    switch (kind) {
      case 0:
        return Consumer.super.andThen(consumer);

      case 1:
        return Consumer.super.andThen(consumer);

      case 2:
        return Consumer.super.andThen(consumer);

      case 3:
        return Consumer.super.andThen(consumer);
    }
    return Consumer.super.andThen(consumer);
  }
}
