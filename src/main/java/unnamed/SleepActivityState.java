/*
 * The bedtime activity card's data as the wellbeing provider last reported it (the bedtime model's
 * permissionState): the latest nights (at most seven, oldest first), the grant states of the two
 * permissions the data needs and of exact alarms, and the load's failure (null when it succeeded;
 * then the nights and states are empty and null).
 */
package unnamed;

import com.google.common.collect.ImmutableList;

public final class SleepActivityState {
    public final ImmutableList<BedtimeSchedule> nights;
    public final PermissionStatus permission;
    public final PermissionStatus notifications;
    public final PermissionStatus exactAlarms;
    public final PermissionFailure failure;

    public SleepActivityState(ImmutableList<BedtimeSchedule> nights, PermissionStatus permission,
            PermissionStatus notifications, PermissionStatus exactAlarms, PermissionFailure failure) {
        this.nights = nights;
        this.permission = permission;
        this.notifications = notifications;
        this.exactAlarms = exactAlarms;
        this.failure = failure;
    }
}
