/*
 * Immutable holder for the sleep summaries, the scheduling and notification permission states, and
 * any permission error that a Bedtime carries.
 */
package unnamed;

/**
 * It declares no equals, so Bedtime.withScheduleStatus treats two instances as equal only when
 * they are the same object.
 */
public final class ScheduleStatus {
  public final dvu<SleepSummary> schedules;
  public final PermissionState schedulingPermissionState;
  public final PermissionState notificationPermissionState;
  public final PermissionError permissionError;

  public ScheduleStatus(dvu<SleepSummary> schedules, PermissionState schedulingPermissionState, PermissionState notificationPermissionState, PermissionError permissionError) {
    this.schedules = schedules;
    this.schedulingPermissionState = schedulingPermissionState;
    this.notificationPermissionState = notificationPermissionState;
    this.permissionError = permissionError;
  }
}
