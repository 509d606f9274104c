package unnamed

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.os.Build
import com.google.common.flogger.GoogleLogger

/**
 * Checks whether the Bedtime features are available to the user.
 */
class BedtimeFeatureChecker(
    private val context: Context, private val packageMonitor: SystemStateMonitor
) {

    fun isAvailable(minWellbeingVersionRequired: Long): Boolean {
        // A Wellbeing version below the minimum rules Bedtime out before any supervision check.
        if (packageMonitor.getAppVersionCode("com.google.android.apps.wellbeing") < minWellbeingVersionRequired) {
            // Ensure the Wellbeing version is high enough for Bedtime.
            return false
        }

        // The app's own flag for this choice isn't in the tree; the supervision path is taken where
        // the supervision API is on, the device-policy path otherwise.
        val isBedtimeEnabled = SupervisionFlags.isSupervisionApiEnabled()
        return if (isBedtimeEnabled) unlockedBedtimeDataConflicts(context) else lockedBedtimeDataConflicts(context)
    }

    /**
     * Queries the [DevicePolicyManager] for a supervising profile owner. Returns false if the query fails.
     */
    private fun lockedBedtimeDataConflicts(context: Context) = try {
        // The !! turns a missing service into an exception, and the catch reports that as
        // unavailable.
        val devicePolicyManager = context.getSystemService(DevicePolicyManager::class.java)!!
        (!devicePolicyManager.isAdminActive(profileOwnerReceiver) ||
            !devicePolicyManager.isProfileOwnerApp("com.google.android.gms")) &&
            !devicePolicyManager.isProfileOwnerApp("com.google.android.gms.supervision")
    } catch (t: Throwable) {
        logger.atSevere()
            .withCause(t)
            .withInjectedLogSite(
                "com/android/deskclock/bedtime/utils/BedtimeFeatureAvailabilityChecker",
                "checkWellbeingVersionAndFamilyLink", 59, "BedtimeFeatureAvailabilityChecker.kt"
            )
            .log("Error querying device policy manager")
        false // assume the feature is not available if the query fails.
    }

    /**
     * Returns false if a supervising package is present or supervision is enabled on the device.
     */
    private fun unlockedBedtimeDataConflicts(context: Context): Boolean {
        // A supervising package makes Bedtime unavailable at once, before the supervision API is
        // consulted.
        val supervisionChecker = SupervisionChecker(context)
        if (!supervisionChecker.isSupervisingPackage("com.google.android.gms") &&
            !supervisionChecker.isSupervisingPackage("com.google.android.gms.supervision")
        ) {
            val checkerContext = supervisionChecker.context
            // SupervisionManager is only queried on SDK 36 or later with the API flag on. Excluded
            // users, devices and profiles skip the query and count as available.
            if (Build.VERSION.SDK_INT >= 36 && SupervisionFlags.isSupervisionApiEnabled()) {
                val applicationContext = checkerContext.applicationContext
                if (!SupervisionEligibility.isExcludedUser(applicationContext) &&
                    !SupervisionEligibility.isExcludedDevice(applicationContext) &&
                    !SupervisionEligibility.isExcludedProfile(applicationContext) &&
                    SupervisionFlags.isSupervisionApiEnabled()
                ) {
                    // SupervisionManager is newer than the platform classes built against, so its
                    // isSupervisionEnabled() is called by name.
                    val supervisionManager = checkerContext.getSystemService("supervision")
                    if (supervisionManager != null &&
                        supervisionManager.javaClass.getMethod("isSupervisionEnabled").invoke(supervisionManager) == true) {
                        return false
                    }
                }
            }
            // This is reached when no supervising package is present and supervision is off or
            // could not be checked.
            return true
        }
        return false
    }

    companion object {
        private val logger = GoogleLogger.forInjectedClassName("com/android/deskclock/bedtime/utils/BedtimeFeatureAvailabilityChecker")

        private val profileOwnerReceiver = ComponentName.createRelative("com.google.android.gms", ".kids.account.receiver.ProfileOwnerReceiver")
    }
}
