/*
 * Represents one row of the alarm grid: an alarm, a header for a wake action, or a banner setting.
 * Each kind is built by its own constructor with its own id scheme and view type.
 */
package unnamed;

public final class AlarmGridEntry extends ListItem {
    public final Clock alarm;
    public final boolean canToggle;
    public boolean expanded = true;
    public final AlarmWakeAction type;
    public BannerItem setting;

    public String title;

    public AlarmGridEntry(Clock clock, Alarm2 alarm2) {
        super(alarm2, alarm2.alarmId);
        boolean z = true;
        this.alarm = clock;
        this.type = AlarmWakeAction.NONE;
        // An enabled alarm can toggle unless it is one-shot with a blackout end date. It also
        // cannot toggle when the blackout range misses its previous fire time and it has no first
        // instance. Headers and banners never toggle.
        if (alarm2.enabled) {
            AlarmDateRange alarmDateRange = alarm2.blackout;
            if ((!alarm2.isRepeating() && alarmDateRange.end != null)
                    || (!alarmDateRange.covers(alarm2.previousAlarmTime(DateWindowUtils.toCalendar(clock), false)) && alarm2.findFirstInstance() == null)) {
                z = false;
            }
        } else {
            z = false;
        }
        this.canToggle = z;
    }

    public AlarmGridEntry(Clock clock, AlarmWakeAction alarmWakeAction) {
        // Header ids are -1 minus the action's ordinal, so ordinal 0 gives -1 and ordinal 1 gives
        // -2.
        super(null, -1L - alarmWakeAction.ordinal());
        this.expanded = true;
        this.alarm = clock;
        this.type = alarmWakeAction;
        this.canToggle = false;
    }

    public AlarmGridEntry(BannerItem bannerItem) {
        // Banner ids are -101 minus the banner type code; for example, code 2 gives -103.
        super(null, -101L - bannerItem.type.code);
        this.expanded = true;
        this.alarm = null;
        this.type = AlarmWakeAction.NONE;
        this.canToggle = false;
        this.setting = bannerItem;
    }

    @Override
    public final int getViewType() {
        // Headers take precedence, then banners; anything else is an alarm row. Both the span
        // lookup and the diff compare these values.
        if (this.type != AlarmWakeAction.NONE) {
            int headerViewType = AlarmHeaderViewHolder.VIEW_TYPE;
            return 2131623972;
        } else if (this.setting != null) {
            int notificationViewType = AlarmNotificationViewHolder.VIEW_TYPE;
            return 2131623968;
        } else {
            int itemViewType = AlarmItemViewHolder.VIEW_TYPE;
            return 2131624069;
        }
    }

    public final BannerType getState() {
        BannerItem bannerItem = this.setting;
        if (bannerItem == null) {
            return BannerType.NONE;
        }
        return bannerItem.type;
    }

    public final boolean hasSetting() {
        if (this.setting != null) {
            return true;
        }
        return false;
    }

    @Override
    public final void release() {
    }
}
