package unnamed

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.provider.Settings
import androidx.annotation.VisibleForTesting
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.CoroutineScope

/**
 * Controls the banner shown when an enabled, vibrating alarm uses a ringtone matched by
 * isDefaultRingtone while the system "vibrate_on" setting is 0.
 */
class VibrationDisabledBannerProvider(
    @JvmField @VisibleForTesting val context: Context,
    bannerPreferences: BannerPreferencesStore,
    backgroundScope: CoroutineScope,
    private val clearcutEventTracker: ClearcutEventTrackerImpl,
) :
    BannerController(
        BannerType.SILENT_SETTING_VIBRATION_DISABLED,
        bannerPreferences,
        backgroundScope
    ) {
    @Volatile @JvmField var dismissed = false

    private val listeners: MutableSet<BannerViewModel> = CopyOnWriteArraySet()

    private val vibrateSettingObserver: ContentObserver =
        PreferenceObserver(backgroundScope, this)

    override suspend fun runTask(): BannerItem? {
        if (dismissed) {
            return null
        }
        // The alarms of the current alarm group (DataModel names it getStopwatchState).
        @Suppress("UNCHECKED_CAST")
        val alarmInstances = DataModel.INSTANCE.getStopwatchState().alarms as List<Alarm2>
        // With no alarms there is nothing to warn about.
        if (alarmInstances.isEmpty()) {
            return null
        }
        for (instance in alarmInstances) {
            if (
                !instance.enabled ||
                    !isSilentRingtone(Uri.parse(instance.ringtone ?: "")) ||
                    !instance.vibrate
            ) {
                continue
            }

            // Only the first alarm that passes the filter decides the result. Every path below
            // returns, so later alarms are never examined.
            try {
                val vibrationSetting =
                    Settings.System.getInt(context.contentResolver, "vibrate_on")
                if (vibrationSetting != 0) {
                    return null // vibration is enabled.
                }
            } catch (e: Throwable) {
                return null
            }

            return if (verifyAndWait()) {
                VibrationDisabledBannerItem(this, clearcutEventTracker)
            } else {
                null
            }
        }
        return null
    }

    override fun onStateUpdated(bannerItem: BannerItem?, refresh: Boolean) {
        for (listener in listeners) {
            listener.setBanner(BannerType.SILENT_SETTING_VIBRATION_DISABLED, bannerItem, refresh)
        }
    }

    override fun onStarted(listener: BannerViewModel) {
        // The observer is registered on the first listener and unregistered when the last one
        // leaves.
        if (listeners.isEmpty()) {
            context.contentResolver.registerContentObserver(
                Settings.System.getUriFor("vibrate_on"),
                false,
                vibrateSettingObserver
            )
        }
        listeners.add(listener)
    }

    override fun onStopped(listener: BannerViewModel) {
        listeners.remove(listener)
        if (listeners.isEmpty()) {
            context.contentResolver.unregisterContentObserver(vibrateSettingObserver)
        }
    }

    private fun isSilentRingtone(soundUri: Uri): Boolean {
        return RingtoneUtils.isDefaultRingtone(context, soundUri)
    }
}
