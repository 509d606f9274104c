/*
 * Defines the fixed set of user and system actions attached to analytics events; each constant is
 * just an object holding a display label. Listeners receive these objects through onEvent:
 * AnalyticsReporter sends the label as the event action, LoggingAnalyticsListener prints the
 * action, and ShortcutReporter pairs some of them with a category to form shortcut keys. Because
 * equals is not overridden, actions compare by identity, so only these shared constants match each
 * other.
 */
package unnamed;

public final class UserAction
{
    /**
     * The label string, not the field name, is what reaches analytics and logs, so changing a
     * label changes reported data while renaming a field does not.
     */
    public static final UserAction ADD_MINUTE = new UserAction("Add Minute");
    public static final UserAction ADJUST_VOLUME_NOT_PLAYING = new UserAction("Adjusting Volume While Not Playing");
    public static final UserAction ADJUST_VOLUME_NULL = new UserAction("Adjusting Volume When Null");
    public static final UserAction CANCEL_ONBOARDING_NIGHT = new UserAction("Cancel Onboarding Night");
    public static final UserAction CANCEL_ONBOARDING_WAKEUP= new UserAction("Cancel Onboarding Wakeup");
    public static final UserAction CANNOT_FIRE = new UserAction("Cannot Fire");
    public static final UserAction CANNOT_SUNRISE = new UserAction("Cannot Sunrise");
    public static final UserAction CLOSE_SLEEP_SOUND = new UserAction("Close Sleep Sound");
    /**
     * COLLAPSE and EXPAND each have an Implied variant with its own label, so the two kinds appear
     * as separate event actions.
     */
    public static final UserAction COLLAPSE = new UserAction("Collapse");
    public static final UserAction COLLAPSE_IMPLIED = new UserAction("Collapse Implied");
    public static final UserAction CONNECT = new UserAction("Connect");
    /**
     * Connection outcomes are separate actions (CONNECT, CONNECT_FAILED, CONNECT_SUCCEEDED) rather
     * than one action with a result label, so each outcome is its own event action.
     */
    public static final UserAction CONNECT_FAILED = new UserAction("Connect Failed");
    public static final UserAction CONNECT_SUCCEEDED = new UserAction("Connect Succeeded");
    public static final UserAction CREATE = new UserAction("Create");
    public static final UserAction DELETE = new UserAction("Delete");
    public static final UserAction DISMISS = new UserAction("Dismiss");
    public static final UserAction DONE_ONBOARDING = new UserAction("Done Onboarding");
    public static final UserAction EXPAND = new UserAction("Expand");
    public static final UserAction EXPAND_IMPLIED = new UserAction("Expand Implied");
    public static final UserAction FIRE = new UserAction("Fire");
    /** The fire time of an alarm instance, rounded down to ten minutes, as the label. */
    public static final UserAction FIRE_TIME = new UserAction("Fire Time");
    public static final UserAction HALT_SUNRISE = new UserAction("Halt Sunrise");
    public static final UserAction HIDE = new UserAction("Hide");
    public static final UserAction HIDE_PROVIDER_TAB = new UserAction("Hide Provider Tab");
    public static final UserAction LAP = new UserAction("Lap");
    public static final UserAction MISS = new UserAction("Miss");
    public static final UserAction NUDGE_BEDTIME = new UserAction("Nudge Bedtime");
    public static final UserAction NUDGE_WAKEUP = new UserAction("Nudge Wakeup");
    public static final UserAction OPEN_MARKET_PAGE = new UserAction("Open Market Page");
    public static final UserAction OPEN_MUSIC_IN_PROVIDER = new UserAction("Open Music In Provider");
    /**
     * YouTubeMusicProvider.onError logs this action, with the error message as the event label.
     */
    public static final UserAction OPEN_PREMIUM_UPGRADE = new UserAction("Open Premium Upgrade");
    public static final UserAction OPEN_SEARCH = new UserAction("Open Search");
    public static final UserAction OPEN_SLEEP_SOUND = new UserAction("Open Sleep Sound");
    public static final UserAction PAUSE = new UserAction("Pause");
    public static final UserAction PAUSE_SLEEP_SOUND = new UserAction("Pause Sleep Sound");
    public static final UserAction PLAY = new UserAction("Play");
    /**
     * Playback outcomes follow the same pattern as connections: PLAY_CANCELED, PLAY_FAILED,
     * PLAY_SUCCEEDED and PLAY_TIMEOUT are distinct actions.
     */
    public static final UserAction PLAY_CANCELED = new UserAction("Play Canceled");
    public static final UserAction PLAY_FAILED = new UserAction("Play Failed");
    public static final UserAction PLAY_SLEEP_SOUND = new UserAction("Play Sleep Sound");
    public static final UserAction PLAY_SUCCEEDED = new UserAction("Play Succeeded");
    public static final UserAction PLAY_TIMEOUT = new UserAction("Play Timeout");
    public static final UserAction PREDISMISS = new UserAction("Predismiss");
    public static final UserAction REMOVE_WORKFLOW = new UserAction("Remove Workflow");
    public static final UserAction REQUEST_TIMEOUT = new UserAction("Request Timeout");
    public static final UserAction RESET = new UserAction("Reset");
    public static final UserAction RESTORE = new UserAction("Restore");
    public static final UserAction RESUME_SLEEP_SOUND = new UserAction("Resume Sleep Sound");
    public static final UserAction SCREENSAVER_NIGHT_MODE = new UserAction("Screensaver Night Mode");
    public static final UserAction SCREENSAVER_CLOCK_STYLE = new UserAction("Screensaver Clock Style");
    public static final UserAction SELECT = new UserAction("Select");
    public static final UserAction SELECT_CITIES = new UserAction("Select Cities");
    /**
     * From ALARM_VOLUME through VIBRATE the labels name a setting rather than a verb. Labels keep
     * their own capitalization, for example Change Date and Time.
     */
    public static final UserAction ALARM_VOLUME = new UserAction("Alarm Volume");
    public static final UserAction CHANGE_DATE_AND_TIME = new UserAction("Change Date and Time");
    public static final UserAction DISPLAY_SECONDS = new UserAction("Display Seconds");
    public static final UserAction HOME_CLOCK = new UserAction("Home Clock");
    public static final UserAction HOME_TIME_ZONE = new UserAction("Home Time Zone");
    public static final UserAction INCREASE_VOLUME_ALARMS = new UserAction("Increase Volume Alarms");
    public static final UserAction INCREASE_VOLUME_TIMER = new UserAction("Increase Volume Timer");
    public static final UserAction SILENCE_AFTER = new UserAction("Silence After");
    public static final UserAction SNOOZE_LENGTH = new UserAction("Snooze Length");
    public static final UserAction START_WEEK_ON = new UserAction("Start Week On");
    public static final UserAction CLOCK_STYLE = new UserAction("Clock Style");
    public static final UserAction TIMER_SOUND = new UserAction("Timer Sound");
    public static final UserAction VIBRATE = new UserAction("Vibrate");
    public static final UserAction SET_REMINDER = new UserAction("Set Reminder");
    public static final UserAction SET_SLEEP_SOUND_LENGTH = new UserAction("Set Sleep Sound Length");
    public static final UserAction SET_LABEL = new UserAction("Set Label");
    public static final UserAction SET_RINGTONE = new UserAction("Set Ringtone");
    public static final UserAction SET_SUNRISE = new UserAction("Set Sunrise");
    public static final UserAction SET_TIME = new UserAction("Set Time");
    public static final UserAction SET_WORKFLOW = new UserAction("Set Workflow");
    /** An AlarmManager callback could not be scheduled; the label says why. */
    public static final UserAction SCHEDULE_ALARM_MANAGER_CALLBACK = new UserAction("Schedule Alarm Manager Callback");
    /**
     * ShortcutReporter reports SHOW as shortcut usage when it is paired with the SCREENSAVER
     * category.
     */
    public static final UserAction SHOW = new UserAction("Show");
    public static final UserAction SHOW_PROVIDER_TAB = new UserAction("Show Provider Tab");
    public static final UserAction SHOW_SLEEP_SOUND = new UserAction("Show Sleep Sound");
    public static final UserAction SHOW_TAB = new UserAction("Show Tab");
    public static final UserAction SNACKBAR_ACTION_TAKEN = new UserAction("Snackbar Action Taken");
    public static final UserAction SNACKBAR_SHOWN = new UserAction("Snackbar Shown");
    public static final UserAction SNOOZE = new UserAction("Snooze");
    /**
     * ShortcutReporter reports START and PAUSE when they are paired with STOPWATCH, and reports
     * CREATE for ALARM and TIMER.
     */
    public static final UserAction START = new UserAction("Start");
    public static final UserAction START_ONBOARDING_NIGHT = new UserAction("Start Onboarding Night");
    public static final UserAction START_ONBOARDING_WAKEUP = new UserAction("Start Onboarding Wakeup");
    /**
     * Stop outcomes mirror the play outcomes and add a fifth one, STOP_IGNORED.
     */
    public static final UserAction STOP = new UserAction("Stop");
    public static final UserAction STOP_CANCELED = new UserAction("Stop Canceled");
    public static final UserAction STOP_FAILED = new UserAction("Stop Failed");
    public static final UserAction STOP_IGNORED = new UserAction("Stop Ignored");
    public static final UserAction STOP_SUCCEEDED = new UserAction("Stop Succeeded");
    public static final UserAction SUNRISE = new UserAction("Sunrise");
    public static final UserAction SUPPRESS_NOTIFICATION = new UserAction("Suppress Notification");
    public static final UserAction TOGGLE_REPEAT_DAYS = new UserAction("Toggle Repeat Days");
    public static final UserAction TOGGLE_VIBRATE = new UserAction("Toggle Vibrate");
    public static final UserAction UNDO_DELETE = new UserAction("Undo Delete");
    public static final UserAction UPDATE = new UserAction("Update");
    /** Applying an alarm change failed; the label names the error. */
    public static final UserAction UPDATE_FAILED = new UserAction("Update Failed");
    /**
     * Assigned once; every constant above has a non-null label.
     */
    public final String label;

    /**
     * The constructor is public, unlike EventCategory's, so other code can create actions. Such an
     * instance never equals a constant that has the same label.
     */
    public UserAction(String label)
    {
        this.label = label;
    }

    /**
     * Returns the label, so concatenating or %s-formatting an action gives its label rather than
     * an identity string.
     */
    @Override
    public final String toString()
    {
        return this.label;
    }
}
