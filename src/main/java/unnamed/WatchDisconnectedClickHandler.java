/*
 * One listener class serves the watch-disconnected banner's three buttons and picks its behaviour
 * by the type fixed at construction. In every handled case, target is cast to
 * WatchDisconnectedBannerItem, so it must be one. Types 0 and 2 log a banner event before they
 * act. Type 3 changes the shared sync model's state and then has the item's provider update
 * itself.
 */
package unnamed;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.ResultKt;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.deskclock.settings.SettingsActivity;

/**
 * The watch-disconnected banner's buttons (WatchDisconnectedBannerItem): type 2 opens Settings,
 * type 3 closes the banner, type 0 is its quick fix. Moved out of ClickHandler, where these were
 * cases 0, 2 and 3.
 */
public final class WatchDisconnectedClickHandler implements View.OnClickListener {
    /**
     * Held as Object but cast on each click, so any other object only fails with a
     * ClassCastException when the button is pressed.
     */
    public final Object target;
    private final int type;

    public WatchDisconnectedClickHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // A type other than 0, 2 or 3 matches no case, and the click does nothing.
        switch (type) {
            // Logs banner event 6, launches the quick fix (WatchDisconnectedQuickFix) on the provider's scope, then
            // posts a message to the widget.
            case 0:
                LoggedBannerType bannerType =
                        BannerType.ALARM_SYNC_WATCH_DISCONNECTED.messageType;
                ((WatchDisconnectedBannerItem) target).eventTracker.logBannerEvent(6, bannerType);
                WatchDisconnectedQuickFix quickFix = new WatchDisconnectedQuickFix((WatchDisconnectedBannerItem)
                        target, null, 4);
                final WatchDisconnectedBannerProvider provider =
                        ((WatchDisconnectedBannerItem) target).provider;
                // launch returns without waiting, so the message below is posted while the quick
                // fix may still be running, whatever its outcome.
                BuildersKt.launch(provider.backgroundScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        quickFix);
                Context context = provider.context;
                String message = context.getString(2132018447);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                // The message comes from the provider's context, not the clicked view's.
                AppWidgetUpdater.INSTANCE.scheduleRender(new
                        MessageRequest(message));
                break;
            // Opens Settings after logging banner event 7. Any Throwable from startActivity is
            // caught and logged instead of escaping the click.
            case 2:
                bannerType =
                        BannerType.ALARM_SYNC_WATCH_DISCONNECTED.messageType;
                ((WatchDisconnectedBannerItem) target).eventTracker.logBannerEvent(7, bannerType);
                Object createFailure;
                try {
                    // Here the clicked view's context starts the activity, unlike case 0, which
                    // uses the provider's.
                    context = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    context.startActivity(new Intent(context, SettingsActivity.class));
                    createFailure = Unit.INSTANCE;
                } catch (Throwable throwable) {
                    createFailure = ResultKt.createFailure(throwable);
                }
                Throwable throwable = createFailure instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) createFailure).exception : null;
                if (throwable != null) {
                    WatchDisconnectedBannerProvider.logger.atWarning()
                            .withCause(throwable)
                            .withInjectedLogSite("com/android/deskclock/wearable/alarmsync/banner/WatchDisconnectedBannerProvider" +
                                            "$WatchDisconnectedBannerItem",
                                    "getActionButtonListener$<anonymous>$<anonymous>",
                                    115,
                                    "WatchDisconnectedBannerProvider.kt")
                            .log("Failed to show Settings page.");
                }
                break;
            // The flag is set before onStateUpdated is called, so that call already sees the model
            // marked initialized.
            case 3:
                ((WearableAlarmSyncModel) DataModel.INSTANCE.component.wearableSyncModel)
                        .initialized = true;
                ((WatchDisconnectedBannerItem) target).provider.onStateUpdated(null, true);
                break;
        }
    }
}
