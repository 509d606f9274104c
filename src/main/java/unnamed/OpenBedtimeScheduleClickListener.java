/*
 * Starts BedtimeScheduleActivity from the stored context on every click; the clicked view is
 * ignored, so one instance can serve any view.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.deskclock.bedtime.BedtimeScheduleActivity;

final class OpenBedtimeScheduleClickListener implements View.OnClickListener {
    private final Context context;

    public OpenBedtimeScheduleClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        context.startActivity(new Intent(context, BedtimeScheduleActivity.class));
    }
}
