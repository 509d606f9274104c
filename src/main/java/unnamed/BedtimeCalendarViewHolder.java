/*
 * Binds a card that, once calendar read permission is granted, shows the date of the next bedtime
 * wakeup and up to two events from the current bedtime settings. Without that permission it shows
 * a permission prompt instead. bindItem reads the settings from BedtimeCalendarCard, registers
 * this holder with DayLabels and ClockFacade, and fills the date and event rows; unbind and
 * unbindItem remove those registrations. The registered value and event type callbacks both run
 * loadEventsIfNeeded, which re-checks sleep mode, event type, permission and overrides before
 * acting. Clicks go to the system calendar at the wakeup time, to scope visibility, to
 * notifyItemEvent or to the facade.
 */
package unnamed;

import com.android.deskclock.R;
import android.Manifest;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.google.common.base.Ascii;

import java.util.Calendar;
import java.util.List;

final class BedtimeCalendarViewHolder extends ItemViewHolder
        implements View.OnClickListener, BooleanListener, TabSelectionListener {
    public final Context context;
    private final View permissionPrompt;
    private final TextView calendarLink;

    private final View calendarContainer;
    private final TextView monthText;
    private final TextView dayText;

    /** Shown when there are no events to list. */
    private final View eventsContainer;
    private final EventInviteViewHolder firstEventView;
    private final EventInviteViewHolder secondEventView;

    private final TextView settingsButton;

    private final View divider;
    private final TextView editButton;
    private final TextView permissionMessage;
    private final TextView previewButton;
    private final TextView toggleButton;

    /**
     * Builds the one-line event text from four string variants: all-day events show only the
     * optional location, and timed events show start and end times plus the optional location.
     * When content is true the times come from the accessibility formatter, so the same event
     * yields a visible label and a spoken description. For example, a timed event with an empty
     * location takes the two-argument start/end string.
     */
    static String describeEvent(Context context, CalendarEvent event, boolean content) {
        if (event.allDay) {
            return TextUtils.isEmpty(event.location)
                    ? context.getString(R.string.calendar_event_all_day)
                    : context.getString(R.string.calendar_event_all_day_location, event.location);
        }
        String start = content
                ? DisplayUtils.formatDayOfWeekTime(context, event.startTime)
                : DisplayUtils.formatTimeMillis(context, event.startTime);
        String end = content
                ? DisplayUtils.formatDayOfWeekTime(context, event.endTime)
                : DisplayUtils.formatTimeMillis(context, event.endTime);
        return TextUtils.isEmpty(event.location)
                ? context.getString(R.string.calendar_event_time, start, end)
                : context.getString(R.string.calendar_event_time_location, start, end, event.location);
    }

    /**
     * True only when READ_CALENDAR is granted at the moment of the call; the result is not cached,
     * so a grant made while the card is shown takes effect at the next bind or title lookup.
     */
    private static boolean hasCalendarPermission(Context context) {
        return context.checkSelfPermission(Manifest.permission.READ_CALENDAR) ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Looks up every child view once and sets this holder as the click listener for the calendar
     * link and the four action buttons, so onClick tells them apart by identity. Both event rows
     * are EventInviteViewHolder instances that receive this holder as their parent.
     */
    public BedtimeCalendarViewHolder(View view) {
        super(view);
        context = view.getContext();

        calendarLink = view.findViewById(R.id.calendar_card_link);
        calendarLink.setOnClickListener(this);

        monthText = view.findViewById(R.id.calendar_card_month);
        dayText = view.findViewById(R.id.calendar_card_day);
        eventsContainer = view.findViewById(R.id.calendar_card_no_events);
        firstEventView = new EventInviteViewHolder(this, view.findViewById(R.id.calendar_card_event_1));
        secondEventView = new EventInviteViewHolder(this, view.findViewById(R.id.calendar_card_event_2));
        view.findViewById(R.id.feature_header_action).setVisibility(View.INVISIBLE);
        calendarContainer = view.findViewById(R.id.calendar_card_events);

        permissionPrompt = view.findViewById(R.id.permission_row);
        toggleButton = (TextView) view.findViewById(R.id.permission_row_dismiss);
        toggleButton.setOnClickListener(this);
        previewButton = (TextView) view.findViewById(R.id.permission_row_allow);
        previewButton.setOnClickListener(this);
        permissionMessage = (TextView) view.findViewById(R.id.permission_row_message);
        divider = view.findViewById(R.id.calendar_card_divider);
        editButton = (TextView) view.findViewById(R.id.calendar_card_work_access);
        editButton.setOnClickListener(this);
        settingsButton = (TextView) view.findViewById(R.id.calendar_card_work_events);
        settingsButton.setOnClickListener(this);
        view.findViewById(R.id.feature_header_action);
    }

    /**
     * Value changes from ClockFacade, which this holder registers with in bindItem, take the same
     * guarded path as event type changes.
     */
    @Override
    public final void onValueChanged(boolean value) {
        loadEventsIfNeeded();
    }

    @Override
    public final int getTitleRes() {
        // The title switches between two strings depending on whether calendar permission is
        // granted right now.
        return hasCalendarPermission(context)
                ? R.string.calendar_card_title
                : R.string.calendar_card_title_permission;
    }

    @Override
    public final int getDescriptionRes() {
        return R.string.calendar_card_options;
    }

    @Override
    public final View.OnClickListener createClickListener(Context context) {
        return null;
    }

    @Override
    public final int getIconRes() {
        return 0;
    }

    @Override
    protected final void onBind(ListItem item) {
        super.bindHeader((BedtimeCalendarCard) item);
        // Registrations from an earlier bind are removed before new ones are added, so a rebind
        // without an unbind leaves one registration per source.
        unregisterListeners();
        ClockRegistry.INSTANCE.addTabListener(this);
        ClockFacade.INSTANCE.addAlarmListener(this);

        // Settings are read fresh on each bind; the permission branch below returns early, so the
        // date and events are only touched when permission is granted.
        Bedtime bedtime = BedtimeCalendarCard.getCurrentSettings();

        // check permission
        if (!hasCalendarPermission(context)) {
            // Without permission the date and events are hidden and the prompt text is set; the
            // listeners added above stay registered until unbind.
            calendarContainer.setVisibility(View.GONE);
            permissionPrompt.setVisibility(View.VISIBLE);
            divider.setVisibility(View.GONE);

            permissionMessage.setText(R.string.calendar_card_permission_message);
            return;
        }

        calendarContainer.setVisibility(View.VISIBLE);
        permissionPrompt.setVisibility(View.GONE);
        // The divider is hidden in both branches.
        divider.setVisibility(View.GONE);

        List<CalendarEvent> overrides = bedtime.overrides;
        // Null overrides mean events are not loaded yet, so the guarded load path is tried; an
        // empty list counts as loaded with nothing to show.
        if (overrides == null) {
            loadEventsIfNeeded();
        }

        // The date shown is the next wakeup computed by Bedtime from a new calendar in the tracked
        // time zone, not today's date.
        Calendar calendar = bedtime.nextWakeup(TimeZoneTracker.newCalendar());
        // Upper-case the lower-case ASCII letters of the abbreviated month.
        CharSequence month = DateFormat.format("MMM", calendar.getTime());
        String monthLabel;
        // A String is only copied when it holds a lower-case ASCII letter: the scan stops at the
        // first one, the inner loop converts from that index to the end, and break leaves the
        // outer loop. Flipping bit 0x20 maps 'a' (0x61) to 'A' (0x41), so "Jan" becomes "JAN";
        // letters outside ASCII are left as they are.
        if (month instanceof String) {
            monthLabel = (String) month;
            int length = monthLabel.length();
            for (int i = 0; i < length; i++) {
                if (Ascii.isLowerCase(monthLabel.charAt(i))) {
                    char[] chars = monthLabel.toCharArray();
                    for (; i < length; i++) {
                        char c = chars[i];
                        if (Ascii.isLowerCase(c)) {
                            chars[i] = (char) (c ^ 0x20);
                        }
                    }
                    monthLabel = String.valueOf(chars);
                    break;
                }
            }
        } else {
            // Other CharSequence types are copied char by char with the same bit flip, so
            // monthLabel is always a plain String.
            int length = month.length();
            char[] chars = new char[length];
            for (int i = 0; i < length; i++) {
                int c = month.charAt(i);
                if (Ascii.isLowerCase((char) c)) {
                    c ^= 0x20;
                }
                chars[i] = (char) c;
            }
            monthLabel = String.valueOf(chars);
        }
        monthText.setText(monthLabel);
        // Screen readers get the full month name, while the visible label is the short upper-case
        // form.
        monthText.setContentDescription(
                DateFormat.format("MMMM", calendar.getTime()));
        dayText.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));

        // With overrides [A], the empty-state container is hidden, the first row shows A and the
        // second row is bound to null. With [A, B, C] only A and B are shown. With null or an
        // empty list, both rows are bound to null and the container is shown.
        eventsContainer.setVisibility(
                overrides == null || overrides.isEmpty() ? View.VISIBLE : View.GONE);
        firstEventView.bind(overrides == null || overrides.isEmpty()
                ? null : overrides.get(0));
        secondEventView.bind(overrides == null || overrides.size() <= 1
                ? null : overrides.get(1));
    }

    @Override
    protected final void unbindHeader(BedtimeItem item) {
        unbindSchedule((BedtimeCalendarCard) item);
    }

    /**
     * Both unbind paths end here, so the registrations made in bindItem are removed whichever path
     * is taken.
     */
    protected final void unbindSchedule(BedtimeCalendarCard card) {
        super.unbindHeader(card);
        unregisterListeners();
    }

    @Override
    protected final void onUnbind(ListItem item) {
        unbindSchedule((BedtimeCalendarCard) item);
    }

    @Override
    public final void onTabChanged(TabType oldType, TabType newType) {
        loadEventsIfNeeded();
    }

    /**
     * Acts only while sleep mode is on, the current event type is BEDTIME, calendar permission is
     * granted and the current settings still have null overrides; if any check fails nothing
     * happens. When all pass, it calls clearBedtime on the facade.
     */
    private final void loadEventsIfNeeded() {
        if (!ClockFacade.INSTANCE.isSleepModeOn()) {
            return;
        }
        if (ClockRegistry.INSTANCE.getSelectedTab() != TabType.BEDTIME) {
            return;
        }
        if (!hasCalendarPermission(context)) {
            return;
        }
        Bedtime bedtime = BedtimeCalendarCard.getCurrentSettings();
        if (bedtime.overrides != null) {
            return;
        }
        ClockFacade.INSTANCE.clearBedtime();
    }

    private final void unregisterListeners() {
        ClockRegistry.INSTANCE.removeTabListener(this);
        ClockFacade.INSTANCE.removeAlarmListener(this);
    }

    @Override
    public final void onClick(View view) {
        // Opens the system calendar's time view at the next wakeup: the wakeup instant in
        // milliseconds is appended as the id under the "time" path of the calendar content URI and
        // sent as ACTION_VIEW.
        if (view == calendarLink) {
            Bedtime bedtime = BedtimeCalendarCard.getCurrentSettings();
            Calendar calendar = bedtime.nextWakeup(TimeZoneTracker.newCalendar());
            long eventId = calendar.getTimeInMillis();
            ThreadUtils.assertMainThread();
            Uri.Builder builder = CalendarContract.CONTENT_URI.buildUpon()
                    .appendPath("time");
            ContentUris.appendId(builder, eventId);
            Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());
            context.startActivity(intent);
            return;
        }
        if (view == toggleButton) {
            // Hides the scope of the bound card; boundItem must be a BedtimeCalendarCard here, as
            // the cast in bindItem already requires.
            ClockRegistry.INSTANCE.setCardEnabled(
                    ((BedtimeCalendarCard) boundItem).item,
                    false);
            return;
        }
        if (view == previewButton) {
            // The preview and edit buttons pass different action codes to notifyItemEvent.
            notifyItemEvent(2);
            return;
        }
        if (view == settingsButton) {
            // The settings button asks the facade to enable bedtime rather than opening a screen.
            ClockFacade.INSTANCE.enableBedtime();
            return;
        }
        if (view == editButton) {
            notifyItemEvent(3);
        }
    }
}
