/*
 * Unrelated static helpers gathered in one object. They look up a weekday, build an optional
 * time-zone set, compute the build's SDK version code, check header-name case, build a Basic auth
 * header, set up a promoted notification, check a feature flag, trace and load fragment
 * animations, make log-site calls and write IPv6 addresses as text. The object has no fields. Each
 * helper works only on its arguments, the platform build values or the singletons it names, so
 * none depends on another having run first.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.icu.text.TimeZoneFormat
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.android.deskclock.R
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.mdi.search.g3appsearch.app.G3AttributionInfo
import java.time.LocalTime
import java.util.TimeZone
import java.util.Objects
import java.util.Optional
import java.io.Closeable
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.cert.CertificateParsingException
import java.security.cert.X509Certificate
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.math.pow
import kotlin.math.roundToInt
import sun.misc.Unsafe
import javax.inject.Provider

/**
 * Members of CommonUtils that nothing in the app calls and that stand on library internals the app
 * can't have (androidx fragment internals, okhttp/okio byte strings, tracing, flogger's log-site API,
 * a search library's attribution type). They are kept here, out of the build, so that CommonUtils
 * itself compiles; the lines are unchanged.
 */
object CommonUtilsUncalled {
        @JvmStatic
        fun dayOfWeekOf(code: Int): WeekDay {
            // forNumber gives null for a code it does not know. That case maps to
            // DAY_OF_WEEK_UNSPECIFIED, so callers never receive null.
            return WeekDay.forNumber(code) ?: WeekDay.DAY_OF_WEEK_UNSPECIFIED
        }

        @JvmStatic
        fun createSetOrEmpty(result: ResultWrapper, provider: Provider<*>): Set<*> {
            // The provider is asked for its value only when the result is present. Otherwise
            // EmptySets.EMPTY is returned and no lookup is made.
            return if (result.isPresent()) TimeZoneSource(provider.get() as TimeZoneData) else EmptySets.EMPTY
        }

        @JvmStatic
        fun getAttributionClasses(): List<Class<*>?> {
            // Each call builds a new mutable list holding just G3AttributionInfo's class.
            val classes: MutableList<Class<*>?> = ArrayList()
            classes.add(G3AttributionInfo::class.java)
            return classes
        }

