/*
 * Callback that receives the chosen hour of day and minute, with a context for starting work.
 */
package unnamed;

import android.content.Context;

interface TimeSelectedListener {
    void onTimeSet(Context context, int hourOfDay, int minute);
}
