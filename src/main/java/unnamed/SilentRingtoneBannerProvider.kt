package unnamed

import android.content.Context
import android.net.Uri
import androidx.annotation.VisibleForTesting
import com.google.common.flogger.GoogleLogger
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.CoroutineScope

/**
 * Controls the banner shown when an enabled alarm uses a ringtone matched by
 * RingtoneUtils.isDefaultRingtone. It registers no observer, so it only re-evaluates when the base
 * controller runs the task.
 */
class SilentRingtoneBannerProvider(
    @JvmField @VisibleForTesting val context: Context,
    bannerPreferences: BannerPreferencesStore,
    backgroundScope: CoroutineScope,
    private val clearcutEventTracker: ClearcutEventTrackerImpl,
) :
    BannerController(
        BannerType.SILENT_SETTING_SILENT_RINGTONE,
        bannerPreferences,
        backgroundScope
    ) {
    /**
     * Volatile because it is written from a click handler and read in runTask.
     */
    @Volatile @JvmField var dismissed = false

    private val LOGGER: GoogleLogger =
        GoogleLogger.forInjectedClassName(
            "com/android/deskclock/settings/silentsetting/silentringtone/SilentRingtoneBannerProvider"
        )

    private val listeners: MutableSet<BannerViewModel> = CopyOnWriteArraySet()

    override suspend fun runTask(): BannerItem? {
        if (dismissed) {
            return null
        }
        if (!hasAnyEnabledAlarmUsingSilentRingtone()) {
            return null
        }
        return if (verifyAndWait()) {
            SilentRingtoneBannerItem(this, clearcutEventTracker)
        } else {
            null
        }
    }

    override fun onStateUpdated(bannerItem: BannerItem?, refresh: Boolean) {
        for (listener in listeners) {
            // Every listener receives a null item with refresh set, whatever bannerItem and
            // refresh were passed in.
            listener.setBanner(BannerType.SILENT_SETTING_SILENT_RINGTONE, null, true)
        }
    }

    override fun onStarted(listener: BannerViewModel) {
        listeners.add(listener)
    }

    override fun onStopped(listener: BannerViewModel) {
        listeners.remove(listener)
    }

    private fun hasAnyEnabledAlarmUsingSilentRingtone(): Boolean {
        return try {
            val alarmInstances = DataModel.INSTANCE.alarms
            alarmInstances.any { alarm -> alarm is Alarm2 && alarm.enabled && isSilentRingtone(alarm.ringtoneUri) }
        } catch (t: Throwable) {
            LOGGER.atWarning().withCause(t).log("Failed to check for alarms using silent ringtone")
            false
        }
    }

    private fun isSilentRingtone(soundUri: Uri): Boolean {
        return RingtoneUtils.isDefaultRingtone(context, soundUri)
    }
}
