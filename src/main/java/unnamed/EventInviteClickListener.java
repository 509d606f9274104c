/*
 * Opens a calendar event when its invite card is tapped, either directly in the current profile or
 * through an asynchronous cross-profile task.
 */
package unnamed;

import android.view.View;

final class EventInviteClickListener implements View.OnClickListener
{
    private final CalendarEvent event;

    @Override
    public final void onClick(View v)
    {
        CalendarEvent event = this.event;
        ClockFacade controller = ClockFacade.INSTANCE;
        ThreadUtils.assertMainThread();
        CrossProfileHelper crossProfile = controller.app.crossProfileHelper;
        // When the event's work-profile flag equals what hasProfileOwnerApp reports for this
        // context, the event is opened by its id. Otherwise it goes to ViewWorkEventTask, but only
        // if interaction across profiles is allowed; if not, the tap does nothing.
        if (event.fromWorkProfile == CalendarEvents.hasProfileOwnerApp(crossProfile.context))
        {
            CalendarEventDao.openCalendarEvent(crossProfile.context, event.eventId);
        }
        else if (crossProfile.canInteractAcrossProfiles2())
        {
            ThreadUtils.execute(new ViewWorkEventTask(crossProfile, event));
        }
    }

    public EventInviteClickListener(CalendarEvent calendarEvent)
    {
        event = calendarEvent;
    }

}
