/*
 * Activity-scoped diff callback that flags a change whenever the schedule status object differs,
 * and reports whether a permission still needs attention.
 */
package unnamed;

final class PermissionDiffCallback extends BedtimeItem {
    public int selectedPosition = 0;


    public PermissionDiffCallback() {
        super(BedtimeCardType.ACTIVITY);
    }


    /**
     * A null status gives false, and either permission NOT_GRANTED gives true. Otherwise the
     * result is true only when neither permission is GRANTED, so one GRANTED plus any other state
     * gives false.
     */
    static final boolean hasPendingPermission() {
        ScheduleStatus status = getCurrentSettings().scheduleStatus;

        if (status == null) {
            return false;
        }

        if (status.notificationPermissionState == PermissionState.NOT_GRANTED
                || status.schedulingPermissionState == PermissionState.NOT_GRANTED) {
            return true;
        }
        return (status.notificationPermissionState != PermissionState.GRANTED
                && status.schedulingPermissionState != PermissionState.GRANTED);
    }


    @Override
    public final boolean isChanged(Bedtime oldData, Bedtime newData) {
        // Compares references, so a new but equal status object still counts as a change.
        return oldData.scheduleStatus != newData.scheduleStatus;
    }
}
