/*
 * Where a time edit started; TimeTextClickListener switches on the ordinal, so declaration order
 * matters.
 */
package unnamed;

public enum AlarmEditSource {
    ALARM_CREATE,
    ALARM_EDIT,
    ALARM_ASYNC_EDIT,
    BEDTIME,
    WAKEUP
}
