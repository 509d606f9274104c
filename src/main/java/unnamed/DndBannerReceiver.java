package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * DoNotDisturbBannerProvider's receiver of INTERRUPTION_FILTER_CHANGED: the do-not-disturb state
 * is read again in the blocking context (on the provider's lightweight scope) and the banner it
 * gives, or none, goes to the registered view model.
 */
final class DndBannerReceiver extends BroadcastReceiver {
    private final DoNotDisturbBannerProvider provider;

    DndBannerReceiver(DoNotDisturbBannerProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        final DoNotDisturbBannerProvider provider = this.provider;
        BuildersKt.launch(provider.lightweightScope, provider.blockingContext, CoroutineStart.DEFAULT, (scope, continuation) -> {
            final BannerItem item = provider.getBannerItem();
            final BannerViewModel listener = provider.listener;
            if (listener != null) {
                listener.setBanner(BannerType.SILENT_SETTING_ALARMS_BLOCKED_BY_DND, item, false);
            }
            return kotlin.Unit.INSTANCE;
        });
    }
}
