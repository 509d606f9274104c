/*
 * Helpers around alarms: wrapping a storage exception when the user's credential-encrypted storage
 * looks unavailable, looking up alarms by numeric or UUID id, computing remaining time, and
 * building the intent that opens an alarms view. The wrapper first reads a per-user system
 * property by reflection. Only if that does not report availability does it probe the given
 * directory by creating a file.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Process
import android.util.Log
import android.view.View
import android.view.WindowInsets
import com.android.deskclock.alarms.gastown.ui.GastownTitanViewAlarmsActivity
import java.io.File
import java.io.IOException
import java.time.Duration
import java.time.Instant
import java.util.HashSet
import java.util.UUID

internal fun View.dispatchInsets(insets: WindowInsets): WindowInsets {
    ViewConstants.value
    return dispatchApplyWindowInsets(insets)
}

// --- DirectBootExceptionUtil ---

fun wrapDirectBootException(directBootPath: String?, e: Exception): Exception {
    try {
        val systemPropertiesGetMethod =
            Class.forName("android.os.SystemProperties").getMethod("get", String::class.java, String::class.java)

        // The user id is taken as the first int of the parcelled user handle, and any failure
        // falls back to user 0.
        val userId: Int = try {
            val parcel = Parcel.obtain()
            try {
                Process.myUserHandle().writeToParcel(parcel, 0)
                parcel.setDataPosition(0)
                parcel.readInt()
            } finally {
                parcel.recycle()
            }
        } catch (t: Throwable) {
            Log.d("DirectBootExceptionUtil", "Error when reading current user id. Selected default user id `0`.")
            0
        }

        // The property key is built from the user id and the two fragments, and an unset property
        // reads as "false".
        val ceAvailable = systemPropertiesGetMethod.invoke(
            null,
            SdkUtil.concat(userId, "sys.user.", ".ce_available"),
            "false"
        ) as String

        // The user's "ce" storage is reported available: keep the exception as it is
        if (ceAvailable == "true") return e
    } catch (t: Throwable) {
        // Reflection failures are attached to e, and the directory probe still runs.
        e.addSuppressed(t)
    }

    // Probe whether a file can be created in the given directory
    if (directBootPath != null) {
        val siblingTestFile = File(directBootPath, "siblingTestFile.txt")
        if (siblingTestFile.exists()) siblingTestFile.delete()
        // Only an IOException from creation counts as unavailable storage, and the probe file is
        // removed either way.
        try {
            siblingTestFile.createNewFile()
        } catch (ioException: IOException) {
            return DirectBootException(e)
        } finally {
            siblingTestFile.delete()
        }
    }
    return e
}

suspend fun runSuspend(block: suspend () -> Any?): Any? = block()

/**
 * Returns a one-element set when SdkUtil.isSupported is true, otherwise an empty mutable set.
 */
fun singletonSet(cju: AppSearchController): Set<AppSearchController> {
    return if (SdkUtil.isSupported()) {
        val cjus = arrayOf(cju)
        val set: HashSet<AppSearchController> = HashSets.withExpectedSize(1)
        java.util.Collections.addAll(set, *cjus)
        set
    } else {
        HashSet()
    }
}

/**
 * Past due is checked before a missing time, so a past-due alarm gives zero and an alarm without a
 * time gives null.
 */
fun AlarmInstance2.remainingDuration(now: Instant): Duration? = when {
    this.isPastDue() -> Duration.ZERO
    !this.hasAlarmTime() -> null
    else -> Duration.between(now, this.alarmTime().toInstant())
}

/**
 * For example "42" is looked up by id 42, while "abc" fails UUID parsing and the whole function
 * returns null.
 */
fun findAlarm(id: String?): AlarmGroup? {
    return id?.let {
        val longId: Long? = it.toLongOrNull()
        when {
            longId != null -> AlarmController.instance.findById(longId)
            else -> {
                val uuid = try {
                    UUID.fromString(it)
                } catch (e: IllegalArgumentException) {
                    return null
                }
                AlarmController.instance.findByUuid(uuid)
            }
        }
    }
}

/**
 * The id array is copied so later writes to the caller's array do not reach the extra, and the
 * new-task flag allows starting from a non-activity context.
 */
fun toOpenIntent(context: Context, alarmIds: LongArray): Intent =
    Intent(context, GastownTitanViewAlarmsActivity::class.java)
        .putExtra("com.android.deskclock.extra.ALARM_IDS", alarmIds.copyOf())
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

fun AlarmEntity.isTitanAlarm(ringer: String?): Boolean = "titan" == ringer && this.supportsTitan()

open class AlarmHelpers {
    open fun doNothing() {}

    open fun doNothingElse() {}
}
