package unnamed

import android.app.Activity
import android.app.Notification
import android.app.RemoteInput
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Icon
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.RemoteViews
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.IconCompat

import com.android.deskclock.R
import com.google.android.material.button.MaterialButton

import java.time.Duration

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Collections
import java.util.Objects
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Provider

class ResourceHolder {
    @JvmField var primary: Any? = null
    @JvmField var secondary: Any? = null
    @JvmField var tertiary: Any? = null

    companion object {
        var sInstance: ResourceHolder? = null

        fun durationResIdToIndex(id: Int): Int {
            return when (id) {
                R.id.howToMinuteButton -> 0
                R.id.howToHourlyButtonMinute1 -> 1
                R.id.howToHourlyButtonMinute2 -> 2
                R.id.howToHourlyButtonMinute5 -> 3
                R.id.howToHourlyButtonMinute10 -> 4
                R.id.howToHourlyButtonMinute15 -> 5
                R.id.howToHourlyButtonMinute20 -> 6
                R.id.howToHourlyButtonMinute25 -> 7
                R.id.howToHourlyButtonMinute30 -> 8
                R.id.howToHourlyButtonMinute60 -> 9
                else -> throw IllegalStateException("Invalid digit id: " + id)
            }
        }
        fun formatDurationPrefix(s: String?): String {
            return "\$/" + s
        }
        fun getOrdinalLabel(resources: Resources, i: Int): String {
            return resources.getString(2132018481, i + 1)
        }
        fun supportsAndroidQ(): Boolean = if (Build.VERSION.SDK_INT >= 29) true else false
        fun supportsApi35(): Boolean = if (Build.VERSION.SDK_INT >= 35) true else false

        private fun findPublicMethod(clazz: Class<*>?, name: String, parameterTypes: Array<Class<*>>): Method? {
            if (clazz == null) {
                return null
            }
            val method = try {
                // Methods of a non-public class are looked up on its superclass
                if ((clazz.modifiers and 1) == 0) {
                    return findPublicMethod(clazz.superclass, name, parameterTypes)
                }
                clazz.getMethod(name, *parameterTypes)
            } catch (e: NoSuchMethodException) {
                return null
            }
            if (1 != (method.modifiers and 1)) {
                return null
            }
            return method
        }
    }

