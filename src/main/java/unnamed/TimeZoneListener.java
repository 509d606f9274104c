/*
 * Callback for time zone changes and date changes.
 */
package unnamed;

import java.util.TimeZone;

public interface TimeZoneListener {
  void onTimeZoneChanged(TimeZone tz);

  void onDateChanged();
}
