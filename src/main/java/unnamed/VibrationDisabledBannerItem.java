/*
 * Vibration-disabled banner whose texts are string resources read through the provider's context.
 * The primary and tertiary buttons get SwitchClickListener codes 20 and 19 with this item, and the
 * secondary button gets a DispatchingClickListener with code 1. dismiss marks the provider
 * dismissed, pushes a state update and launches initializeAsync on the provider's background
 * scope.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.view.View;

public final class VibrationDisabledBannerItem extends BannerItem
{
    public final VibrationDisabledBannerProvider provider;
    public final ClearcutEventTrackerImpl eventTracker;
    
    public VibrationDisabledBannerItem(final VibrationDisabledBannerProvider bannerprovider, final ClearcutEventTrackerImpl clearcutEventTrackerImpl) {
        super(BannerType.SILENT_SETTING_VIBRATION_DISABLED);
        this.provider = bannerprovider;
        Intrinsics.checkNotNullParameter((Object)clearcutEventTrackerImpl, "clearcutEventTracker");
        this.eventTracker = clearcutEventTrackerImpl;
    }
    
    @Override
    public final View.OnClickListener getPrimaryClickListener() {
        // Each getter builds a new listener on every call.
        return new SwitchClickListener(this, 20);
    }
    
    @Override
    public final View.OnClickListener getSecondaryClickListener() {
        return new DispatchingClickListener(this, 1);
    }
    
    /** The secondary button's action: the banner is dismissed and stays hidden. */
    public final void dismiss() {
        // The flag is set before onStateUpdated, so anything that call reads from the provider
        // already sees the dismissal.
        this.provider.dismissed = true;
        this.provider.onStateUpdated(null, true);
        // The preference store keeps the dismissal (verifyAndWait reads it) past the process.
        kotlinx.coroutines.BuildersKt.launch(provider.backgroundScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> provider.initializeAsync(continuation));
    }

    @Override
    public final View.OnClickListener getTertiaryClickListener() {
        return new SwitchClickListener(this, 19);
    }
    
    @Override
    public final String getTitle() {
        return this.provider.context.getString(2132018576);
    }
    
    @Override
    public final String getMessage() {
        final String string = this.provider.context.getString(2132018577);
        Intrinsics.checkNotNullExpressionValue((Object)string, "getString(...)");
        return string;
    }
    
    @Override
    public final String getActionLabel() {
        return this.provider.context.getString(2132018578);
    }
    
    @Override
    public final boolean isDismissable() {
        // Dismissable only when some activity resolves the sound-settings action; with none,
        // resolveActivity returns null and this is false.
        final Intent intent = new Intent("android.settings.SOUND_SETTINGS");
        return intent.resolveActivity(this.provider.context.getPackageManager()) != null;
    }
    
    @Override
    public final boolean isCloseable() {
        // Always closeable, unlike isDismissable, which depends on the device.
        return true;
    }
    
    @Override
    public final boolean isHighlighted() {
        return false;
    }
}
