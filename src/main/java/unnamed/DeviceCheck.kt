package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.UserManager

/**
 * The checks behind a device-support ResourceHolder (built with the app context), each computed
 * once through lazy(): kind 3 answers whether the device can sync alarms with a watch at all (the
 * watch companion app that carries the messages is installed), kind 4 whether it is excluded from
 * the sync (the app runs in a work profile, where the watch pairing of the personal profile can't
 * be reached).
 */
class DeviceCheck(private val holder: ResourceHolder, private val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean {
        val context = holder.primary as Context
        return when (kind) {
            3 -> try {
                context.packageManager.getPackageInfo(WATCH_COMPANION_PACKAGE, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
            4 -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                context.getSystemService(UserManager::class.java)?.isManagedProfile == true
            else -> throw IllegalArgumentException("Unknown device check: $kind")
        }
    }

    companion object {
        private const val WATCH_COMPANION_PACKAGE = "com.google.android.wearable.app"
    }
}