    constructor(context: Context?, clock: Clock?, alarmNotifications: NotificationSupport?) {
        this.secondary = context
        this.tertiary = clock
        this.primary = alarmNotifications
    }
    constructor(context: Context?, marker: ByteArray?) {
        this.primary = context
        val supportedCheck = DeviceCheck(this, 3)
        this.tertiary = lazy(supportedCheck)
        val excludedCheck = DeviceCheck(this, 4)
        this.secondary = lazy(excludedCheck)
    }
    constructor(prefs: SharedPreferences, deviceSupport: ResourceHolder?, clearcutEventTracker: ClearcutEventTrackerImpl) {
        this.primary = prefs
        this.secondary = deviceSupport
        this.tertiary = clearcutEventTracker
    }
    constructor(tertiaryValue: Any?, secondaryValue: Any?, primaryValue: Any?) {
        this.tertiary = tertiaryValue
        this.secondary = secondaryValue
        this.primary = primaryValue
    }
    constructor(tertiaryValue: Any?, secondaryValue: Any?, primaryValue: Any?, marker: ByteArray?) {
        this.tertiary = tertiaryValue
        this.secondary = secondaryValue
        this.primary = primaryValue
    }
    constructor(tertiaryValue: Any?, primaryValue: Any?, secondaryValue: Any?, marker: CharArray?) {
        this.tertiary = tertiaryValue
        this.primary = primaryValue
        this.secondary = secondaryValue
    }
    constructor(context: Context?) {
        this.tertiary = context
        this.secondary = DataModel.INSTANCE
        this.primary = AtomicBoolean(false)
    }
    constructor(context: Context?, provider: Provider<Any>?) {
        this.primary = CopyOnWriteArrayList<Any?>()
        this.tertiary = context
        this.secondary = provider
    }
    constructor(fragment: androidx.fragment.app.Fragment, formattedStringModel: LocalizedDateNameCache) {
        this.tertiary = fragment
        this.secondary = formattedStringModel
        this.primary = listOf(
            R.id.howToMinuteButton,
            R.id.howToHourlyButtonMinute1,
            R.id.howToHourlyButtonMinute2,
            R.id.howToHourlyButtonMinute5,
            R.id.howToHourlyButtonMinute10,
            R.id.howToHourlyButtonMinute15,
            R.id.howToHourlyButtonMinute20,
            R.id.howToHourlyButtonMinute25,
            R.id.howToHourlyButtonMinute30,
            R.id.howToHourlyButtonMinute60
        )
    }
    constructor(a2: Provider<Any>?, c: Provider<Any>?, b: Provider<Any>?) {
        Objects.requireNonNull(a2)
        this.tertiary = a2
        Objects.requireNonNull(c)
        this.primary = c
        Objects.requireNonNull(b)
        this.secondary = b
    }
    private fun resolveMethod(clazz: Class<*>): Method? {
        val method = findPublicMethod(clazz, secondary as String, primary as Array<Class<*>>)
        if (method != null) {
            val returnType = this.tertiary
            if (returnType != null) {
                if (!(returnType as Class<*>).isAssignableFrom(method.returnType)) {
                    return null
                }
            }
        }
        return method
    }
    fun getBootCount(): Int {
        return try {
            val context = this.tertiary as Context?
            val cr = context!!.getContentResolver()
            val string = "boot_count"
            val i = Settings.Global.getInt(cr, string)
            i
        } catch (th: Throwable) {
            -1
        }
    }
    fun addItem(item: ActivityCallbacks?) {
        (primary as MutableList<ActivityCallbacks?>).add(item)
    }
    fun getUuidString(): String {
        return (tertiary as UUID).toString()
    }
    fun invokeReflective(target: Any, vararg args: Any?): Any? {
        try {
            val method = resolveMethod(target.javaClass)
            if (method == null) {
                val name = this.secondary as String
                throw AssertionError("Method " + name + " not supported for object " + target.toString())
            }
            try {
                return method.invoke(target, *args)
            } catch (e: IllegalAccessException) {
                val assertionError = AssertionError("Unexpectedly could not call: " + method.toString())
                assertionError.initCause(e)
                throw assertionError
            }
        } catch (e: InvocationTargetException) {
            val targetException = e.targetException
            if (targetException is RuntimeException) {
                throw targetException
            }
            val assertionError = AssertionError("Unexpected exception")
            assertionError.initCause(targetException)
            throw assertionError
        }
    }
    fun isSupported(target: Any): Boolean {
        return resolveMethod(target.javaClass) != null
    }
    fun invokeQuietly(target: Any, vararg args: Any?) {
        try {
            val method = resolveMethod(target.javaClass) ?: return
            try {
                method.invoke(target, *args)
            } catch (e: IllegalAccessException) {
                // An inaccessible method is silently skipped
            }
        } catch (e: InvocationTargetException) {
            val targetException = e.targetException
            if (targetException is RuntimeException) {
                throw targetException
            }
            val assertionError = AssertionError("Unexpected exception")
            assertionError.initCause(targetException)
            throw assertionError
        }
    }
    fun areClassesAssignable(source: Class<*>, target: Class<*>): Boolean {
        return (tertiary as Class<*>).isAssignableFrom(source) && target.isAssignableFrom((secondary as Class<*>))
    }
    fun isAssignableTo(clazz: Class<*>): Boolean {
        return (primary as Class<*>).isAssignableFrom(clazz)
    }
    fun getAttributionText(): String {
        val attribution = (secondary as DataModel).getDisplayState().getConditions()
        return (tertiary as Context).getString(2132018603, attribution.joinToString(", "))
    }
    fun getAttributionSeparated(): String {
        val attribution = (secondary as DataModel).getDisplayState().getConditions()
        val separator = String.format(" %s ", (tertiary as Context).getString(2132017723))
        return attribution.joinToString(separator)
    }
    fun remove() {
        (primary as SharedPreferences).edit().remove("alarm_sync_restore_device_id").apply()
    }
    fun setAlarmSyncEnabled(isEnabled: Boolean) {
        (primary as SharedPreferences).edit().putBoolean("alarm_sync_enabled", isEnabled).apply()
        (tertiary as ClearcutEventTrackerImpl).logDataSyncStatus(if (isEnabled) 3 else 4)
    }
    fun isAlarmSyncEnabled(): Boolean {
        return (primary as SharedPreferences).getBoolean("alarm_sync_enabled", false)
    }
    fun canUseAlarmSync(): Boolean {
        val deviceSupport = secondary as ResourceHolder
        return deviceSupport.isDeviceSupported() && !deviceSupport.isDeviceExcluded() && SyncFlagsHolder.INSTANCE.get().isSyncEnabled()
    }
    fun isAlarmSyncActive(): Boolean {
        return canUseAlarmSync() && isAlarmSyncEnabled()
    }
    fun isAlarmRingingOn(): Boolean {
        return canUseAlarmRings() && (primary as SharedPreferences).getString("alarm_rings_on", "0") == "0"
    }
    fun canUseAlarmRings(): Boolean {
        return canUseAlarmSync() && SyncFlagsHolder.INSTANCE.get().isRingsEnabled()
    }
    fun isDeviceSupported(): Boolean {
        return (tertiary as Lazy<*>).value as Boolean
    }
    fun isDeviceExcluded(): Boolean {
        return (secondary as Lazy<*>).value as Boolean
    }
    // Weather shows on the two form factors the app is made for, a phone and a large screen (tablet,
    // foldable); a watch, TV or car is neither. primary is the context (the device-support holder).
    fun isPrimaryFormFactor(): Boolean = isHandheld() && (primary as Context).resources.configuration.smallestScreenWidthDp < 600
    fun isSecondaryFormFactor(): Boolean = isHandheld() && (primary as Context).resources.configuration.smallestScreenWidthDp >= 600
    private fun isHandheld(): Boolean = (primary as Context).packageManager.let {
        !it.hasSystemFeature(PackageManager.FEATURE_WATCH) && !it.hasSystemFeature(PackageManager.FEATURE_LEANBACK) && !it.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)
    }

    fun formatElapsed(millis: Long): String? {
        val remainder = Math.floorMod(millis, 1000L)
        var hours = (millis / 3600000L).toInt()
        var minutes = Math.floorMod(millis / 60000L, 60L).toInt()
        var seconds = Math.floorMod(millis / 1000L, 60L).toInt()
        // A partial second is rounded up to a whole one
        if (remainder != 0L && ++seconds == 60) {
            if (++minutes == 60) {
                hours++
                seconds = 0
                minutes = 0
            } else {
                seconds = 0
            }
        }
        val formatter = primary as LocalizedDateNameCache
        val minuteText = formatter.getQuantityString2(2131886089, minutes)
        val hourText = formatter.getQuantityString2(2131886086, hours)
        val secondText = formatter.getQuantityString2(2131886097, seconds)
        val context = tertiary as Context
        val separator = context.getString(if (minutes <= 1 && hours <= 1 && seconds <= 1) R.string.timer_left_single else R.string.timer_left_multiple)
        val formatId = if (hours > 0) {
            if (minutes > 0) {
                if (seconds > 0) R.string.timer_left_hours_minutes_seconds else R.string.timer_left_hours_minutes
            } else if (seconds > 0) {
                R.string.timer_left_hours_seconds
            } else {
                R.string.timer_left_hours
            }
        } else if (minutes > 0) {
            if (seconds > 0) R.string.timer_left_minutes_seconds else R.string.timer_left_minutes
        } else if (seconds > 0) {
            R.string.timer_left_seconds
        } else {
            -1
        }
        if (formatId == -1) {
            return null
        }
        return String.format(context.getString(formatId), hourText, minuteText, separator, secondText)
    }

    /** A timer card's ticker: shows the remaining time in the view with this holder's formats. */
    fun createTicker(view: TextView): DurationFormatter {
        return DurationFormatter(this, view)
    }
    // The duration texts of the timer cards (moved here from ResourceHolderUncalled: the cards and
    // DurationFormatter call them). primary is the LocalizedDateNameCache, tertiary the Context.
    fun formatDuration(duration: Duration): String {
        return this.formatDuration(duration,
            DurationStyle(
                R.array.shorter_duration_stamp_formats,
                R.plurals.abbrev_hours,
                R.plurals.abbrev_minutes,
                R.plurals.abbrev_wseconds
            )
        )
    }
    fun formatDurationLong(duration: Duration): String {
        return this.formatDuration(duration,
            DurationStyle(
                R.array.duration_stamp_formats,
                R.plurals.hours,
                R.plurals.minutes,
                R.plurals.wseconds,
            )
        )
    }
    fun formatDuration(duration: Duration, style: DurationStyle): String {
        val hours = duration.toHours()
        val minutes = duration.toMinutesPart()
        val seconds = duration.toSecondsPart()

        val fd = primary as LocalizedDateNameCache
        val hourString = fd.getQuantityString2(style.hoursResId, hours.toInt())
        val minuteString = fd.getQuantityString2(style.minutesResId, minutes)
        val secondString = fd.getQuantityString2(style.secondsResId, seconds)

        // Each non-zero part sets one bit of the format index
        var index = 0
        if (seconds > 0) index += 1
        if (minutes > 0) index += 2
        if (hours > 0) index += 4
        return String.format((tertiary as Context).getResources().getStringArray(style.durationResId)[index], hourString, minuteString, secondString)
    }
}
