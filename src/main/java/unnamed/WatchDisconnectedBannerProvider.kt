/*
 * Decides whether the disconnected-watch banner should show and passes each visibility change to
 * every registered BannerViewModel. The first registered view model adds this object as a
 * DataModel timer listener, and removing the last one removes it again. A sync state change
 * triggers a refresh on the background scope. The copy-on-write set lets listeners be added or
 * removed while an update is being delivered.
 */
package unnamed

import android.content.Context
import com.google.common.flogger.GoogleLogger
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WatchDisconnectedBannerProvider(
    @JvmField
    val context: Context,
    bannerPreferences: BannerPreferencesStore,
    backgroundScope: CoroutineScope,
    private val clearcutEventTracker: ClearcutEventTrackerImpl,
) : BannerController(
    BannerType.ALARM_SYNC_WATCH_DISCONNECTED, bannerPreferences, backgroundScope
), AlarmSyncListener {

    private val listeners = CopyOnWriteArraySet<BannerViewModel>()

    /**
     * Only display the banner if the watch is currently disconnected.
     */
    override suspend fun runTask(): BannerItem? {
        val dataModel = DataModel.INSTANCE
        val syncModel = dataModel.component.wearableSyncModel as WearableAlarmSyncModel
        // A missing paired device falls back to SyncDevice.EMPTY, so its connected flag decides
        // this check.
        if ((syncModel.pairedDevice.orElse(SyncDevice.EMPTY) as SyncDevice).connected) {
            return null
        }
        val node = syncModel.pairedDevice
        if (node.isPresent && syncModel.connectedDevices.contains(node.get())) {
            return null
        }
        if (!syncModel.featureFlags.isAlarmSyncEnabled()) {
            return null
        }
        // An item is built only when no device counts as connected, alarm sync is enabled, and
        // verifyAndWait returns true.
        return if (verifyAndWait()) {
            WatchDisconnectedBannerItem(this, clearcutEventTracker)
        } else {
            null
        }
    }

    override fun onStateUpdated(banner: BannerItem?, visible: Boolean) {
        listeners.forEach { listener ->
            listener.setBanner(BannerType.ALARM_SYNC_WATCH_DISCONNECTED, banner, visible)
        }
    }

    override fun onStarted(listener: BannerViewModel) {
        // Registration happens only when the set goes from empty to non-empty. Adding the same
        // view model twice has no effect, because the set ignores duplicates.
        if (listeners.isEmpty()) {
            DataModel.INSTANCE.addTimerListener(this)
        }
        listeners.add(listener)
    }

    override fun onStopped(listener: BannerViewModel) {
        listeners.remove(listener)
        if (listeners.isEmpty()) {
            DataModel.INSTANCE.removeTimerListener(this)
        }
    }

    override fun onSyncSettingsCleared() = Unit

    /** Re-evaluates the banner when the watch's sync state changes. */
    override fun onAlarmSyncStateChanged() {
        // The refresh is launched, so this callback returns without waiting for it.
        backgroundScope.launch { refreshAsync() }
    }

    companion object {
        @JvmField
        val logger: GoogleLogger =
            GoogleLogger.forInjectedClassName("com/android/deskclock/wearable/alarmsync/banner/WatchDisconnectedBannerProvider")
    }
}