        @JvmStatic
        fun getSdkVersionCode(): Int {
            // Below API 36 the version is scaled by 100000, so API 35 gives 3500000. From 36 on,
            // the platform's SDK_INT_FULL value is returned as is.
            return if (Build.VERSION.SDK_INT < 36) {
                Build.VERSION.SDK_INT * 100000
            } else {
                Build.VERSION.SDK_INT_FULL
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun checkLowercaseHeaders(headerBlock: ByteBlock) {
            // Every byte of the block is checked, and an empty block passes. Only ASCII 'A' to 'Z'
            // fail. Lowercase letters, digits and negative signed bytes all pass, since they fall
            // outside 65..90.
            for (i in 0 until headerBlock.size()) {
                val c = headerBlock.byteAt(i)
                if (c >= 'A'.code.toByte() && c <= 'Z'.code.toByte()) {
                    // The message carries the whole block decoded as UTF-8, not just the offending
                    // byte.
                    throw IOException("PROTOCOL_ERROR response malformed: mixed case name: " + headerBlock.utf8())
                }
            }
        }

        @JvmStatic
        fun configurePromotedNotification(builder: NotificationBuilder) {
            // This local bundle is merged in last, after the builder's own changes, so
            // preferSmallIcon joins whatever extras the builder holds by then.
            val extras = Bundle()
            extras.putBoolean("android.app.preferSmallIcon", true)
            builder.priority = 0
            builder.setShowWhen(false)
            // setExtrasOrCreate hands back the builder's extras bundle, making one if needed, so
            // the promoted-ongoing request is written straight into the builder.
            builder.setExtrasOrCreate().putBoolean("android.requestPromotedOngoing", true)
            builder.setFlag(2, true)
            val current = builder.extras
            // If the extras are still null here, a copy of the local bundle becomes the extras.
            // Otherwise its entries are merged in, overwriting any key of the same name.
            if (current == null) {
                builder.extras = Bundle(extras)
                return
            }
            current.putAll(extras)
        }

        @JvmStatic
        fun isFeatureOneEnabled(): Boolean {
            // The && short-circuits: when isFeatureFiveEnabled is false, the cached flag holder is
            // never read.
            return isFeatureFiveEnabled() && CachedFlagHolderP.instance.flagHolder().featureOne()
        }

        @JvmStatic
        inline fun runWithFragmentTrace(runnable: Runnable) {
            // The trace section opens under the name androidx.fragment before the runnable runs.
            val trace = TraceSession.instance
            trace.enter("androidx.fragment")
            try {
                runnable.run()
            } catch (ThrowableCaller: Throwable) {
                TraceReporter.report(trace, ThrowableCaller)
                throw TraceException()
            }
        }

        @JvmStatic
        fun getOrCreateSpecialEffectsController(
            container: ViewGroup,
            factory: ClockHelpers
        ): SpecialEffectsController {
            // The container's tag under this id caches the controller, so repeat calls for one
            // container return the same instance. A tag holding anything else is overwritten by a
            // new controller.
            val tag = container.getTag(2131428586)
            if (tag is SpecialEffectsController) {
                return tag
            } else {
                val controller = SpecialEffectsController(container)
                container.setTag(2131428586, controller)
                return controller
            }
        }

        @JvmStatic
        fun createAnimation(
            context: Context,
            fragment: FragmentHost,
            enter: Boolean,
            isPop: Boolean,
        ): MediaSessionBinder? {
            // A fragment without animationInfo counts as transit 0. That yields no animation
            // unless the fragment set an explicit one.
            val transit = if (fragment.animationInfo == null) 0 else fragment.animationInfo!!.transitStyle
            var enterAnim: Boolean
            // Pop and enter together choose one of the four animation ids. enterAnim records the
            // direction for the transit mapping below.
            val nextAnim = if (isPop) {
                if (enter) {
                    enterAnim = true
                    fragment.popEnterAnim()
                } else {
                    enterAnim = false
                    fragment.popExitAnim()
                }
            } else if (enter) {
                enterAnim = true
                fragment.enterAnim()
            } else {
                enterAnim = false
                fragment.exitAnim()
            }

            // The overrides are zeroed once read, so a later transition does not replay them.
            fragment.setAnimationOverrides(0, 0, 0, 0)
            if (fragment.container != null && (fragment.container!!.getTag(2131428865) != null)) {
                fragment.container!!.setTag(2131428865, null)
            }
            // A container with a LayoutTransition animates its own children, so no fragment
            // animation is made and null is returned.
            if (fragment.container != null && (fragment.container!!.getLayoutTransition() != null)) {
                return null
            }
            var animResId = nextAnim
            // The transit mapping applies only when no explicit animation was set. For example,
            // transit 4097 with enter true picks R.animator.fragment_open_enter, while 8197 and
            // 4100 read the activity animations from the theme.
            if (nextAnim == 0) {
                // Transit values: 4097 open, 8194 close, 4099 fade, 4100/8197 activity open/close.
                animResId = when (transit) {
                    0 -> 0
                    4097 -> if (enterAnim) R.animator.fragment_open_enter else R.animator.fragment_open_exit
                    8194 -> if (enterAnim) R.animator.fragment_close_enter else R.animator.fragment_close_exit
                    8197 -> if (enterAnim) resolveAttrResourceId(
                        context,
                        android.R.attr.activityCloseEnterAnimation
                    ) else resolveAttrResourceId(context, android.R.attr.activityCloseExitAnimation)

                    4099 -> if (enterAnim) R.animator.fragment_fade_enter else R.animator.fragment_fade_exit
                    4100 -> if (enterAnim) resolveAttrResourceId(
                        context,
                        android.R.attr.activityOpenEnterAnimation
                    ) else resolveAttrResourceId(context, android.R.attr.activityOpenExitAnimation)

                    else -> -1
                }
            }
            if (animResId != 0) {
                // The resource type decides the first attempt: an "anim" resource is tried as a
                // view Animation, anything else as an Animator.
                val isAnimatorResource = "anim" == context.getResources()
                    .getResourceTypeName(animResId)
                if (isAnimatorResource) {
                    try {
                        val animation: Animation? = AnimationUtils.loadAnimation(context, animResId)
                        if (animation != null) {
                            return MediaSessionBinder(animation)
                        }
                        return null
                    } catch (e: Resources.NotFoundException) {
                        throw e
                    } catch (e: RuntimeException) {
                    }
                }
                try {
                    val animator: Animator? =
                        AnimatorInflater.loadAnimator(context, animResId)
                    if (animator != null) {
                        return MediaSessionBinder(animator)
                    }
                } catch (e2: RuntimeException) {
                    // An anim resource that failed both ways rethrows the Animator error. A
                    // non-anim resource that is not a valid Animator gets one last try as an
                    // Animation.
                    if (isAnimatorResource) {
                        throw e2
                    }
                    val animation: Animation? = AnimationUtils.loadAnimation(context, animResId)
                    if (animation != null) {
                        return MediaSessionBinder(animation)
                    }
                }
            }
            // Reached when no animation id applies or every attempt gave null.
            return null
        }

        /**
         * Attaches the throwable as the log's cause, then logs cause as the message text. The
         * record must implement LogContextApi, or the cast throws ClassCastException.
         */
        @JvmStatic
        fun logWithCause(logRecord: LoggerBase, cause: String, throwable: Throwable) {
            ((logRecord as LogContextApi).withCause(throwable) as LogContextApi)
                .log(cause)
        }

        /**
         * Uses the same chain, with the request fields attached between the cause and the log
         * call; method is the logged message.
         */
        @JvmStatic
        fun logWithDetails(
            logRecord: LoggerBase,
            method: String,
            path: String,
            clientAddress: String,
            remoteUser: Char,
            dateTime: String,
            throwable: Throwable,
        ) {
            (((logRecord as LogSiteContextApi).withCause(throwable) as LogSiteContextApi)
                .withFields(path, clientAddress, remoteUser, dateTime) as LogSiteContextApi)
                .log(method)
        }

        /**
         * Expects a 16-byte address. Zero runs are counted in whole 2-byte groups, and only runs
         * of at least two groups (4 bytes) qualify. On equal lengths the first run wins, because
         * the test is strict. Example: groups 0x2001, 0xdb8, five zero groups and 0x1 give offset
         * 4 and length 10. The output is then 0x2001, 0xdb8, "::" and 0x1, separated by colons.
         */
        @JvmStatic
        fun ipv6ToString(address: ByteArray): String {
            // Find the longest sequence of zeroes in the array.
            var longestRunOffset = -1
            var longestRunLength = 0
            run {
                var i = 0
                while (i < address.size) {
                    val currentRunOffset = i
                    while (i < 16 &&
                        address[i].toInt() == 0 &&
                        address[i + 1].toInt() == 0
                    ) {
                        i += 2
                    }
                    val currentRunLength = i - currentRunOffset
                    if (currentRunLength > longestRunLength && currentRunLength >= 4) {
                        longestRunOffset = currentRunOffset
                        longestRunLength = currentRunLength
                    }
                    // Steps past the nonzero group that ended the run, so the next candidate run
                    // starts at the following group.
                    i += 2
                }
            }

            // Emit each 2-byte group in hex, separated by ':'. The longest run of zeroes is "::".
            val result = HostBuffer(0)
            var i = 0
            while (i < address.size) {
                // One ':' is written at the run's start. The separator before the next group
                // supplies the second, giving "::".
                if (i == longestRunOffset) {
                    result.append(':'.code)
                    i += longestRunLength // Skip zeroes.
                    // A run reaching the end has no following group, so the second ':' is added
                    // here. A run at offset 0 gets its second ':' from the next group's separator,
                    // as in ::1.
                    if (i == 16) result.append(':'.code)
                    continue
                }

                if (i > 0) result.append(':'.code)
                // Bytes are masked to 0..255 before being combined, so a byte of -1 contributes
                // 0xff without sign extension. Byte i is the high half of the group.
                val group = ((address[i].toInt() and 0xff) shl 8) or
                        (address[i + 1].toInt() and 0xff)
                result.appendHex(group)
                i += 2
            }
            return result.toText()
        }

        /**
         * The joined credentials are encoded as ISO-8859-1 bytes, Base64-encoded, and placed after
         * the "Basic " prefix.
         */
        @JvmStatic
        fun basicAuthHeader(username: String, password: String): String =
            "Basic " + ByteBlock.of(
                joinReversed(password, username, ":").toByteArray(charset = Charsets.ISO_8859_1)
            )
                .base64()
}
