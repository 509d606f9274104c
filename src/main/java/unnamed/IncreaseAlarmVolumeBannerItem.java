/*
 * Describes the low-volume banner. Its texts are read through the host provider's context, so host
 * must carry a context. It offers primary, secondary and tertiary click actions, and it is
 * dismissable and closeable but not highlighted.
 */
package unnamed;

import android.view.View;

public final class IncreaseAlarmVolumeBannerItem extends BannerItem {
    public final LowVolumeBannerProvider host;
    public final ClearcutEventTrackerImpl eventTracker;

    public IncreaseAlarmVolumeBannerItem(LowVolumeBannerProvider provider, ClearcutEventTrackerImpl eventTracker) {
        super(BannerType.SILENT_SETTING_LOW_VOLUME);
        this.host = provider;
        this.eventTracker = eventTracker;
    }

    @Override
    public final String getTitle() {
        return host.context.getString(2132017981);
    }

    @Override
    public final String getMessage() {
        return host.context.getString(2132017980);
    }

    @Override
    public final String getActionLabel() {
        return host.context.getString(2132017982);
    }

    @Override
    public final boolean isDismissable() {
        return true;
    }

    @Override
    public final boolean isCloseable() {
        return true;
    }

    @Override
    public final View.OnClickListener getPrimaryClickListener() {
        // Each action gets a new listener wrapping this item. The primary passes 13, the tertiary
        // 14 and the secondary 15, so the values do not follow the order in which the methods are
        // declared.
        return new SwitchClickListener(this, 13);
    }

    @Override
    public final View.OnClickListener getTertiaryClickListener() {
        return new SwitchClickListener(this, 14);
    }

    @Override
    public final View.OnClickListener getSecondaryClickListener() {
        return new SwitchClickListener(this, 15);
    }

    @Override
    public final boolean isHighlighted() {
        return false;
    }
}
