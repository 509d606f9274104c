package unnamed;

/**
 * Entry point that MissedReason.formatTime uses to reach the app's time formatter.
 */
interface TimeFormatterProvider {
    AlarmDateFormats getFormatter();
}
