/*
 * Banner item shown when the synced watch is disconnected, reading its strings from the provider's
 * context. The three click listeners are WatchDisconnectedClickHandler instances for this item
 * with types 2, 3 and 0. The action label names the synced device from DataModel, or a fallback
 * string when there is none, and the banner is always dismissable and closeable but never
 * highlighted.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;

import java.util.Optional;

public final class WatchDisconnectedBannerItem extends BannerItem {
    public final ClearcutEventTrackerImpl eventTracker;
    public final WatchDisconnectedBannerProvider provider;

    public WatchDisconnectedBannerItem(WatchDisconnectedBannerProvider provider,
                                       ClearcutEventTrackerImpl clearcutEventTracker) {
        super(BannerType.ALARM_SYNC_WATCH_DISCONNECTED);
        // Throws on a null tracker; provider is stored without a check, and a null provider would
        // fail when a string getter reads provider.context.
        Intrinsics.checkNotNullParameter(clearcutEventTracker, "clearcutEventTracker");
        this.provider = provider;
        this.eventTracker = clearcutEventTracker;
    }

    @Override
    public final View.OnClickListener getPrimaryClickListener() {
        // The type number selects which branch of WatchDisconnectedClickHandler runs when the view
        // is clicked.
        return new WatchDisconnectedClickHandler(this, 2);
    }

    @Override
    public final View.OnClickListener getSecondaryClickListener() {
        return new WatchDisconnectedClickHandler(this, 3);
    }

    @Override
    public final View.OnClickListener getTertiaryClickListener() {
        return new WatchDisconnectedClickHandler(this, 0);
    }

    @Override
    public final String getTitle() {
        return provider.context.getString(2132018601);
    }

    @Override
    public final String getMessage() {
        Context context = provider.context;
        String title = context.getString(2132018598);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        return title;
    }

    @Override
    public final String getActionLabel() {
        Optional optional = DataModel.INSTANCE.getNextAlarm();
        Intrinsics.checkNotNullExpressionValue(optional, "getAlarmSyncedDevice(...)");
        Intrinsics.checkNotNullParameter(optional, "<this>");
        // An empty Optional becomes null here, which selects the fallback string below.
        SyncDevice holder = (SyncDevice) optional.orElse(null);
        String string;
        if (holder != null) {
            string = holder.displayName;
        } else {
            string = provider.context.getString(2132018600);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        }
        Context providerContext = provider.context;
        Object[] formatArgs = new Object[]{string};
        // The device name or fallback string is the single format argument, so a device named
        // "Pixel" yields that template with "Pixel" filled in.
        return providerContext.getString(2132018599, formatArgs);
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
