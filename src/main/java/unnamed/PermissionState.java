/*
 * Permission outcomes that ScheduleStatus holds for scheduling and for notifications.
 */
package unnamed;

public enum PermissionState {
  UNKNOWN,
  DENIED,
  GRANTED,
  NOT_GRANTED,
}
