/*
 * Supplies the banner shown when Do Not Disturb blocks alarms. Its title, message and action label
 * come from string resources of the given context. It has only a primary click action and is
 * always highlighted.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public final class DoNotDisturbAlarmsBlockedBannerItem extends BannerItem {

    private final Context context;
    public final ClearcutEventTrackerImpl eventTracker;
    public static final Logger2 logger = Logger2.create("com/android/deskclock/settings/silentsetting/donotdisturb/DoNotDisturbBannerItem");

    public DoNotDisturbAlarmsBlockedBannerItem(Context context, ClearcutEventTrackerImpl clearcutEventTracker) {
        super(BannerType.SILENT_SETTING_ALARMS_BLOCKED_BY_DND);
        this.context = context;
        this.eventTracker = clearcutEventTracker;
    }

    @Override
    public final String getTitle() {
        return this.context.getString(2132017846);
    }

    @Override
    public final String getMessage() {
        return this.context.getString(2132017845);
    }

    @Override
    public final String getActionLabel() {
        return this.context.getString(2132017847);
    }

    @Override
    public final View.OnClickListener getPrimaryClickListener() {
        // Each call builds a new listener around this item with the value 12; the other banner
        // items in this document pass other values.
        return new SwitchClickListener(this, 12);
    }

    @Override
    public final View.OnClickListener getSecondaryClickListener() {
        return null;
    }

    @Override
    public final View.OnClickListener getTertiaryClickListener() {
        return null;
    }

    @Override
    public final boolean isDismissable() {
        // Reports dismissable only when some activity resolves the priority-mode settings action;
        // on a device without that screen it returns false.
        return new Intent("android.settings.ZEN_MODE_PRIORITY_SETTINGS").resolveActivity(this.context.getPackageManager()) != null;
    }

    @Override
    public final boolean isHighlighted() {
        return true;
    }
}
