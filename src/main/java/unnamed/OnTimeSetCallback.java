/*
 * Receives a picked time; callers pass MaterialTimePicker's 24-hour hour and minute.
 */
package unnamed;

import android.content.Context;

public interface OnTimeSetCallback {
    void onTimeSet(Context context, int hourOfDay, int minute);
}
