/*
 * Immutable holder for the sleep summaries, the scheduling and notification permission states, and
 * any permission error that a Bedtime carries.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

/**
 * It declares no equals, so Bedtime.withScheduleStatus treats two instances as equal only when
 * they are the same object.
 */
public final class ScheduleStatus {
  public final ImmutableList<SleepSummary> schedules;
  public final PermissionState schedulingPermissionState;
  public final PermissionState notificationPermissionState;
  public final PermissionError permissionError;

  public ScheduleStatus(ImmutableList<SleepSummary> schedules, PermissionState schedulingPermissionState, PermissionState notificationPermissionState, PermissionError permissionError) {
    this.schedules = schedules;
    this.schedulingPermissionState = schedulingPermissionState;
    this.notificationPermissionState = notificationPermissionState;
    this.permissionError = permissionError;
  }
}
