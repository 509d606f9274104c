/*
 * Holds a context and a list of TimeZoneListener callbacks, and provides a calendar set to the
 * current time.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class TimeZoneTracker extends AlarmManagerBase {
  public final Context context;
  public final List<TimeZoneListener> listeners = new ArrayList<>();

  public TimeZoneTracker(AppComponents appContainer, Context context) {
    super(appContainer);
    this.context = context;
  }

  public static final Calendar newCalendar() {
    final Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(System.currentTimeMillis());
    return cal;
  }

  /**
   * Listeners are appended without duplicate checks or synchronization.
   */
  final void addListener(TimeZoneListener timeZoneListener) {
    listeners.add(timeZoneListener);
  }
}
