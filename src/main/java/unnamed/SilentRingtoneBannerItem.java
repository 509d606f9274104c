/*
 * Silent-ringtone banner whose title, message and action label are string resources read through
 * the provider's context. The three buttons each get a new SwitchClickListener holding this item,
 * with codes 18, 17 and 16 for primary, secondary and tertiary. The banner is dismissable and
 * closeable and never highlighted.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class SilentRingtoneBannerItem extends BannerItem {
    public final SilentRingtoneBannerProvider provider;
    public final ClearcutEventTrackerImpl eventTracker;
    public final Logger logger;

    public SilentRingtoneBannerItem(final SilentRingtoneBannerProvider bannerprovider, final ClearcutEventTrackerImpl clearcutEventTrackerImpl) {
        super(BannerType.SILENT_SETTING_SILENT_RINGTONE);
        this.provider = bannerprovider;
        Intrinsics.checkNotNullParameter((Object)clearcutEventTrackerImpl, "clearcutEventTracker");
        this.eventTracker = clearcutEventTrackerImpl;
        // The logger tag is the provider's nested class path, fixed at construction.
        this.logger = Logger.create("com/android/deskclock/settings/silentsetting/silentringtone/SilentRingtoneBannerProvider$SilentRingtoneBannerItem");
    }

    @Override
    public final View.OnClickListener getPrimaryClickListener() {
        // Each call returns a fresh listener object rather than a shared one.
        return new SwitchClickListener(this, 18);
    }

    @Override
    public final View.OnClickListener getSecondaryClickListener() {
        return new SwitchClickListener(this, 17);
    }

    @Override
    public final View.OnClickListener getTertiaryClickListener() {
        return new SwitchClickListener(this, 16);
    }

    @Override
    public final String getTitle() {
        return this.provider.context.getString(2132018428);
    }

    @Override
    public final String getMessage() {
        final String string = this.provider.context.getString(2132018429);
        // Only the message is checked for null before being returned; title and action label come
        // back as getString gives them.
        Intrinsics.checkNotNullExpressionValue((Object)string, "getString(...)");
        return string;
    }

    @Override
    public final String getActionLabel() {
        return this.provider.context.getString(2132018430);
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
    public final boolean isHighlighted() {
        return false;
    }
}
