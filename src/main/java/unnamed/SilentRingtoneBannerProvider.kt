/*
 * Decides whether the silent-ringtone banner shows and applies its fix. runTask yields null once
 * dismissed is set, when no enabled alarm has a ringtone that isSilentRingtone accepts, or when
 * verifyAndWait returns false; otherwise it yields a SilentRingtoneBannerItem. onStateUpdated
 * hands that result to every BannerViewModel added through onStarted and not yet removed by
 * onStopped. setAlarmSound rewrites the matching alarms' ringtones and then runs runTask again for
 * those listeners.
 */
package unnamed

import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import androidx.annotation.VisibleForTesting
import com.google.common.flogger.GoogleLogger
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.CoroutineScope

class SilentRingtoneBannerProvider(
    @JvmField
    @get:VisibleForTesting val context: Context,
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
     * Volatile, so a write on one thread is seen by runTask on another; once true, runTask returns
     * null before any alarm is read.
     */
    @JvmField
    @Volatile var dismissed = false

    private val LOGGER: GoogleLogger =
        GoogleLogger.forInjectedClassName(
            "com/android/deskclock/settings/silentsetting/silentringtone/SilentRingtoneBannerProvider"
        )

    /**
     * A copy-on-write set keeps a listener added twice only once, and each broadcast iterates a
     * snapshot.
     */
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
            // Every listener receives the bannerItem and refresh flag that were passed in.
            listener.setBanner(BannerType.SILENT_SETTING_SILENT_RINGTONE, bannerItem, refresh)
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
            // The alarms of the current alarm group (DataModel names it getStopwatchState).
            @Suppress("UNCHECKED_CAST")
            val alarmInstances = DataModel.INSTANCE.getStopwatchState().alarms as List<Alarm2>
            // One enabled alarm with a ringtone judged silent is enough; any throwable here, the
            // cast included, is logged and counts as no such alarm, so no banner.
            alarmInstances.any { alarm -> alarm.enabled && isSilentRingtone(Uri.parse(alarm.ringtone ?: "")) }
        } catch (t: Throwable) {
            LOGGER.atWarning().withCause(t).log("Failed to check for alarms using silent ringtone")
            false
        }
    }

    /**
     * The banner's quick fix: every enabled alarm whose ringtone is silent gets a sound that plays,
     * the system's default alarm sound when one is set, else the first alarm sound the system
     * has; then the banner is worked out again.
     */
    suspend fun setAlarmSound() {
        val sound: Uri? =
            if (RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM) != null) {
                // The constant DefaultRingtone.DEFAULT_URI is stored, not the URI just read from
                // the system.
                DefaultRingtone.DEFAULT_URI
            } else {
                RingtoneManager(context).apply { setType(RingtoneManager.TYPE_ALARM) }.let {
                    if (it.cursor.count > 0) it.getRingtoneUri(0) else null
                }
            }
        // Without a sound no alarm changes and runTask is not run again.
        if (sound == null) {
            LOGGER.atWarning().log("No alarm sound to set")
            return
        }
        val alarmModel = DataModel.INSTANCE.component.alarmModel as AlarmModel
        @Suppress("UNCHECKED_CAST")
        for (alarm in DataModel.INSTANCE.getStopwatchState().alarms as List<Alarm2>) {
            if (alarm.enabled && isSilentRingtone(Uri.parse(alarm.ringtone ?: ""))) {
                alarmModel.updateRingtone(alarm, sound)
            }
        }
        onStateUpdated(runTask(), false)
    }

    private fun isSilentRingtone(soundUri: Uri): Boolean {
        return RingtoneUtils.isDefaultRingtone(context, soundUri)
    }
}
