package unnamed

import android.app.ActivityManager
import android.app.AlarmManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.PowerManager
import com.google.common.flogger.GoogleLogger
import java.time.Instant
import java.util.concurrent.CopyOnWriteArraySet
import javax.inject.Provider

/**
 * Wraps package, activity and alarm manager queries. Most failures are logged and mapped to a
 * fixed fallback rather than thrown.
 */
class SystemStateMonitor(val context: Context, val packageInfoProvider: Provider<Any>) {

    /**
     * A copy-on-write set lets listeners be added while others iterate, and ignores duplicate
     * additions.
     */
    val listeners: MutableSet<Tickable> = CopyOnWriteArraySet()

    /**
     * The package manager is looked up on first use only.
     */
    private val packageManagerLazy: PackageManager by lazy {
        context.packageManager
    }

    fun getAppVersionCode(packageName: String): Long {
        try {
            return packageManagerLazy
                .getPackageInfo(packageName, 0)
                .longVersionCode
        } catch (e: PackageManager.NameNotFoundException) {
            LOG.atWarning()
                .withCause(e)
                .withInjectedLogSite(
                    "com/android/deskclock/common/packagemonitor/impl/PackageMonitorManagerImpl",
                    "getAppVersionCode", 99, "PackageMonitorManagerImpl.kt"
                )
                .log("Unable to find package info for %s", packageName)
        }
        // -1 is returned only when the package is not found, so callers must treat it as unknown.
        return -1L
    }

    fun addListener(l: Tickable) {
        listeners.add(l)
    }

    /**
     * @return `true` if one of the last 10 recorded exits of this app happened
     * within [from, to] for the given [exitReason].
     */
    fun hasExitReasonBetween(exitReason: Int, from: Instant, to: Instant): Boolean {
        // getHistoricalProcessExitReasons needs API 30, and older releases always report no match.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return false
        }
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A pid of 0 selects every process of this package. At most the 10 most recent exits are
        // examined, so older matches are missed.
        val exitInfoList = am.getHistoricalProcessExitReasons(context.getPackageName(), 0, 10)
        val hasExitReason = if (exitInfoList.isEmpty()) {
            false
        } else exitInfoList
            .stream().anyMatch { info: ApplicationExitInfo ->
                val reason = info.getReason()
                // Both bounds are inclusive; an exit exactly at from or to counts.
                val timestamp = Instant.ofEpochMilli(info.getTimestamp())
                (reason == exitReason
                        && timestamp.compareTo(from) >= 0
                        && timestamp.compareTo(to) <= 0)
            }
        return hasExitReason
    }

    /**
     * @return `true` if the app is background restricted; always `false` while
     * the device is in power-save mode.
     */
    fun isAppStandbyRestricted(): Boolean {
        // Low-power mode short-circuits the check, so background restriction is not queried then.
        if (context.getSystemService(PowerManager::class.java)?.isPowerSaveMode == true) {
            return false
        }
        return isBackgroundRestricted2()
    }

    /**
     * @return `true` if this app's process exited within [startTime, endTime]
     * because of an ANR.
     */
    fun hasAnrExitBetween(startTime: Instant, endTime: Instant): Boolean {
        return hasExitReasonBetween(ApplicationExitInfo.REASON_ANR, startTime, endTime)
    }

    /**
     * Whether the system restricts this app's background work.
     */
    fun isBackgroundRestricted2(): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return am.isBackgroundRestricted()
    }

    /**
     * @return `true` if this app is not allowed to schedule exact alarms.
     */
    fun isExactAlarmBlocked(): Boolean {
        // Exact-alarm permission exists only from API 31, and earlier releases are treated as not
        // blocked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return false
        }
        return try {
            val am = context.getSystemService(AlarmManager::class.java)
            // A null service throws here and is caught below, yielding false.
            !am!!.canScheduleExactAlarms()
        } catch (e: Throwable) {
            // Any failure is treated as exact alarms being allowed.
            LOG.atWarning()
                .withCause(e)
                .withInjectedLogSite(
                    "com/android/deskclock/common/packagemonitor/impl/PackageMonitorManagerImpl",
                    "isExactAlarmBlocked", 76, "PackageMonitorManagerImpl.kt"
                )
                .log("Failed to get canScheduleExactAlarms state, assuming true.")
            false
        }
    }

    /**
     * @return `true` if the UI mode type is VR headset, otherwise `false`.
     */
    fun isInVrMode(): Boolean {
        // If calling context.getResources() throws some RuntimeException, there is no point in
        // propagating that further. So wrapping in a try-catch block.
        return try {
            // The mask isolates the UI mode type from other bits such as night mode before
            // comparing.
            val mask = Configuration.UI_MODE_TYPE_MASK
            (context.getResources().getConfiguration().uiMode and mask) == Configuration.UI_MODE_TYPE_VR_HEADSET
        } catch (e: Throwable) {
            LOG.atWarning()
                .withCause(e)
                .withInjectedLogSite(
                    "com/android/deskclock/common/packagemonitor/impl/PackageMonitorManagerImpl",
                    "isInVr", 86, "PackageMonitorManagerImpl.kt"
                )
                .log("Failed to get VR state, assuming not in VR mode.")
            false
        }
    }

    companion object {
        private val LOG: GoogleLogger =
            GoogleLogger.forInjectedClassName("com/android/deskclock/common/packagemonitor/impl/PackageMonitorManagerImpl")
    }
}
