package unnamed;

/**
 * Bedtime card of type {@link BedtimeCardType#ACTIVITY}.
 */
final class ActivityPermissionItem extends SleepNightItem {
    public int requestCount = 0;
    public ActivityPermissionItem(BedtimeModelImpl adapter) {
        super(BedtimeCardType.ACTIVITY, adapter);
    }

    /**
     * Returns true only when the two schedules' permission states differ by reference.
     */
    @Override
    public final boolean isSameContent(BedtimeSettings oldSchedule, BedtimeSettings newSchedule) {
        return oldSchedule.permissionState != newSchedule.permissionState;
    }

    /**
     * Returns {@code true} if either permission is not granted or neither is granted;
     * {@code false} when there is no permission state.
     */
    final boolean isDenied() {
        BedtimeSettings schedule = this.getSchedule();
        SleepActivityState state = schedule.permissionState;
        if (state == null) {
            return false;
        }
        PermissionStatus notificationStatus = state.notifications;
        PermissionStatus activityStatus = state.permission;
        PermissionStatus notGranted = PermissionStatus.NOT_GRANTED;
        // Example: GRANTED and null gives false. Null and null gives true. NOT_GRANTED on either
        // side always gives true.
        return (notificationStatus == notGranted || activityStatus == notGranted) ||
                (notificationStatus != PermissionStatus.GRANTED && activityStatus != PermissionStatus.GRANTED);
    }
}
