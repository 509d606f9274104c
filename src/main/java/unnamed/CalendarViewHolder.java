/*
 * Binds the calendar card of the bedtime list. It shows the month and day of the next wakeup plus
 * up to two events from the schedule's exceptions list, or a message when calendar permission is
 * missing. onBind registers the holder with AnalyticsTracker and AppSettings; onUnbind removes
 * both and closes any open popup. Mode and state callbacks call refreshEvents, which asks
 * AppSettings to load events only while the list is still null. The header opens the calendar app
 * at the wakeup time; the other buttons change card state, open event settings or pass action
 * codes to performAction.
 */
package unnamed;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.CrossProfileApps;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;

public final class CalendarViewHolder extends BaseBedtimeHolder implements
        View.OnClickListener, ScheduleListener, CardListener {
    private final TextView headerView;
    private final TextView monthView;
    private final TextView dayView;
    private final View emptyView;
    private final EventCardHolder firstEventCard;
    private final EventCardHolder secondEventCard;
    private final View permissionRow;
    private final View noPermissionRow;
    private final TextView addEventButton;
    private final TextView settingsButton;
    private final TextView permissionMessage;
    private final View permissionButtonRow;
    private final TextView openCalendarButton;
    private final TextView eventsButton;
    public final View itemView;
    public final Context context;
    /**
     * Popup opened by ProfileClickListener, kept here so onUnbind can dismiss it.
     */
    public ActionModeHandle popupMenu;

    /**
     * All-day events use one of two strings, chosen by whether calendarName is empty. Timed events
     * format start and end as time only, or with the weekday when includeDayOfWeek is true, then
     * pick a string the same way. EventCardHolder passes false for the visible text and true for
     * the spoken description.
     */
    static String formatTimeRange(Context context, SkipDate item,
                                  boolean includeDayOfWeek) {
        if (item.allDay) {
            String eventTitle = item.calendarName;
            if (TextUtils.isEmpty(eventTitle)) {
                return context.getString(2131886556);
            } else {
                return context.getString(2131886555, eventTitle);
            }
        } else {
            final String startTime;
            if (includeDayOfWeek) {
                startTime = TimerIconProvider.formatDayOfWeekTime(context,
                        item.startTime);
            } else {
                startTime = TimerIconProvider.formatTimeMillis(context, item.startTime);
            }
            final String endTime;
            if (includeDayOfWeek) {
                endTime = TimerIconProvider.formatDayOfWeekTime(context,
                        item.endTime);
            } else {
                endTime = TimerIconProvider.formatTimeMillis(context, item.endTime);
            }
            String eventTitle = item.calendarName;
            if (TextUtils.isEmpty(eventTitle)) {
                return context.getString(2131886558,
                        startTime, endTime);
            } else {
                return context.getString(2131886557,
                        startTime, endTime, eventTitle);
            }
        }
    }

    /**
     * A null list means events were not loaded yet. The load is requested here, but this pass
     * still draws the empty state.
     */
    private void bindDate(BedtimeSchedule schedule) {
        List<SkipDate> events = schedule.exceptions;
        if (events == null) {
            refreshEvents();
        }

        final CharSequence monthNameCasing;
        Calendar nextWakeup = schedule.nextWakeup(AppSettings.INSTANCE.getClock());
        CharSequence monthName = DateFormat.format("MMM", nextWakeup.getTime());
        // Upper-cases the ASCII lower-case letters of the month abbreviation.
        if (monthName instanceof String) {
            // For a String, the loop first looks for a lower-case letter. If none is found, the
            // original string is kept without copying. Otherwise it copies once and flips every
            // remaining lower-case letter: Jan becomes JAN, since 'a' (0x61) XOR 0x20 is 'A'
            // (0x41).
            String monthNameString = (String) monthName;
            int monthNameStringLength = monthNameString.length();
            for (int i = 0; i < monthNameStringLength; i++) {
                if (CharUtils.isLowerCase(monthNameString.charAt(i))) {
                    char[] monthNameStringChars = monthNameString.toCharArray();
                    for (; i < monthNameStringLength; i++) {
                        char monthNameStringChar = monthNameStringChars[i];
                        if (CharUtils.isLowerCase(monthNameStringChar)) {
                            monthNameStringChars[i] ^= 0x20;
                        }
                    }
                    monthNameString = String.valueOf(monthNameStringChars);
                    break;
                }
            }
            monthNameCasing = monthNameString;
        } else {
            // Any other CharSequence is always copied character by character, with the same XOR
            // conversion.
            int monthNameLength = monthName.length();
            char[] monthNameChars = new char[monthNameLength];
            for (int i = 0; i < monthNameLength; i++) {
                char monthNameChar = monthName.charAt(i);
                if (CharUtils.isLowerCase(monthNameChar)) {
                    monthNameChar ^= 0x20;
                }
                monthNameChars[i] = monthNameChar;
            }
            monthNameCasing = String.valueOf(monthNameChars);
        }
        monthView.setText(monthNameCasing);

        // The content description gets the full month name rather than the upper-case abbreviation
        // shown.
        CharSequence contentDescription = DateFormat.format("MMMM",
                nextWakeup.getTime());
        monthView.setContentDescription(contentDescription);
        dayView.setText(String.valueOf(nextWakeup.get(Calendar.DATE)));

        // With one event, the first card is shown and the second and emptyView are hidden. A null
        // or empty list hides both cards and shows emptyView. A third or later event is never
        // shown.
        final boolean showEmpty = events == null || events.isEmpty();
        emptyView.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
        firstEventCard.bind(events == null || events.isEmpty()
                ? null : events.get(0));
        secondEventCard.bind(events == null || events.size() <= 1
                ? null : events.get(1));
    }

    /**
     * Loads events only when all four hold: the calendar is available, the mode is BEDTIME,
     * READ_CALENDAR is granted, and the bound item's list is still null. A list that is already
     * loaded, even an empty one, is not requested again.
     */
    private void refreshEvents() {
        if (!AppSettings.INSTANCE.isCalendarAvailable()
                || AnalyticsTracker.INSTANCE.getMode() != BedtimeMode.BEDTIME
                || !hasCalendarPermission(context)
                || ((CalendarDiffer) boundItem).getSchedule()
                .exceptions != null) {
            return;
        }

        AppSettings.INSTANCE.loadCalendarEvents();
    }

    /**
     * Runs at the start of onBind as well as in onUnbind, so re-binding a recycled holder leaves a
     * single registration.
     */
    private void unregisterListeners() {
        AnalyticsTracker.INSTANCE.removeCardListener(this);
        AppSettings.INSTANCE.removeScheduleListener(this);
    }

    public CalendarViewHolder(final View view) {
        super(view);

        context = view.getContext();
        headerView = view.findViewById(2131362617);
        headerView.setOnClickListener(this);
        monthView = view.findViewById(2131361943);
        dayView = view.findViewById(2131361940);
        emptyView = view.findViewById(2131361941);
        firstEventCard = new EventCardHolder(this,
                view.findViewById(2131361938));
        secondEventCard = new EventCardHolder(
                this, view.findViewById(2131361939));
        // The more-events view is hidden but keeps its space. The same id is looked up again below
        // as itemView, which anchors the profile popup.
        final View moreEvents = view.findViewById(2131361948);
        moreEvents.setVisibility(View.INVISIBLE);
        permissionRow = view.findViewById(2131361937);
        noPermissionRow = view.findViewById(2131361999);
        addEventButton = view.findViewById(2131361903);
        addEventButton.setOnClickListener(this);
        settingsButton = view.findViewById(2131361904);
        settingsButton.setOnClickListener(this);
        permissionMessage = view.findViewById(2131361905);
        permissionButtonRow = view.findViewById(2131362014);
        openCalendarButton = view.findViewById(2131362011);
        openCalendarButton.setOnClickListener(this);
        eventsButton = view.findViewById(2131362010);
        eventsButton.setOnClickListener(this);

        itemView = view.findViewById(2131361948);
    }

    private static boolean hasCalendarPermission(Context context) {
        return context.checkSelfPermission(
                Manifest.permission.READ_CALENDAR)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public int getDescriptionRes() {
        return 2131886729;
    }

    @Override
    public int getTitleRes() {
        if (hasCalendarPermission(context)) {
            return 2131886517;
        } else {
            return 2131886518;
        }
    }

    /**
     * An icon is offered only on Android R and later, and only when the user can be asked to allow
     * cross-profile interaction; 0 means no icon. The CrossProfileApps request methods used here
     * need R.
     */
    @Override
    public int getIconRes() {
        if (!Constants.isAtLeastR()) {
            return 0;
        }

        final CrossProfileApps crossProfileApps = context
                .getSystemService(CrossProfileApps.class);
        if (!crossProfileApps.canRequestInteractAcrossProfiles()) {
            return 0;
        }

        return 2131231406;
    }

    /**
     * Makes the same two checks as getIconRes, returning null where that returns 0.
     */
    @Override
    public View.OnClickListener createActionListener(Context context) {
        if (!Constants.isAtLeastR()) {
            return null;
        }

        final CrossProfileApps crossProfileApps = context
                .getSystemService(CrossProfileApps.class);
        if (!crossProfileApps.canRequestInteractAcrossProfiles()) {
            return null;
        }

        return new ProfileClickListener(this, context, crossProfileApps);
    }

    /**
     * Closes a popup left open for the old item and clears the reference.
     */
    protected void onUnbind(CalendarDiffer item) {
        super.onUnbind(item);

        unregisterListeners();

        if (popupMenu != null) {
            popupMenu.dismiss();
            popupMenu = null;
        }
    }

    /**
     * Re-registers listeners for the new item, then chooses a layout from the permission and
     * cross-profile state.
     */
    @Override
    protected void onBind(ListItem item) {
        super.bindItem((CalendarDiffer) item);

        unregisterListeners();
        AnalyticsTracker.INSTANCE.addCardListener(this);
        AppSettings.INSTANCE.addScheduleListener(this);

        final BedtimeSchedule schedule = ((CalendarDiffer) item).getSchedule();
        final boolean hasPermission = hasCalendarPermission(context);
        if (hasPermission) {
            final boolean alarmActive = schedule.alarmActive;
            final CrossProfileApps crossProfileApps;
            if (Constants.isAtLeastR()) {
                crossProfileApps = context.getSystemService(CrossProfileApps.class);
            } else {
                crossProfileApps = null;
            }
            // The permission button row appears only when all of these hold: the device is on R or
            // later, the alarm is not active, cross-profile interaction is not yet allowed, and it
            // can be requested. Below R crossProfileApps is null, but the first check
            // short-circuits before it is used.
            if (!Constants.isAtLeastR() || alarmActive
                    || crossProfileApps.canInteractAcrossProfiles()
                    || !crossProfileApps.canRequestInteractAcrossProfiles()) {
                permissionRow.setVisibility(View.VISIBLE);
                noPermissionRow.setVisibility(View.GONE);
                permissionButtonRow.setVisibility(View.GONE);
                bindDate(schedule);
            } else {
                permissionRow.setVisibility(View.VISIBLE);
                noPermissionRow.setVisibility(View.GONE);
                permissionButtonRow.setVisibility(View.VISIBLE);
                bindDate(schedule);
            }
        } else {
            permissionRow.setVisibility(View.GONE);
            noPermissionRow.setVisibility(View.VISIBLE);
            permissionButtonRow.setVisibility(View.GONE);
            permissionMessage.setText(2131886560);
        }
    }

    /**
     * A mode or state change can make the load conditions in refreshEvents true, so each one
     * retries the load.
     */
    @Override
    public void onModeChanged(BedtimeMode oldValue, BedtimeMode newValue) {
        refreshEvents();
    }

    @Override
    public void onStateChanged(boolean oldValue) {
        refreshEvents();
    }

    @Override
    public void onClick(View view) {
        // Opens the calendar at the next wakeup by appending "time" and the wakeup's epoch
        // milliseconds to CalendarContract.CONTENT_URI. A missing calendar app is logged, not
        // thrown.
        if (view == headerView) {
            long triggerTime = ((CalendarDiffer) boundItem).getSchedule()
                    .nextWakeup(AppSettings.INSTANCE.getClock())
                            .getTimeInMillis();

            final AppSettings settings = AppSettings.INSTANCE;
            ThreadUtils.assertMainThread();
            final BedtimeSettings bedtime = settings.dataModel.bedtimeSettings;

            final Uri.Builder uriBuilder = CalendarContract.CONTENT_URI.buildUpon()
                    .appendPath("time");
            ContentUris.appendId(uriBuilder, triggerTime);
            Intent intent = new Intent(Intent.ACTION_VIEW, uriBuilder.build());

            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException exception) {
                Logger2.error("Unable to open Calendar app", exception);
            }
        } else if (view == addEventButton) {
            // Marks this card as not expanded in AnalyticsTracker.
            final CalendarDiffer item = (CalendarDiffer) boundItem;
            AnalyticsTracker.INSTANCE.setCardExpanded(item.card, false);
        } else if (view == settingsButton) {
            // settingsButton and openCalendarButton pass codes 2 and 3 to performAction;
            // MenuItemClickListener also uses 3.
            performAction(2);
        } else if (view == eventsButton) {
            AppSettings.INSTANCE.openEventsSettings();
        } else if (view == openCalendarButton) {
            performAction(3);
        }
    }
}
