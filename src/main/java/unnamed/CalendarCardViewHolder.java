/*
 * Binds and drives the calendar card on the bedtime screen. onBind registers for tab and
 * screen-state callbacks, picks one of three layouts from calendar permission and cross-profile
 * state, and fills in the sunrise date and up to two events from the bedtime schedule. While the
 * schedule has no event list, the bind, tab and visibility paths each ask the bedtime controller
 * to query the day's events. That request is made only while the screen model is started and the
 * bedtime tab is selected. Clicks open the calendar app at the sunrise time, disable the card, or
 * hand off to the base holder's actions; reset and unbind unregister the listeners and dismiss any
 * open popup.
 */
package unnamed;

import com.android.deskclock.R;

import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.CrossProfileApps;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;

public final class CalendarCardViewHolder extends SleepCardViewHolder
    implements View.OnClickListener, ForegroundListener, TabSelectionListener {
  private static final Logger2 logger =
      Logger2.create("com/android/deskclock/bedtime/CalendarCardViewHolder");
  /**
   * Set by CrossProfileClickListener when it shows its menu; resetCalendarItem dismisses the menu
   * and clears this back to null.
   */
  public PopupMenu popupMenu;
  public final Context context;
  /**
   * Its started flag gates event queries, and this holder registers itself as a listener on it in
   * onBind.
   */
  private final ScreenStateModel calendarSettings;
  private final Clock clockSettings;
  private final AlarmDateFormats dateFormatter;
  public final CalendarModel eventLoader;
  private final BedtimeModelImpl bedtimeController;
  private final TextView openCalendarButton;
  private final TextView monthView;
  private final TextView dayView;
  private final View noEventsView;
  private final EventCardHolder firstEventCard;
  private final EventCardHolder secondEventCard;
  /**
   * Anchor view for the popup menu built by CrossProfileClickListener.
   */
  public final View hiddenView;
  private final View contentView;
  private final View permissionRequestView;
  private final TextView previousButton;
  private final TextView nextButton;
  private final TextView monthLabel;
  private final View eventsContainer;
  private final TextView addEventButton;
  private final TextView permissionButton;

  public CalendarCardViewHolder(View view, ScreenStateModel calendarSettings, Clock clockSettings,
      AlarmDateFormats dateFormatter, CalendarModel eventLoader, BedtimeModelImpl bedtimeController) {
    super(view);
    this.context = view.getContext();
    this.calendarSettings = calendarSettings;
    this.clockSettings = clockSettings;
    this.dateFormatter = dateFormatter;
    this.eventLoader = eventLoader;
    this.bedtimeController = bedtimeController;
    this.openCalendarButton = (TextView) view.findViewById(R.id.open_calendar);
    this.openCalendarButton.setOnClickListener(this);
    this.monthView = (TextView) view.findViewById(R.id.calendar_month);
    this.dayView = (TextView) view.findViewById(R.id.calendar_day);
    this.noEventsView = view.findViewById(R.id.calendar_no_events);
    this.firstEventCard = new EventCardHolder(this, view.findViewById(R.id.calendar_event_1));
    this.secondEventCard = new EventCardHolder(this, view.findViewById(R.id.calendar_event_2));
    this.hiddenView = view.findViewById(R.id.calendar_hidden_view);
    // 4 is View.INVISIBLE, so the anchor keeps its place in the layout for the popup but is never
    // drawn.
    this.hiddenView.setVisibility(4);
    this.contentView = view.findViewById(R.id.calendar_content_view);
    this.permissionRequestView = view.findViewById(R.id.calendar_permission_request_view);
    this.previousButton = (TextView) view.findViewById(R.id.calendar_prev);
    this.previousButton.setOnClickListener(this);
    this.nextButton = (TextView) view.findViewById(R.id.calendar_next);
    this.nextButton.setOnClickListener(this);
    this.monthLabel = (TextView) view.findViewById(R.id.calendar_month_label);
    this.previousButton.setContentDescription(this.context.getString(2132017661));
    this.nextButton.setContentDescription(this.context.getString(2132017662));
    this.eventsContainer = view.findViewById(R.id.calendar_events_flipper);
    this.addEventButton = (TextView) view.findViewById(R.id.calendar_add_event);
    this.addEventButton.setOnClickListener(this);
    this.permissionButton = (TextView) view.findViewById(R.id.calendar_permission_button);
    this.permissionButton.setOnClickListener(this);
  }

  /**
   * Fills the date header and both event cards from the schedule; a null event list triggers a
   * query request, but binding still goes on and shows the no-events view with empty cards.
   */
  private final void bindEvents(Bedtime bedtime) {
    List events = bedtime.calendarFilters;
    if (events == null) {
      this.requestEventsIfNeeded();
    }

    // The date shown is the schedule's next sunrise, computed from the clock's current time, not
    // today's date.
    Calendar calendar = bedtime.nextSunrise(DateWindowUtils.toCalendar(this.clockSettings));
    TextView monthView = this.monthView;
    CharSequence month = DateFormat.format("MMM", calendar.getTime());
    // Upper-cases the ASCII lower-case letters of the short month name.
    String monthText;
    // For a String, characters are copied only once a lower-case one is found, so an
    // all-upper-case name stays the same object, and the inner loop resumes from that first index.
    // For "Jan", 'J' is skipped, 'a' at index 1 starts the copy, and 'a' and 'n' become 'A' and
    // 'N', giving "JAN".
    if (month instanceof String) {
      monthText = (String) month;
      int length = monthText.length();
      for (int i = 0; i < length; i++) {
        if (AsciiCase.isLowerCase(monthText.charAt(i))) {
          char[] chars = monthText.toCharArray();
          for (; i < length; i++) {
            char c = chars[i];
            if (AsciiCase.isLowerCase(c)) {
              // XOR with 0x20 clears the ASCII case bit, mapping 'a'..'z' (0x61..0x7A) onto
              // 'A'..'Z' (0x41..0x5A).
              chars[i] = (char) (c ^ 0x20);
            }
          }
          monthText = String.valueOf(chars);
          break;
        }
      }
    } else {
      // Any other CharSequence is copied in full, flipping its lower-case characters the same way.
      int length = month.length();
      char[] chars = new char[length];
      for (int i = 0; i < length; i++) {
        int c = month.charAt(i);
        if (AsciiCase.isLowerCase((char) c)) {
          c ^= 0x20;
        }
        chars[i] = (char) c;
      }
      monthText = String.valueOf(chars);
    }
    monthView.setText(monthText);
    // The full month name is the accessibility text, so screen readers hear the whole word rather
    // than the upper-cased abbreviation.
    monthView.setContentDescription(DateFormat.format("MMMM", calendar.getTime()));
    // Field 5 is Calendar.DAY_OF_MONTH, so the day view shows the sunrise's day number with no
    // padding.
    this.dayView.setText(String.valueOf(calendar.get(5)));
    // 8 is View.GONE and 0 is View.VISIBLE: the no-events view shows when the list is null or
    // empty.
    this.noEventsView.setVisibility(events != null && !events.isEmpty() ? 8 : 0);
    // Each card gets the event at its index or null; with one event the second card is bound with
    // null, and events past index 1 are not shown.
    this.firstEventCard.bind(events != null && !events.isEmpty() ? (CalendarEvent) events.get(0) : null);
    this.secondEventCard.bind(events != null && events.size() > 1 ? (CalendarEvent) events.get(1) : null);
  }

  /**
   * All four must hold: screen model started, bedtime tab selected, calendar read permission
   * granted and the schedule's event list still null. Once a list is set, repeated tab or
   * visibility callbacks request no further query.
   */
  private final void requestEventsIfNeeded() {
    if (this.calendarSettings.started
        && ClockRegistry.INSTANCE.getSelectedTab() == TabType.BEDTIME
        && hasCalendarPermission(this.context)
        && ((CalendarCardModel) this.item).getSchedule().calendarFilters == null) {
      this.bedtimeController.scheduleDayEventsQuery();
    }
  }

  /**
   * onBind calls this before adding both listeners, and resetCalendarItem calls it to unregister
   * them when the card is reset or unbound.
   */
  private final void removeListeners() {
    ClockRegistry.INSTANCE.removeTabListener(this);
    this.calendarSettings.removeListener(this);
  }

  private static boolean hasCalendarPermission(Context context) {
    // 0 is PackageManager.PERMISSION_GRANTED.
    return context.checkSelfPermission("android.permission.READ_CALENDAR") == 0;
  }

  @Override
  public final int getContentDescriptionRes() {
    return 2132018049;
  }

  /**
   * Returns 0, meaning no action icon, below Android R, where CrossProfileApps does not exist, or
   * when cross-profile access cannot be requested. These are the same conditions under which
   * createActionListener returns null.
   */
  @Override
  public final int getActionIconRes() {
    if (!CommonUtils.isAtLeastR()) {
      return 0;
    }
    if (!this.context.getSystemService(CrossProfileApps.class).canRequestInteractAcrossProfiles()) {
      return 0;
    }
    return 2131231685;
  }

  /**
   * The title follows calendar permission, matching the permission-request layout that onBind
   * picks when permission is missing.
   */
  @Override
  public final int getTitleRes() {
    if (hasCalendarPermission(this.context)) {
      return 2132017671;
    }
    return 2132017672;
  }

  @Override
  public final View.OnClickListener createActionListener(Context context) {
    if (CommonUtils.isAtLeastR()) {
      CrossProfileApps crossProfileApps = context.getSystemService(CrossProfileApps.class);
      if (crossProfileApps.canRequestInteractAcrossProfiles()) {
        return new CrossProfileClickListener(this, context, crossProfileApps);
      }
    }
    return null;
  }

  /**
   * All-day events skip the times and vary only with whether a location is present. Timed events
   * use short times for display, or full day and time when forAccessibility is set, giving four
   * timed strings by location and accessibility.
   */
  final String formatEventText(Context context, CalendarEvent event, boolean forAccessibility) {
    if (event.isAllDay) {
      String location = event.location;
      if (TextUtils.isEmpty(location)) {
        return context.getString(2132017733);
      }
      return context.getString(2132017732, location);
    }
    AlarmDateFormats startFormatter = this.dateFormatter;
    String startText;
    if (forAccessibility) {
      startText = startFormatter.formatFullDayAndTime(event.startTime);
    } else {
      startText = startFormatter.formatTime(event.startTime);
    }
    AlarmDateFormats endFormatter = this.dateFormatter;
    String endText;
    if (forAccessibility) {
      endText = endFormatter.formatFullDayAndTime(event.endTime);
    } else {
      endText = endFormatter.formatTime(event.endTime);
    }
    String location = event.location;
    if (TextUtils.isEmpty(location)) {
      return context.getString(forAccessibility ? 2132017737 : 2132017736, startText, endText);
    }
    return context.getString(forAccessibility ? 2132017735 : 2132017734, startText, endText, location);
  }

  /**
   * Both reset and unbind go through resetCalendarItem, so listeners and any open popup are
   * cleared on either path.
   */
  @Override
  protected final void resetAction(SleepNightItem item) {
    this.resetCalendarItem((CalendarCardModel) item);
  }

  @Override
  protected final void onUnbind(ListItem item) {
    this.resetCalendarItem((CalendarCardModel) item);
  }

  /**
   * Re-checks the query conditions, since a tab change can make a pending request eligible.
   */
  @Override
  public final void onTabChanged(TabType oldTab, TabType newTab) {
    this.requestEventsIfNeeded();
  }

  protected final void resetCalendarItem(CalendarCardModel model) {
    // Calls the base reset directly, because calling this.resetAction here would loop back into
    // this method.
    super.resetAction(model);
    this.removeListeners();
    PopupMenu popupMenu = this.popupMenu;
    // Dismisses any menu opened by CrossProfileClickListener and drops the reference, so a later
    // reset finds nothing to dismiss.
    if (popupMenu != null) {
      popupMenu.dismiss();
      this.popupMenu = null;
    }
  }

  @Override
  public final void onVisibilityChanged(boolean visible) {
    this.requestEventsIfNeeded();
  }

  /**
   * Registration starts with removeListeners, so the holder does not stay registered from an
   * earlier bind.
   */
  @Override
  protected final void onBind(ListItem listItem) {
    CalendarCardModel model = (CalendarCardModel) listItem;
    super.bindCommon(model);
    this.removeListeners();
    ClockRegistry.INSTANCE.addTabListener(this);
    this.calendarSettings.addListener(this);
    Bedtime schedule = model.getSchedule();
    Context context = this.context;
    if (hasCalendarPermission(context)) {
      // With permission on Android R or later, when the schedule's vibrationEnabled flag is false
      // and cross-profile access is not granted but can be requested, the events container is
      // shown. Every other case with permission binds the same content with the container gone.
      if (CommonUtils.isAtLeastR() && !schedule.vibrationEnabled) {
        CrossProfileApps crossProfileApps = context.getSystemService(CrossProfileApps.class);
        if (!crossProfileApps.canInteractAcrossProfiles()
            && crossProfileApps.canRequestInteractAcrossProfiles()) {
          this.contentView.setVisibility(0);
          this.permissionRequestView.setVisibility(8);
          this.eventsContainer.setVisibility(0);
          this.bindEvents(schedule);
          return;
        }
      }
      this.contentView.setVisibility(0);
      this.permissionRequestView.setVisibility(8);
      this.eventsContainer.setVisibility(8);
      this.bindEvents(schedule);
      return;
    }
    // Without calendar permission only the permission-request view is shown, and no events are
    // bound or requested.
    this.contentView.setVisibility(8);
    this.permissionRequestView.setVisibility(0);
    this.eventsContainer.setVisibility(8);
    this.monthLabel.setText(2132017739);
  }

  @Override
  public final void onClick(View view) {
    if (view == this.openCalendarButton) {
      // The calendar opens at the same sunrise instant the header shows, recomputed from the
      // current clock time.
      long timeInMillis = ((CalendarCardModel) this.item).getSchedule()
          .nextSunrise(DateWindowUtils.toCalendar(this.clockSettings))
          .getTimeInMillis();
      // Builds CalendarContract's time URI: for a sunrise at T milliseconds the path ends in
      // /time/T, which the VIEW intent passes to the calendar app.
      Uri.Builder builder = CalendarContract.CONTENT_URI.buildUpon().appendPath("time");
      ContentUris.appendId(builder, timeInMillis);
      Intent intent = new Intent("android.intent.action.VIEW", builder.build());
      try {
        this.context.startActivity(intent);
        return;
      } catch (ActivityNotFoundException e) {
        LogHelper.logWithCause(logger.atError(), "Unable to open Calendar app",
            "com/android/deskclock/bedtime/CalendarCardViewHolder",
            "onClick", '\u00ec', "CalendarCardViewHolder.java", e);
        return;
      }
    }
    // This button turns this card type off in the registry.
    if (view == this.previousButton) {
      ClockRegistry.INSTANCE.setCardEnabled(
          (BedtimeCardType) ((CalendarCardModel) this.item).cardType, false);
      return;
    }
    // The next and add-event buttons pass codes 4 and 5 to the base holder's performAction; the
    // permission button asks the bedtime controller to confirm cross-profile access.
    if (view == this.nextButton) {
      this.performAction(4);
      return;
    }
    if (view == this.permissionButton) {
      this.bedtimeController.confirmCrossProfile();
      return;
    }
    if (view == this.addEventButton) {
      this.performAction(5);
    }
  }
}
