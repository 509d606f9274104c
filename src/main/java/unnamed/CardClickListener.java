/*
 * Opens a calendar event when its card is clicked. An event from the same profile as the app opens
 * directly. An event from the other profile opens through OpenEventTask on a background thread,
 * but only when cross-profile opening is allowed; otherwise the click does nothing.
 */
package unnamed;

import android.view.View;

public final class CardClickListener implements View.OnClickListener {

    public final SkipDate item;

    @Override
    public void onClick(View view) {
        final SkipDate item = this.item;

        final AppSettings settings = AppSettings.INSTANCE;
        ThreadUtils.assertMainThread();
        final BedtimeSettings bedtime = settings.dataModel.bedtimeSettings;
        if (item.fromWorkProfile == bedtime.isWorkProfile()) {
            CalendarEvents
                    .openEvent(bedtime.context,
                            item.eventId);
        } else if (bedtime.canOpenCrossProfile()) {
            Constants.runInBackground(
                    new OpenEventTask(bedtime, item));
        }
    }

    public CardClickListener(SkipDate item) {
        this.item = item;
    }

}
