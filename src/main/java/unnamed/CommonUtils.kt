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

class CommonUtils {
    constructor() {
    }

    constructor(value: Int) {
    }

    companion object {
        /** Widens the touch area of each view to at least 48dp, all views sharing one parent. */
        @JvmStatic
        fun expandTouchAreas(vararg views: View) {
            val length = views.size
            if (length != 0) {
                val parent = views[0].parent as View
                for (i in 0 until length) {
                    if (views[i].parent != parent) {
                        throw IllegalArgumentException("Every views need to belong to the same parent")
                    }
                }
                val minSize = parent.resources.displayMetrics.density * 48.0f
                val delegate = TouchDelegateGroup(parent)
                for (view in views) {
                    val rect = Rect()
                    view.getHitRect(rect)
                    val target = (minSize + 0.5).toInt()
                    val horizontal = (Math.max(0.0, (target - rect.width()).toDouble()) / 2.0).toInt()
                    val vertical = (Math.max(0.0, (target - rect.height()).toDouble()) / 2.0).toInt()
                    if (vertical == 0 && horizontal == 0) {
                        continue
                    }
                    rect.top -= vertical
                    rect.left -= horizontal
                    rect.right += horizontal
                    rect.bottom += vertical
                    delegate.delegates.put(view, TouchDelegate(rect, view))
                }
                if (!delegate.delegates.isEmpty()) {
                    parent.touchDelegate = delegate
                }
            }
        }

        @JvmStatic
        fun toWeekCode(code: Int): Int {
            return when (code) {
                2 -> 3
                3 -> 4
                4 -> 5
                else -> 6
            }
        }


        @JvmStatic
        fun getUninterruptibly(future: Future<*>): Any? {
            var interrupted = false
            try {
                while (true) {
                    try {
                        return future.get()
                    } catch (e: InterruptedException) {
                        interrupted = true
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
            }
        }

        @JvmStatic
        @Throws(IllegalAccessException::class)
        fun requireUnsafe(): Unsafe {
            for (field in Unsafe::class.java.declaredFields) {
                field.isAccessible = true
                val value = field.get(null)
                if (Unsafe::class.java.isInstance(value)) {
                    return Unsafe::class.java.cast(value)
                }
            }
            throw NoSuchFieldError("the Unsafe")
        }

        @JvmStatic
        fun toPorterDuffMode(code: Int, fallback: PorterDuff.Mode): PorterDuff.Mode {
            return when (code) {
                3 -> PorterDuff.Mode.SRC_OVER
                5 -> PorterDuff.Mode.SRC_IN
                9 -> PorterDuff.Mode.SRC_ATOP
                14 -> PorterDuff.Mode.MULTIPLY
                15 -> PorterDuff.Mode.SCREEN
                16 -> PorterDuff.Mode.ADD
                else -> fallback
            }
        }

        @JvmStatic
        fun interpolateColor(fraction: Float, startColor: Int, endColor: Int): Int {
            val startR: Int = (startColor shr 16) and 255
            val startG: Int = (startColor shr 8) and 255
            val startB: Int = (startColor shr 0) and 255
            val endR: Int = (endColor shr 16) and 255
            val endG: Int = (endColor shr 8) and 255
            val endB: Int = (endColor shr 0) and 255
            val linearStartR = (startR / 255.0f).toDouble().pow(2.2).toFloat()
            val linearStartG = (startG / 255.0f).toDouble().pow(2.2).toFloat()
            val linearStartB = (startB / 255.0f).toDouble().pow(2.2).toFloat()
            val linearEndR = (endR / 255.0f).toDouble().pow(2.2).toFloat()
            val linearEndG = (endG / 255.0f).toDouble().pow(2.2).toFloat()
            val linearEndB = (endB / 255.0f).toDouble().pow(2.2).toFloat()
            val interpolatedR: Float = (linearStartR + (linearEndR - linearStartR) * fraction)
                    .toDouble()
                    .pow((1 / 2.2).toDouble())
                    .toFloat()
            val interpolatedG: Float = (linearStartG + (linearEndG - linearStartG) * fraction)
                    .toDouble()
                    .pow((1 / 2.2).toDouble())
                    .toFloat()
            val interpolatedB: Float = (linearStartB + (linearEndB - linearStartB) * fraction)
                    .toDouble()
                    .pow((1 / 2.2).toDouble())
                    .toFloat()
            val startA = ((startColor shr 24) and 255) / 255.0f
            val interpolatedA =
                ((startA + fraction * (((endColor shr 24) and 255) / 255.0f - startA)) * 255.0f).roundToInt()
            return (interpolatedA shl 24) or ((interpolatedR * 255.0f).roundToInt() shl 16) or ((interpolatedG * 255.0f).roundToInt() shl 8) or (interpolatedB * 255.0f).roundToInt()
        }


        @JvmStatic
        fun isAtLeastR(): Boolean {
            return Build.VERSION.SDK_INT >= 30
        }

        @JvmStatic
        fun isAtLeastS(): Boolean {
            return Build.VERSION.SDK_INT >= 31
        }


        @JvmStatic
        fun closeQuietly(closeable: Closeable) {
            try {
                closeable.close()
            } catch (e: RuntimeException) {
                throw e
            } catch (ioe: Exception) {
                return
            }
        }

        @JvmStatic
        fun getExpandedRect(view: View, overflowAmount: Float): RectF {
            val edge = if (overflowAmount > 0) view.left.toFloat() else view.right.toFloat()
            return RectF(overflowAmount + edge, view.top.toFloat(), edge, view.bottom.toFloat())
        }

        @JvmStatic
        fun setCalendarTime(calendar: Calendar, localTime: LocalTime) {
            calendar[Calendar.HOUR_OF_DAY] = localTime.getHour()
            calendar[Calendar.MINUTE] = localTime.getMinute()
            calendar[Calendar.SECOND] = localTime.getSecond()
            calendar[Calendar.MILLISECOND] =
                TimeUnit.NANOSECONDS.toMillis(localTime.getNano().toLong()).toInt()
        }

        /** Flattens an optional that holds another optional. */
        @JvmStatic
        fun unwrapOptional(compiledImpl: Optional<*>): Optional<*> {
            return if (compiledImpl.isPresent()) compiledImpl.get() as Optional<*> else Optional.empty<Any>()
        }

        @JvmStatic
        fun getGmtPrefix(locale: Locale): String {
            try {
                val pattern: String = TimeZoneFormat.getInstance(locale).getGMTPattern()
                val index = pattern.indexOf("{0}")
                if (index >= 0) {
                    return pattern.substring(0, index)
                }
            } catch (e: Throwable) {
            }
            return "GMT"
        }



        @JvmStatic
        fun checkNotNullMessage(value: Any?, message: String?) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun codeToIndex(code: Int): Int {
            return when (code) {
                2 -> 4
                1 -> 3
                0 -> 2
                else -> 0
            }
        }

        @JvmStatic
        fun codeToNextValue(code: Int): Int {
            return when (code) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                5 -> 6
                6 -> 7
                else -> 0
            }
        }

        @JvmStatic
        fun codeToNumber(code: Int): Int {
            return when (code) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                5 -> 6
                7 -> 8
                else -> 0
            }
        }

        @JvmStatic
        fun codeToValue(code: Int): Int {
            return when (code) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                5 -> 6
                else -> 0
            }
        }

        @JvmStatic
        fun codeToLevel(code: Int): Int {
            return when (code) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                else -> 0
            }
        }

        @JvmStatic
        fun codeToStep(code: Int): Int {
            return when (code) {
                0 -> 2
                1 -> 3
                2 -> 4
                3 -> 5
                else -> 0
            }
        }

        @JvmStatic
        fun codeToOrdinal(code: Int): Int {
            return when (code) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                5 -> 6
                6 -> 7
                7 -> 8
                8 -> 9
                9 -> 10
                10 -> 11
                11 -> 12
                else -> 0
            }
        }

        @JvmStatic
        fun codeToPhase(code: Int): Int {
            return when (code) {
                0 -> 1
                1 -> 2
                else -> 0
            }
        }

        @JvmStatic
        fun throwUnsupportedOperation() {
            throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }

        @JvmStatic
        fun setMusicAlertVersion(prefs: SharedPreferences, version: Int) {
            prefs.edit().putInt("music_alert_version", version).apply()
        }

        @JvmStatic
        fun setMusicPromoVersion(prefs: SharedPreferences, value: Int) {
            prefs.edit().putInt("music_promo_version", value).apply()
        }

        @JvmStatic
        fun setProviderPremiumNoticeVersion(
            prefs: SharedPreferences,
            provider: RingtoneType,
            version: Int
        ) {
            prefs.edit().putInt("provider_premium_notice_version_" + provider.name, version).apply()
        }

        @JvmStatic
        fun resetAssistantAlarmPromo(prefs: SharedPreferences) {
            val editor = prefs.edit().remove("assistant_alarm_promo_shown")
            editor.putInt("assistant_alarm_promo_version", 1)
            editor.apply()
        }

        @JvmStatic
        fun setAnalogClockWidgetPromoShown(prefs: SharedPreferences) {
            prefs.edit().putBoolean("analog_clock_widget_promo_shown", true).apply()
        }

        @JvmStatic
        fun setAssistantRoutinesPromoShown(prefs: SharedPreferences) {
            prefs.edit().putBoolean("assistant_routines_promo_shown", true).apply()
        }

        @JvmStatic
        fun resetAssistantTimerPromo(prefs: SharedPreferences) {
            val editor = prefs.edit().remove("assistant_timer_promo_shown")
            editor.putInt("assistant_timer_promo_version", 1)
            editor.apply()
        }

        @JvmStatic
        fun setWorldClockWidgetPromoShown(prefs: SharedPreferences) {
            prefs.edit().putBoolean("world_clock_widget_promo_shown", true).apply()
        }

        /**
         * Loads the saved places. Legacy city ids are migrated into the place entries and
         * removed when anything had to be rewritten.
         */
        @JvmStatic
        fun loadPlaces(context: Context, preferences: SharedPreferences, clock: Clock): List<City> {
            var place: City?
            var location: LatLng?
            val count = preferences.getInt("number_of_cities", 0)
            val cities: MutableSet<City> =
                LinkedHashSet((count / 0.75f + 1.0f).toInt())
            var i = 0
            while (i < count) {
                val string = preferences.getString(suffixInt(i, "city_id_"), null)
                if (string != null) {
                    place = findPlaceByCode(context, string)
                } else {
                    place = null
                }
                if (place != null) {
                    cities.add(place)
                }
                i++
            }
            val places: MutableList<City> = ArrayList(cities)
            var save: Boolean = places.isNotEmpty()
            var index = 0
            val placeCount = preferences.getInt("number_of_places", 0)
            while (index < placeCount) {
                val id: String? = preferences.getString(suffixInt(index, "place_id"), null)
                val latitude = preferences.getLong(suffixInt(index, "latitude_"), Long.MAX_VALUE)
                val longitude = preferences.getLong(suffixInt(index, "longitude_"), Long.MAX_VALUE)
                val name: String? = preferences.getString(suffixInt(index, "place_display_name_"), null)
                val fullName: String? =
                    preferences.getString(suffixInt(index, "place_full_name_"), name)
                val timeZoneId: String? =
                    preferences.getString(suffixInt(index, "place_timezone_id_"), null)
                if (id != null) {
                    if (latitude != Long.MAX_VALUE && longitude != Long.MAX_VALUE) {
                        location = LatLng(
                            Double.fromBits(latitude), Double.fromBits(longitude)
                        )
                    } else {
                        location = null
                    }
                    val instant = clock.instant()
                    // This place always uses the Almaty time zone, whatever was stored.
                    val loadedId = "ChIJq8vFFn1ugzgRdm2YrY9mRD0"
                    val loadedCity = City(
                        id,
                        location,
                        name,
                        fullName,
                        TimeZone.getTimeZone(
                            if (loadedId == id) "Asia/Almaty" else timeZoneId
                        ),
                        Weather.NO_LOCATION,
                        instant
                    )
                    places.add(loadedCity)
                    save = save or !Objects.equals(timeZoneId, loadedCity.timeZone.getID())
                }
                index++
            }
            if (save) {
                var cityIndex = 0
                savePlaces(preferences, places)
                val cityCount = preferences.getInt("number_of_cities", 0)
                val editor = preferences.edit()
                while (cityIndex < cityCount) {
                    editor.remove(suffixInt(cityIndex, "city_id_"))
                    cityIndex++
                }
                editor.remove("number_of_cities").apply()
            }
            return places
        }

        @JvmStatic
        fun savePlaces(preferences: SharedPreferences, places: Collection<City>) {
            var i = 0
            val previousCount = preferences.getInt("number_of_places", 0)
            val editor = preferences.edit()
            editor.putInt("number_of_places", places.size)
            for (city in places) {
                editor.putString(suffixInt(i, "place_id"), city.id)
                editor.putString(suffixInt(i, "place_display_name_"), city.name)
                editor.putString(suffixInt(i, "place_full_name_"), city.fullName)
                editor.putString(suffixInt(i, "place_timezone_id_"), city.timeZone.getID())
                val location = city.location
                if (location == null) {
                    editor.remove(suffixInt(i, "latitude_"))
                    editor.remove(suffixInt(i, "longitude_"))
                } else {
                    editor.putLong(
                        suffixInt(i, "latitude_"),
                        location.latitude.toBits()
                    )
                    editor.putLong(
                        suffixInt(i, "longitude_"),
                        location.longitude.toBits()
                    )
                }
                i++
            }
            // Drop the entries left over from a longer previous list.
            while (i < previousCount) {
                editor.remove(suffixInt(i, "place_id"))
                editor.remove(suffixInt(i, "latitude_"))
                editor.remove(suffixInt(i, "longitude_"))
                editor.remove(suffixInt(i, "place_display_name_"))
                editor.remove(suffixInt(i, "place_full_name_"))
                editor.remove(suffixInt(i, "place_timezone_id_"))
                i++
            }
            editor.apply()
        }







        @JvmStatic
        fun setProviderVisibility(
            prefs: SharedPreferences,
            provider: RingtoneType,
            visible: Boolean
        ) {
            val editor = prefs.edit()
            val name = provider.name
            val value = if (visible) 2 else 1
            editor.putInt("provider_visibility_" + name, value).apply()
        }

        /** The name resource holds "short name|full name" or a single name used for both. */
        @JvmStatic
        internal fun createPlace(
            context: Context,
            id: String,
            location: LatLng?,
            nameRes: Int,
            timeZoneId: String
        ): City {
            val name: String = context.getString(nameRes)
            val tz: TimeZone = TimeZone.getTimeZone(timeZoneId)
            val split = name.indexOf('|')
            if (split != -1) {
                val short = name.substring(0, split)
                val full = name.substring(split + 1)
                return City(
                    id,
                    location,
                    short,
                    full,
                    tz,
                    Weather.NO_LOCATION,
                    null,
                )
            }
            return City(
                id, location, name, name, tz,
                Weather.NO_LOCATION,
                null,
            )
        }

        @JvmStatic
        fun findPlaceByCode(context: Context, code: String): City? {
            return when (code) {
                "C1" -> createPlace(
                    context,
                    "ChIJIZGVEVPqwQ8RpiGS4dwN5z8",
                    LatLng(5.359951496124268, -4.008256435394287),
                    R.string.place_name_abidjan_cote_d_ivoire,
                    "Africa/Abidjan"
                )

                "C2" -> createPlace(
                    context,
                    "ChIJc6e3soSQ3w8R0y0OZdhO0b4",
                    LatLng(5.603716850280762, -0.18696439266204834),
                    R.string.place_name_accra_ghana,
                    "Africa/Accra"
                )

                "C3" -> createPlace(
                    context,
                    "ChIJLUCr9c6FSxYRSU2iN7C2Z4Q",
                    LatLng(8.980603218078613, 38.75775909423828),
                    R.string.place_name_addis_ababa_ethiopia,
                    "Africa/Addis_Ababa"
                )

                "C4" -> createPlace(
                    context,
                    "ChIJFZVjlWetjxIRAuan0Mm0pEs",
                    LatLng(36.73126983642578, 3.0876781940460205),
                    R.string.place_name_algiers_algeria,
                    "Africa/Algiers"
                )

                "C5" -> createPlace(
                    context,
                    "ChIJXwDAyxNF2BgR5hHY5NpYYyM",
                    LatLng(-15.766670227050781, 35.016788482666016),
                    R.string.place_name_blantyre_malawi,
                    "Africa/Blantyre"
                )

                "C6" -> createPlace(
                    context,
                    "ChIJO7gbRKwyahoRQ-R9vrrqPas",
                    LatLng(-4.263359546661377, 15.24288558959961),
                    R.string.place_name_brazzaville_congo_brazzaville,
                    "Africa/Brazzaville"
                )

                "C7" -> createPlace(
                    context,
                    "ChIJ674hC6Y_WBQRujtC6Jay33k",
                    LatLng(30.04442024230957, 31.2357120513916),
                    R.string.place_name_cairo_egypt,
                    "Africa/Cairo"
                )

                "C8" -> createPlace(
                    context,
                    "ChIJOxGqeEfNpw0R0w8xT9jBBgs",
                    LatLng(33.5731086730957, -7.589843273162842),
                    R.string.place_name_casablanca_morocco,
                    "Africa/Casablanca"
                )

                "C9" -> createPlace(
                    context,
                    "ChIJKeGIoyrRHA8R1EHTaRXeZoo",
                    LatLng(9.641185760498047, -13.578401565551758),
                    R.string.place_name_conakry_guinea,
                    "Africa/Conakry"
                )

                "C10" -> createPlace(
                    context,
                    "ChIJcbvFs_VywQ4RH7JdLdkXfLE",
                    LatLng(14.716676712036133, -17.46768569946289),
                    R.string.place_name_dakar_senegal,
                    "Africa/Dakar"
                )

                "C11" -> createPlace(
                    context,
                    "ChIJ8dabFq5LXBgR3aGGoCZrD5Q",
                    LatLng(-6.792354106903076, 39.20832824707031),
                    R.string.place_name_dar_es_salaam_tanzania,
                    "Africa/Dar_es_Salaam"
                )

                "C12" -> createPlace(
                    context,
                    "ChIJsx453s8AIxYRrCEofTqaKqE",
                    LatLng(11.572076797485352, 43.14564895629883),
                    R.string.place_name_djibouti_djibouti,
                    "Africa/Djibouti"
                )

                "C13" -> createPlace(
                    context,
                    "ChIJMwbms1bCBA8RHjwBr8jIt5c",
                    LatLng(8.465676307678223, -13.231722831726074),
                    R.string.place_name_freetown_sierra_leone,
                    "Africa/Freetown"
                )

                "C14" -> createPlace(
                    context,
                    "ChIJv6nuLDxbux4RoRGul5N2oUk",
                    LatLng(-24.62820816040039, 25.923147201538086),
                    R.string.place_name_gaborone_botswana,
                    "Africa/Gaborone"
                )

                "C15" -> createPlace(
                    context,
                    "ChIJNdvdG-6kMRkRL08T5Zs7FKU",
                    LatLng(-17.82162857055664, 31.049226760864258),
                    R.string.place_name_harare_zimbabwe,
                    "Africa/Harare"
                )

                "C16" -> createPlace(
                    context,
                    "ChIJUWpA8GgMlR4RQUDTsdnJiiM",
                    LatLng(-26.204103469848633, 28.047304153442383),
                    R.string.place_name_johannesburg_south_africa,
                    "Africa/Johannesburg"
                )

                "C17" -> createPlace(
                    context,
                    "ChIJm7N0nQ-8fRcR7G9r2T2QOEU",
                    LatLng(0.3475964069366455, 32.58251953125),
                    R.string.place_name_kampala_uganda,
                    "Africa/Kampala"
                )

                "C18" -> createPlace(
                    context,
                    "ChIJv8o3mN6PjhYRQNtnft5VHxk",
                    LatLng(15.500654220581055, 32.559898376464844),
                    R.string.place_name_khartoum_sudan,
                    "Africa/Khartoum"
                )

                "C19" -> createPlace(
                    context,
                    "ChIJl-fYjiWk3BkRyAsdQaU2K_M",
                    LatLng(-1.9440727233886719, 30.061885833740234),
                    R.string.place_name_kigali_rwanda,
                    "Africa/Kigali"
                )

                "C20" -> createPlace(
                    context,
                    "ChIJi2oG_jAxahoRjTdSH05-ixY",
                    LatLng(-4.441931247711182, 15.2662935256958),
                    R.string.place_name_kinshasa_congo_kinshasa,
                    "Africa/Kinshasa"
                )

                "C21" -> createPlace(
                    context,
                    "ChIJwYCC5iqLOxARy9nDZ6OHntw",
                    LatLng(6.524379253387451, 3.3792057037353516),
                    R.string.place_name_lagos_nigeria,
                    "Africa/Lagos"
                )

                "C22" -> createPlace(
                    context,
                    "ChIJczbLRjE1jB4RwCiMvILPAAQ",
                    LatLng(-29.31507682800293, 27.486923217773438),
                    R.string.place_name_maseru_lesotho,
                    "Africa/Maseru"
                )

                "C23" -> createPlace(
                    context,
                    "ChIJU2vOVVlCWD0R2VnMUqrqILs",
                    LatLng(2.0469343662261963, 45.31816101074219),
                    R.string.place_name_mogadishu_somalia,
                    "Africa/Mogadishu"
                )

                "C24" -> createPlace(
                    context,
                    "ChIJp0lN2HIRLxgRTJKXslQCz_c",
                    LatLng(-1.2920658588409424, 36.82194519042969),
                    R.string.place_name_nairobi_kenya,
                    "Africa/Nairobi"
                )

                "C25" -> createPlace(
                    context,
                    "ChIJg_L91l9qdhARFt6heLBTVtA",
                    LatLng(0.3301923871040344, 6.733343124389648),
                    R.string.place_name_sao_tome_sao_tome_and_principe,
                    "Africa/Sao_Tome"
                )

                "C26" -> createPlace(
                    context,
                    "ChIJM4e8fJfOFw4RxrdYibwBb1Q",
                    LatLng(16.76658821105957, -3.002561569213867),
                    R.string.place_name_bamako_mali,
                    "Africa/Bamako"
                )

                "C27" -> createPlace(
                    context,
                    "ChIJ2UMcwcSSqBMRhuxce5TYmY0",
                    LatLng(32.887210845947266, 13.191338539123535),
                    R.string.place_name_tripoli_libya,
                    "Africa/Tripoli"
                )

                "C28" -> createPlace(
                    context,
                    "ChIJQ_V-Xn8z_RIRdQJKcU6ScdY",
                    LatLng(36.806495666503906, 10.18153190612793),
                    R.string.place_name_tunis_tunisia,
                    "Africa/Tunis"
                )

                "C29" -> createPlace(
                    context,
                    "ChIJQT-zBHaRyFYR42iEp1q6fSU",
                    LatLng(61.21757507324219, -149.89967346191406),
                    R.string.place_name_anchorage_alaska,
                    "America/Anchorage"
                )

                "C31" -> createPlace(
                    context,
                    "ChIJN4q-Qds4hY4Ro2I-jCDbM00",
                    LatLng(12.509204864501953, -70.00862884521484),
                    R.string.place_name_oranjestad_aruba,
                    "America/Aruba"
                )

                "C32" -> createPlace(
                    context,
                    "ChIJ9dtpbgeoXZQRyTYZv0Z666w",
                    LatLng(-25.26374053955078, -57.575927734375),
                    R.string.place_name_asuncion_paraguay,
                    "America/Asuncion"
                )

                "C33" -> createPlace(
                    context,
                    "ChIJPflM-sL2Q4wRaXCGlWrmwX0",
                    LatLng(13.105981826782227, -59.61317443847656),
                    R.string.place_name_bridgetown_barbados,
                    "America/Barbados"
                )

                "C34" -> createPlace(
                    context,
                    "ChIJz3czSEtYXI8RIv8SkG7c2-E",
                    LatLng(17.504566192626953, -88.19621276855469),
                    R.string.place_name_belize_city_belize,
                    "America/Belize"
                )

                "C35" -> createPlace(
                    context,
                    "ChIJKcumLf2bP44RFDmjIFVjnSM",
                    LatLng(4.710988521575928, -74.07209014892578),
                    R.string.place_name_bogota_colombia,
                    "America/Bogota"
                )

                "C36" -> createPlace(
                    context,
                    "ChIJvQz5TjvKvJURh47oiC6Bs6A",
                    LatLng(-34.60368347167969, -58.38155746459961),
                    R.string.place_name_buenos_aires_argentina,
                    "America/Buenos_Aires"
                )

                "C37" -> createPlace(
                    context,
                    "ChIJ21P2rgUrTI8Ris1fYjy3Ms4",
                    LatLng(21.161907196044922, -86.85152435302734),
                    R.string.place_name_cancun_mexico,
                    "America/Cancun"
                )

                "C38" -> createPlace(
                    context,
                    "ChIJB0iCza1YKowRg4SZCq4u3ZM",
                    LatLng(10.48059368133545, -66.90360260009766),
                    R.string.place_name_caracas_venezuela,
                    "America/Caracas"
                )

                "C39" -> createPlace(
                    context,
                    "ChIJmZYfTPaGJY8R3b-2izzuUYw",
                    LatLng(19.28693199157715, -81.36743927001953),
                    R.string.place_name_george_town_cayman_islands,
                    "America/Cayman"
                )

                "C40" -> createPlace(
                    context,
                    "ChIJ7cv00DwsDogRAMDACa2m4K8",
                    LatLng(41.87811279296875, -87.62979888916016),
                    R.string.place_name_chicago_illinois,
                    "America/Chicago"
                )

                "C42" -> createPlace(
                    context,
                    "ChIJVy-mDF-ChI4R701VMbSSSR8",
                    LatLng(12.122422218322754, -68.8824234008789),
                    R.string.place_name_willemstad_curacao,
                    "America/Curacao"
                )

                "C43" -> createPlace(
                    context,
                    "ChIJuYcHfjaZkVMRMDF7KhU1AQU",
                    LatLng(55.75962829589844, -120.23766326904297),
                    R.string.place_name_dawson_creek_british_columbia,
                    "America/Dawson_Creek"
                )

                "C44" -> createPlace(
                    context,
                    "ChIJzxcfI6qAa4cR1jaKJ_j0jhE",
                    LatLng(39.739234924316406, -104.99024963378906),
                    R.string.place_name_denver_colorado,
                    "America/Denver"
                )

                "C45" -> createPlace(
                    context,
                    "ChIJdR3LEAHKJIgR0sS5NU6Gdlc",
                    LatLng(42.33142852783203, -83.0457534790039),
                    R.string.place_name_detroit_michigan,
                    "America/New_York"
                )

                "C46" -> createPlace(
                    context,
                    "ChIJi-_ydpHVFIwRc7Ors5wyL1o",
                    LatLng(15.309167861938477, -61.379356384277344),
                    R.string.place_name_roseau_dominica,
                    "America/Dominica"
                )

                "C47" -> createPlace(
                    context,
                    "ChIJI__egEUioFMRXRX2SgygH0E",
                    LatLng(53.54609680175781, -113.49372863769531),
                    R.string.place_name_edmonton_alberta,
                    "America/Edmonton"
                )

                "C48" -> createPlace(
                    context,
                    "ChIJXXcRtGcwY48Rllz7k4iXdR8",
                    LatLng(13.692940711975098, -89.21819305419922),
                    R.string.place_name_san_salvador_el_salvador,
                    "America/Guatemala"
                )

                "C49" -> createPlace(
                    context,
                    "ChIJL1zB9iFPxwcRqid5ywZnbf0",
                    LatLng(-3.732717752456665, -38.52699279785156),
                    R.string.place_name_fortaleza_brazil,
                    "America/Fortaleza"
                )

                "C50" -> createPlace(
                    context,
                    "ChIJv9PjLU7Uso4Rn2cP6wvkvQc",
                    LatLng(21.467458724975586, -71.13890838623047),
                    R.string.place_name_grand_turk_turks_and_caicos_islands,
                    "America/Grand_Turk"
                )

                "C51" -> createPlace(
                    context,
                    "ChIJmYUAaXghOIwRKlw7DZBdMgI",
                    LatLng(12.056097030639648, -61.74879837036133),
                    R.string.place_name_st_georges_grenada,
                    "America/Grenada"
                )

                "C52" -> createPlace(
                    context,
                    "ChIJRTNcZYChiYURJXuGW4HHcko",
                    LatLng(14.634915351867676, -90.50688171386719),
                    R.string.place_name_guatemala_city_guatemala,
                    "America/Guatemala"
                )

                "C53" -> createPlace(
                    context,
                    "ChIJs8LYYK_vr40RfesAC0SkwnI",
                    LatLng(6.801279067993164, -58.15512466430664),
                    R.string.place_name_georgetown_guyana,
                    "America/Guyana"
                )

                "C54" -> createPlace(
                    context,
                    "ChIJwfrbBxQhWksR3C2LQ6bja2Y",
                    LatLng(44.647579193115234, -63.57276916503906),
                    R.string.place_name_halifax_nova_scotia,
                    "America/Halifax"
                )

                "C55" -> createPlace(
                    context,
                    "ChIJ4QD2vUx3zYgRYA13Gn5NKU4",
                    LatLng(23.11359214782715, -82.36659240722656),
                    R.string.place_name_havana_cuba,
                    "America/Havana"
                )

                "C56" -> createPlace(
                    context,
                    "ChIJA2p5p_9Qa4gRfOq5QPadjtY",
                    LatLng(39.768402099609375, -86.15806579589844),
                    R.string.place_name_indianapolis_indiana,
                    "America/New_York"
                )

                "C57" -> createPlace(
                    context,
                    "ChIJ169K0d9gEYgRpg8yGM05FN0",
                    LatLng(41.295875549316406, -86.62501525878906),
                    R.string.place_name_knox_indiana,
                    "America/Chicago"
                )

                "C58" -> createPlace(
                    context,
                    "ChIJO2pc_2OxbogRvSwq2XkpRwA",
                    LatLng(38.36922836303711, -86.34358978271484),
                    R.string.place_name_vincennes_indiana,
                    "America/New_York"
                )

                "C59" -> createPlace(
                    context,
                    "ChIJqVBRdcoNbogRZq4XMNMv2AQ",
                    LatLng(38.49199295043945, -87.27862548828125),
                    R.string.place_name_washington_daviess_indiana,
                    "America/New_York"
                )

                "C60" -> createPlace(
                    context,
                    "ChIJlcpY2mfkbogR-erzK9meRZQ",
                    LatLng(37.951446533203125, -86.76776885986328),
                    R.string.place_name_tell_city_indiana,
                    "America/Chicago"
                )

                "C61" -> createPlace(
                    context,
                    "ChIJc9ym8hUOaogRXArN0_bljT0",
                    LatLng(38.747840881347656, -85.06716918945312),
                    R.string.place_name_petersburg_indiana,
                    "America/New_York"
                )

                "C62" -> createPlace(
                    context,
                    "ChIJh2QBtzLibYgReOtF1Y1dBfM",
                    LatLng(38.677268981933594, -87.52863311767578),
                    R.string.place_name_vincennes_indiana_dup,
                    "America/New_York"
                )

                "C63" -> createPlace(
                    context,
                    "ChIJ08WQUsDCE4gRpptaqfrOqMI",
                    LatLng(41.051429748535156, -86.60306549072266),
                    R.string.place_name_winamac_indiana,
                    "America/New_York"
                )

                "C64" -> createPlace(
                    context,
                    "ChIJodLehJc_244RQK-3q78h8yQ",
                    LatLng(18.017873764038086, -76.80990600585938),
                    R.string.place_name_kingston_jamaica,
                    "America/Jamaica"
                )

                "C65" -> createPlace(
                    context,
                    "ChIJD6T1BArfXpERs4pFtHb821c",
                    LatLng(-16.489688873291016, -68.11929321289062),
                    R.string.place_name_la_paz_bolivia,
                    "America/La_Paz"
                )

                "C66" -> createPlace(
                    context,
                    "ChIJZ5ZTHtvIBZERKdp7oIpTRU8",
                    LatLng(-12.046374320983887, -77.04279327392578),
                    R.string.place_name_lima_peru,
                    "America/Lima"
                )

                "C67" -> createPlace(
                    context,
                    "ChIJE9on3F3HwoAR9AhGJW_fL-I",
                    LatLng(34.0522346496582, -118.24368286132812),
                    R.string.place_name_los_angeles_california,
                    "America/Los_Angeles"
                )

                "C68" -> createPlace(
                    context,
                    "ChIJEdVbsxoLaYgRMv1xICi009Q",
                    LatLng(38.25266647338867, -85.75845336914062),
                    R.string.place_name_louisville_kentucky,
                    "America/New_York"
                )

                "C69" -> createPlace(
                    context,
                    "ChIJC4gH2Q1WcY8RakxPFKL0Xmw",
                    LatLng(12.114992141723633, -86.23617553710938),
                    R.string.place_name_managua_nicaragua,
                    "America/Managua"
                )

                "C70" -> createPlace(
                    context,
                    "ChIJ_8ChskK9aowRVXRfL1mKSSo",
                    LatLng(14.739166259765625, -60.963138580322266),
                    R.string.place_name_fort_de_france_martinique,
                    "America/Martinique"
                )

                "C71" -> createPlace(
                    context,
                    "ChIJv3lRxD4JfpYROvoO0vZ4WiA",
                    LatLng(-32.88945770263672, -68.84584045410156),
                    R.string.place_name_mendoza_argentina,
                    "America/Mendoza"
                )

                "C72" -> createPlace(
                    context,
                    "ChIJj7T4kPE1DFQRczY3dom-v30",
                    LatLng(55.1287841796875, -131.57447814941406),
                    R.string.place_name_metlakatla_alaska,
                    "America/Anchorage"
                )

                "C73" -> createPlace(
                    context,
                    "ChIJB3UJ2yYAzoURQeheJnYQBlQ",
                    LatLng(19.432607650756836, -99.13320922851562),
                    R.string.place_name_mexico_city_mexico,
                    "America/Mexico_City"
                )

                "C74" -> createPlace(
                    context,
                    "ChIJ9fg3tDGVYoYRlJjIasrT06M",
                    LatLng(25.686614990234375, -100.31611633300781),
                    R.string.place_name_monterrey_mexico,
                    "America/Mexico_City"
                )

                "C75" -> createPlace(
                    context,
                    "ChIJ0_c7xv-An5URmexbNS4bMms",
                    LatLng(-34.90550231933594, -56.185115814208984),
                    R.string.place_name_montevideo_uruguay,
                    "America/Montevideo"
                )

                "C76" -> createPlace(
                    context,
                    "ChIJDbdkHFQayUwR7-8fITgxTmU",
                    LatLng(45.501888275146484, -73.56739044189453),
                    R.string.place_name_montreal_quebec,
                    "America/Toronto"
                )

                "C77" -> createPlace(
                    context,
                    "ChIJyduBuZl8L4kR0lBeSNMB7yo",
                    LatLng(25.044330596923828, -77.3503646850586),
                    R.string.place_name_nassau_bahamas,
                    "America/Nassau"
                )

                "C78" -> createPlace(
                    context,
                    "ChIJOwg_06VPwokRYv534QaPC8g",
                    LatLng(40.71277618408203, -74.00597381591797),
                    R.string.place_name_new_york_new_york,
                    "America/New_York"
                )

                "C79" -> createPlace(
                    context,
                    "ChIJOe6TNwmJJ1MRZe5G4VwXk2Q",
                    LatLng(47.26333999633789, -101.77794647216797),
                    R.string.place_name_mercer_north_dakota,
                    "America/North_Dakota/Beulah"
                )

                "C80" -> createPlace(
                    context,
                    "ChIJ0S1T1Ak82FIRfLrGXKDUnx0",
                    LatLng(47.11638641357422, -101.29959106445312),
                    R.string.place_name_oliver_north_dakota,
                    "America/Chicago"
                )

                "C81" -> createPlace(
                    context,
                    "ChIJHXMZgysC2FIRYYqc9LP_2m8",
                    LatLng(46.84499740600586, -101.4112548828125),
                    R.string.place_name_morton_north_dakota,
                    "America/Chicago"
                )

                "C82" -> createPlace(
                    context,
                    "ChIJYwPo2_GorI8RDsFC8PFdoqs",
                    LatLng(8.982378959655762, -79.51986694335938),
                    R.string.place_name_panama_city_panama,
                    "America/Panama"
                )

                "C83" -> createPlace(
                    context,
                    "ChIJy3mhUO0SK4cRrBtKNfjHaYw",
                    LatLng(33.4483757019043, -112.07403564453125),
                    R.string.place_name_phoenix_arizona,
                    "America/Phoenix"
                )

                "C84" -> createPlace(
                    context,
                    "ChIJScNLF94HNowRhUINFlP23t0",
                    LatLng(10.660319328308105, -61.50856399536133),
                    R.string.place_name_port_of_spain_trinidad_and_tobago,
                    "America/Port_of_Spain"
                )

                "C85" -> createPlace(
                    context,
                    "ChIJkao-UFfduY4RCKop-V2B1Tw",
                    LatLng(18.59439468383789, -72.30743408203125),
                    R.string.place_name_port_au_prince_haiti,
                    "America/Port-au-Prince"
                )

                "C86" -> createPlace(
                    context,
                    "ChIJbxlo4m9oA4wR3FqTXA9_a60",
                    LatLng(18.467058181762695, -66.11846160888672),
                    R.string.place_name_san_juan_puerto_rico,
                    "America/Puerto_Rico"
                )

                "C87" -> createPlace(
                    context,
                    "ChIJq6V-EPGJr44RZMEVJ7iHxdY",
                    LatLng(18.48605728149414, -69.93121337890625),
                    R.string.place_name_santo_domingo_dominican_republic,
                    "America/Santo_Domingo"
                )

                "C88" -> createPlace(
                    context,
                    "ChIJ0WGkg4FEzpQRrlsz_whLqZs",
                    LatLng(-23.555770874023438, -46.639556884765625),
                    R.string.place_name_sao_paulo_brazil,
                    "America/Sao_Paulo"
                )

                "C89" -> createPlace(
                    context,
                    "ChIJYaIKa46jDEsRHyYSHwDUH54",
                    LatLng(47.55561065673828, -52.7452507019043),
                    R.string.place_name_st_johns_newfoundland,
                    "America/St_Johns"
                )

                "C90" -> createPlace(
                    context,
                    "ChIJy4VyQoobEowRz0-rkEv6xOQ",
                    LatLng(17.3026065826416, -62.71769332885742),
                    R.string.place_name_basseterre_saint_kitts_and_nevis,
                    "America/St_Kitts"
                )

                "C91" -> createPlace(
                    context,
                    "ChIJT9SmOKhnQIwRmYvFh179_zo",
                    LatLng(14.010108947753906, -60.98746871948242),
                    R.string.place_name_castries_saint_lucia,
                    "America/St_Lucia"
                )

                "C92" -> createPlace(
                    context,
                    "ChIJDwNU0PMaBYwR2-ZBJ5-i1uw",
                    LatLng(18.341899871826172, -64.93070220947266),
                    R.string.place_name_charlotte_amalie_u_s_virgin_islands,
                    "America/St_Thomas"
                )

                "C93" -> createPlace(
                    context,
                    "ChIJ03tYJgI52YARViTmpK9LchQ",
                    LatLng(32.51494598388672, -117.03824615478516),
                    R.string.place_name_tijuana_mexico,
                    "America/Tijuana"
                )

                "C94" -> createPlace(
                    context,
                    "ChIJpTvG15DL1IkRd8S0KlBVNTI",
                    LatLng(43.65322494506836, -79.38318634033203),
                    R.string.place_name_toronto_ontario,
                    "America/Toronto"
                )

                "C95" -> createPlace(
                    context,
                    "ChIJs0-pQ_FzhlQRi_OBm-qWkbs",
                    LatLng(49.28273010253906, -123.12073516845703),
                    R.string.place_name_vancouver_british_columbia,
                    "America/Vancouver"
                )

                "C96" -> createPlace(
                    context,
                    "ChIJESsa-ftz6lIRZMq5xvoaKis",
                    LatLng(49.895423889160156, -97.13851165771484),
                    R.string.place_name_winnipeg_manitoba,
                    "America/Winnipeg"
                )

                "C97" -> createPlace(
                    context,
                    "ChIJ55Y_64z6c7wRoSc16VqAxuo",
                    LatLng(-62.218048095703125, -58.960243225097656),
                    R.string.place_name_south_pole_antarctica,
                    "Antarctica/South_Pole"
                )

                "C98" -> createPlace(
                    context,
                    "ChIJ31dFT9hSnEUR7JVkocqyhto",
                    LatLng(78.22317504882812, 15.626723289489746),
                    R.string.place_name_longyearbyen_arctic_svalbard_and_jan_mayen,
                    "Arctic/Longyearbyen"
                )

                "C99" -> createPlace(
                    context,
                    "ChIJq8vFFn1ugzgRdm2YrY9mRD0",
                    LatLng(43.222015380859375, 76.85124969482422),
                    R.string.place_name_almaty_kazakhstan,
                    "Asia/Almaty"
                )

                "C100" -> createPlace(
                    context,
                    "ChIJr4F5XbhfGxUR6GXc-MAwHGM",
                    LatLng(31.953948974609375, 35.91063690185547),
                    R.string.place_name_amman_jordan,
                    "Asia/Amman"
                )

                "C101" -> createPlace(
                    context,
                    "ChIJG00a1K-f_FkRR_AkXgQyGgU",
                    LatLng(64.73365783691406, 177.496826171875),
                    R.string.place_name_anadyr_russia,
                    "Asia/Anadyr"
                )

                "C102" -> createPlace(
                    context,
                    "ChIJ13W8MhcytEERaXcKY-bhFHY",
                    LatLng(43.658809661865234, 51.19745635986328),
                    R.string.place_name_aqtau_kazakhstan,
                    "Asia/Oral"
                )

                "C103" -> createPlace(
                    context,
                    "ChIJk0GnoGd_VxURLG-xo9Kp7Z0",
                    LatLng(33.315242767333984, 44.366065979003906),
                    R.string.place_name_baghdad_iraq,
                    "Asia/Baghdad"
                )

                "C104" -> createPlace(
                    context,
                    "ChIJLaZ2J3KvST4RwmAPB6Y4Z4s",
                    LatLng(26.223529815673828, 50.58759307861328),
                    R.string.place_name_bahrain_bahrain,
                    "Asia/Bahrain"
                )

                "C105" -> createPlace(
                    context,
                    "ChIJ-Rwh1mt9MEARa2zlel5rPzQ",
                    LatLng(40.40925979614258, 49.86709213256836),
                    R.string.place_name_baku_azerbaijan,
                    "Asia/Baku"
                )

                "C106" -> createPlace(
                    context,
                    "ChIJ82ENKDJgHTERIEjiXbIAAQE",
                    LatLng(13.756330490112305, 100.50176239013672),
                    R.string.place_name_bangkok_thailand,
                    "Asia/Bangkok"
                )

                "C107" -> createPlace(
                    context,
                    "ChIJj6eAWCEXHxURtDaY6bqCkXI",
                    LatLng(33.89379119873047, 35.50177764892578),
                    R.string.place_name_beirut_lebanon,
                    "Asia/Beirut"
                )

                "C108" -> createPlace(
                    context,
                    "ChIJZ_YISduC-DkRvCxsj-Yw40M",
                    LatLng(22.57264518737793, 88.3638916015625),
                    R.string.place_name_calcutta_india,
                    "Asia/Calcutta"
                )

                "C109" -> createPlace(
                    context,
                    "ChIJp8Y8QdzmGBUR8pTj0etmn2s",
                    LatLng(33.51380920410156, 36.276527404785156),
                    R.string.place_name_damascus_syria,
                    "Asia/Damascus"
                )

                "C110" -> createPlace(
                    context,
                    "ChIJgWsCh7C4VTcRwgRZ3btjpY8",
                    LatLng(23.810331344604492, 90.41252136230469),
                    R.string.place_name_dhaka_bangladesh,
                    "Asia/Dhaka"
                )

                "C111" -> createPlace(
                    context,
                    "ChIJRcbZaklDXz4RYlEphFBu5r0",
                    LatLng(25.204849243164062, 55.270782470703125),
                    R.string.place_name_dubai_united_arab_emirates,
                    "Asia/Dubai"
                )

                "C112" -> createPlace(
                    context,
                    "ChIJZydUTgV__RQRkmMEE8mN-X8",
                    LatLng(31.50169563293457, 34.46684265136719),
                    R.string.place_name_gaza_palestinian_territories,
                    "Asia/Gaza"
                )

                "C113" -> createPlace(
                    context,
                    "ChIJ-2PE7CfkAhURTBMvalxNRr4",
                    LatLng(31.532569885253906, 35.09982681274414),
                    R.string.place_name_hebron_palestinian_territories,
                    "Asia/Hebron"
                )

                "C114" -> createPlace(
                    context,
                    "ChIJ0T2NLikpdTERKxE8d61aX_E",
                    LatLng(10.823099136352539, 106.6296615600586),
                    R.string.place_name_ho_chi_minh_city_vietnam,
                    "Asia/Saigon"
                )

                "C115" -> createPlace(
                    context,
                    "ChIJByjqov3-AzQR2pT0dDW0bUg",
                    LatLng(22.31920051574707, 114.16960906982422),
                    R.string.place_name_hong_kong_china,
                    "Asia/Hong_Kong"
                )

                "C117" -> createPlace(
                    context,
                    "ChIJnUvjRenzaS4RoobX2g-_cVM",
                    LatLng(-6.208763599395752, 106.84559631347656),
                    R.string.place_name_jakarta_indonesia,
                    "Asia/Jakarta"
                )

                "C118" -> createPlace(
                    context,
                    "ChIJS_zBNNbXAhURy-FuRT5ib9k",
                    LatLng(31.76831817626953, 35.21371078491211),
                    R.string.place_name_jerusalem_israel,
                    "Asia/Jerusalem"
                )

                "C119" -> createPlace(
                    context,
                    "ChIJSW0ePExp0TgRKUQheDVH3-s",
                    LatLng(34.55535125732422, 69.20748901367188),
                    R.string.place_name_kabul_afghanistan,
                    "Asia/Kabul"
                )

                "C120" -> createPlace(
                    context,
                    "ChIJv0sdZQY-sz4RIwxaVUQv-Zw",
                    LatLng(24.860734939575195, 67.00113677978516),
                    R.string.place_name_karachi_pakistan,
                    "Asia/Karachi"
                )

                "C121" -> createPlace(
                    context,
                    "ChIJv6p7MIoZ6zkR6rGN8Rt8E7U",
                    LatLng(27.71724510192871, 85.32395935058594),
                    R.string.place_name_kathmandu_nepal,
                    "Asia/Katmandu"
                )

                "C122" -> createPlace(
                    context,
                    "ChIJ5-rvAcdJzDERfSgcL1uO2fQ",
                    LatLng(3.139003038406372, 101.68685150146484),
                    R.string.place_name_kuala_lumpur_malaysia,
                    "Asia/Kuala_Lumpur"
                )

                "C123" -> createPlace(
                    context,
                    "ChIJg1lFzoOczz8RDrkJr_Wu68M",
                    LatLng(29.375858306884766, 47.9774055480957),
                    R.string.place_name_kuwait_kuwait,
                    "Asia/Kuwait"
                )

                "C124" -> createPlace(
                    context,
                    "ChIJmY8AduF6ATQRrXXv59PpHbk",
                    LatLng(22.19809913635254, 113.54356384277344),
                    R.string.place_name_macau_china,
                    "Asia/Macau"
                )

                "C125" -> createPlace(
                    context,
                    "ChIJi8MeVwPKlzMRH8FpEHXV0Wk",
                    LatLng(14.599512100219727, 120.98422241210938),
                    R.string.place_name_manila_philippines,
                    "Asia/Manila"
                )

                "C126" -> createPlace(
                    context,
                    "ChIJya-ah6j_kT4RLKd5DW2HU9s",
                    LatLng(23.588029861450195, 58.38287353515625),
                    R.string.place_name_muscat_oman,
                    "Asia/Muscat"
                )

                "C127" -> createPlace(
                    context,
                    "ChIJ42tqxz1RCTERuyW1WugOAZw",
                    LatLng(11.556373596191406, 104.92820739746094),
                    R.string.place_name_phnom_penh_cambodia,
                    "Asia/Phnom_Penh"
                )

                "C128" -> createPlace(
                    context,
                    "ChIJN0NP5toCfjURlapxF-J3BtQ",
                    LatLng(39.03921890258789, 125.76252746582031),
                    R.string.place_name_pyongyang_north_korea,
                    "Asia/Pyongyang"
                )

                "C130" -> createPlace(
                    context,
                    "ChIJaxk-Ip6UwTARtAsI-HHS-1Y",
                    LatLng(16.840938568115234, 96.17352294921875),
                    R.string.place_name_rangoon_myanmar,
                    "Asia/Rangoon"
                )

                "C131" -> createPlace(
                    context,
                    "ChIJmZNIDYkDLz4R1Z_nmBxNl7o",
                    LatLng(24.713552474975586, 46.675296783447266),
                    R.string.place_name_riyadh_saudi_arabia,
                    "Asia/Riyadh"
                )

                "C133" -> createPlace(
                    context,
                    "ChIJzWXFYYuifDUR64Pq5LTtioU",
                    LatLng(37.5518913269043, 126.99179077148438),
                    R.string.place_name_seoul_south_korea,
                    "Asia/Seoul"
                )

                "C134" -> createPlace(
                    context,
                    "ChIJMzz1sUBwsjURoWTDI5QSlQI",
                    LatLng(31.23041534423828, 121.47370147705078),
                    R.string.place_name_shanghai_china,
                    "Asia/Shanghai"
                )

                "C135" -> createPlace(
                    context,
                    "ChIJyY4rtGcX2jERIKTarqz3AAQ",
                    LatLng(1.355379343032837, 103.86774444580078),
                    R.string.place_name_singapore_singapore,
                    "Asia/Singapore"
                )

                "C136" -> createPlace(
                    context,
                    "ChIJmQrivHKsQjQR4MIK3c41aj8",
                    LatLng(25.032968521118164, 121.56541442871094),
                    R.string.place_name_taipei_taiwan,
                    "Asia/Taipei"
                )

                "C137" -> createPlace(
                    context,
                    "ChIJ2dzzH0kAjj8RvCRwVnxps_A",
                    LatLng(35.721858978271484, 51.334693908691406),
                    R.string.place_name_tehran_iran,
                    "Asia/Tehran"
                )

                "C138" -> createPlace(
                    context,
                    "ChIJH3w7GaZMHRURkD-WwKJy-8E",
                    LatLng(32.08530044555664, 34.781768798828125),
                    R.string.place_name_tel_aviv_israel,
                    "Asia/Jerusalem"
                )

                "C139" -> createPlace(
                    context,
                    "ChIJXSModoWLGGARILWiCfeu2M0",
                    LatLng(35.68040084838867, 139.76901245117188),
                    R.string.place_name_tokyo_japan,
                    "Asia/Tokyo"
                )

                "C140" -> createPlace(
                    context,
                    "ChIJq4qx4luSll0Rf4ShZHiSBuY",
                    LatLng(47.88639831542969, 106.90574645996094),
                    R.string.place_name_ulaanbaatar_mongolia,
                    "Asia/Ulaanbaatar"
                )

                "C141" -> createPlace(
                    context,
                    "ChIJt65Uim0ULYoRTwbte0JygSs",
                    LatLng(32.29458236694336, -64.785888671875),
                    R.string.place_name_bermuda_bermuda,
                    "Atlantic/Bermuda"
                )

                "C142" -> createPlace(
                    context,
                    "ChIJcUElzOzMQQwRLuV30nMUEUM",
                    LatLng(28.4636287689209, -16.251846313476562),
                    R.string.place_name_canary_islands_spain,
                    "Atlantic/Canary"
                )

                "C143" -> createPlace(
                    context,
                    "ChIJm_a7SApcSwkRce9DRANR-ic",
                    LatLng(16.600080490112305, -22.910348892211914),
                    R.string.place_name_cape_verde_cape_verde,
                    "Atlantic/Cape_Verde"
                )

                "C144" -> createPlace(
                    context,
                    "ChIJw-3c7rl01kgRcWDSMKIskew",
                    LatLng(64.1465835571289, -21.94263458251953),
                    R.string.place_name_reykjavik_iceland,
                    "Atlantic/Reykjavik"
                )

                "C145" -> createPlace(
                    context,
                    "ChIJtziJO5HSgb4RBsMqaH6coRw",
                    LatLng(-51.69771194458008, -57.851661682128906),
                    R.string.place_name_stanley_falkland_islands_malvinas,
                    "Atlantic/Stanley"
                )

                "C146" -> createPlace(
                    context,
                    "ChIJ56QDo9fOsGoRUz4cTlhwjbM",
                    LatLng(-34.92850112915039, 138.60072326660156),
                    R.string.place_name_adelaide_australia,
                    "Australia/Adelaide"
                )

                "C147" -> createPlace(
                    context,
                    "ChIJuyD2XARakWsRwITe81qjAgU",
                    LatLng(-27.4704532623291, 153.02603149414062),
                    R.string.place_name_brisbane_australia,
                    "Australia/Brisbane"
                )

                "C148" -> createPlace(
                    context,
                    "ChIJIZBcsGlNFmsRYFZpp27qAAU",
                    LatLng(-35.280189514160156, 149.13099670410156),
                    R.string.place_name_canberra_australia,
                    "Australia/Sydney"
                )

                "C149" -> createPlace(
                    context,
                    "ChIJPwRZn_ygwCwRIHwkKqgXAgM",
                    LatLng(-12.463733673095703, 130.84445190429688),
                    R.string.place_name_darwin_australia,
                    "Australia/Darwin"
                )

                "C150" -> createPlace(
                    context,
                    "ChIJgf0RD69C1moR4OeMIXVWBAU",
                    LatLng(-37.81616973876953, 144.96395874023438),
                    R.string.place_name_hobart_australia,
                    "Australia/Hobart"
                )

                "C151" -> createPlace(
                    context,
                    "ChIJP5iLHkCuEmsRwMwyFmh9AQU",
                    LatLng(-33.869075775146484, 151.20970153808594),
                    R.string.place_name_melbourne_australia,
                    "Australia/Sydney"
                )

                "C152" -> createPlace(
                    context,
                    "ChIJc9U7KdW6MioR4E7fNbXwBAU",
                    LatLng(-31.95142936706543, 115.86170196533203),
                    R.string.place_name_perth_australia,
                    "Australia/Perth"
                )

                "C153" -> createPlace(
                    context,
                    "ChIJuyD2XARakWsRwITe81qjAgU",
                    LatLng(-27.4704532623291, 153.02603149414062),
                    R.string.place_name_brisbane_australia,
                    "Australia/Brisbane"
                )

                "C154" -> createPlace(
                    context,
                    "ChIJP5iLHkCuEmsRwMwyFmh9AQU",
                    LatLng(-33.869075775146484, 151.20970153808594),
                    R.string.place_name_melbourne_australia,
                    "Australia/Sydney"
                )

                "C155" -> createPlace(
                    context,
                    "ChIJgf0RD69C1moR4OeMIXVWBAU",
                    LatLng(-37.81616973876953, 144.96395874023438),
                    R.string.place_name_hobart_australia,
                    "Australia/Hobart"
                )

                "C156" -> createPlace(
                    context,
                    "ChIJYaIKa46jDEsRHyYSHwDUH54",
                    LatLng(47.55561065673828, -52.7452507019043),
                    R.string.place_name_st_johns_newfoundland,
                    "America/St_Johns"
                )

                "C157" -> createPlace(
                    context,
                    "ChIJ6z2l-0AeHFMRsVR7t5YySjU",
                    LatLng(50.44520950317383, -104.618896484375),
                    R.string.place_name_regina_saskatchewan,
                    "America/Regina"
                )

                "C158" -> createPlace(
                    context,
                    "ChIJFwoxLFP6R5kRDBoGLMq7qpU",
                    LatLng(-27.149999618530273, -109.43329620361328),
                    R.string.place_name_easter_island_chile,
                    "Pacific/Easter"
                )

                "C159" -> createPlace(
                    context,
                    "ChIJVXealLU_xkcRja_At0z9AGY",
                    LatLng(52.36757278442383, 4.904139041900635),
                    R.string.place_name_amsterdam_netherlands,
                    "Europe/Amsterdam"
                )

                "C160" -> createPlace(
                    context,
                    "ChIJC_slSiv1pRIRgHKZkXCUAAo",
                    LatLng(42.506317138671875, 1.521835446357727),
                    R.string.place_name_andorra_andorra,
                    "Europe/Andorra"
                )

                "C161" -> createPlace(
                    context,
                    "ChIJ8UNwBh-9oRQR3Y1mdkU1Nic",
                    LatLng(37.98381042480469, 23.7275390625),
                    R.string.place_name_athens_greece,
                    "Europe/Athens"
                )

                "C162" -> createPlace(
                    context,
                    "ChIJO4rQ1_3_YEgRMcXH7ywWVy4",
                    LatLng(54.597286224365234, -5.93011999130249),
                    R.string.place_name_belfast_united_kingdom,
                    "Europe/London"
                )

                "C163" -> createPlace(
                    context,
                    "ChIJvT-116N6WkcR5H4X8lxkuB0",
                    LatLng(44.81254577636719, 20.46122932434082),
                    R.string.place_name_belgrade_serbia,
                    "Europe/Belgrade"
                )

                "C164" -> createPlace(
                    context,
                    "ChIJAVkDPzdOqEcRcDteW0YgIQQ",
                    LatLng(52.5200080871582, 13.404953956604004),
                    R.string.place_name_berlin_germany,
                    "Europe/Berlin"
                )

                "C165" -> createPlace(
                    context,
                    "ChIJl2HKCjaJbEcRaEOI_YKbH2M",
                    LatLng(48.148597717285156, 17.10774803161621),
                    R.string.place_name_bratislava_slovakia,
                    "Europe/Bratislava"
                )

                "C166" -> createPlace(
                    context,
                    "ChIJZ2jHc-2kw0cRpwJzeGY6i8E",
                    LatLng(50.84764099121094, 4.3571696281433105),
                    R.string.place_name_brussels_belgium,
                    "Europe/Brussels"
                )

                "C167" -> createPlace(
                    context,
                    "ChIJT608vzr5sUARKKacfOMyBqw",
                    LatLng(44.4267692565918, 26.1025390625),
                    R.string.place_name_bucharest_romania,
                    "Europe/Bucharest"
                )

                "C168" -> createPlace(
                    context,
                    "ChIJyc_U0TTDQUcRYBEeDCnEAAQ",
                    LatLng(47.4979133605957, 19.04023551940918),
                    R.string.place_name_budapest_hungary,
                    "Europe/Budapest"
                )

                "C169" -> createPlace(
                    context,
                    "ChIJoWm3KDZ8yUARPN1JVzDW0Tc",
                    LatLng(47.01045227050781, 28.86380958557129),
                    R.string.place_name_chisinau_moldova,
                    "Europe/Chisinau"
                )

                "C170" -> createPlace(
                    context,
                    "ChIJIz2AXDxTUkYRuGeU5t1-3QQ",
                    LatLng(55.67609786987305, 12.568337440490723),
                    R.string.place_name_copenhagen_denmark,
                    "Europe/Copenhagen"
                )

                "C171" -> createPlace(
                    context,
                    "ChIJL6wn6oAOZ0gRoHExl6nHAAo",
                    LatLng(53.34980392456055, -6.26030969619751),
                    R.string.place_name_dublin_ireland,
                    "Europe/Dublin"
                )

                "C172" -> createPlace(
                    context,
                    "ChIJNb4UJ3a_DA0R63QwjEmqPW8",
                    LatLng(36.14077377319336, -5.353599548339844),
                    R.string.place_name_gibraltar_gibraltar,
                    "Europe/Gibraltar"
                )

                "C173" -> createPlace(
                    context,
                    "ChIJkQYhlscLkkYRY_fiO4S9Ts0",
                    LatLng(60.169857025146484, 24.938379287719727),
                    R.string.place_name_helsinki_finland,
                    "Europe/Helsinki"
                )

                "C174" -> createPlace(
                    context,
                    "ChIJ1YEuRDCFY0gRhVR0dqBoyOY",
                    LatLng(54.15233612060547, -4.4861226081848145),
                    R.string.place_name_isle_of_man_isle_of_man,
                    "Europe/Isle_of_Man"
                )

                "C175" -> createPlace(
                    context,
                    "ChIJawhoAASnyhQR0LABvJj-zOE",
                    LatLng(41.008235931396484, 28.97835922241211),
                    R.string.place_name_istanbul_turkey,
                    "Europe/Istanbul"
                )

                "C176" -> createPlace(
                    context,
                    "ChIJBUVa4U7P1EAR_kYBF9IxSXY",
                    LatLng(50.45009994506836, 30.523399353027344),
                    R.string.place_name_kiev_ukraine,
                    "Europe/Kiev"
                )

                "C177" -> createPlace(
                    context,
                    "ChIJO_PkYRozGQ0R0DaQ5L3rAAQ",
                    LatLng(38.722251892089844, -9.139336585998535),
                    R.string.place_name_lisbon_portugal,
                    "Europe/Lisbon"
                )

                "C178" -> createPlace(
                    context,
                    "ChIJdd4hrwug2EcRmSrV3Vo6llI",
                    LatLng(51.50721740722656, -0.12758620083332062),
                    R.string.place_name_london_united_kingdom,
                    "Europe/London"
                )

                "C179" -> createPlace(
                    context,
                    "ChIJVyzznc1IlUcREG0F0dbRAAQ",
                    LatLng(49.61162185668945, 6.131934642791748),
                    R.string.place_name_luxembourg_luxembourg,
                    "Europe/Luxembourg"
                )

                "C180" -> createPlace(
                    context,
                    "ChIJgTwKgJcpQg0RaSKMYcHeNsQ",
                    LatLng(40.41677474975586, -3.7037901878356934),
                    R.string.place_name_madrid_spain,
                    "Europe/Madrid"
                )

                "C181" -> createPlace(
                    context,
                    "ChIJxUeGHShFDhMRF8lC4o7TWnQ",
                    LatLng(35.89923858642578, 14.514100074768066),
                    R.string.place_name_malta_malta,
                    "Europe/Malta"
                )

                "C182" -> createPlace(
                    context,
                    "ChIJ02oeW9PP20YR2XC13VO4YQs",
                    LatLng(53.90060043334961, 27.558971405029297),
                    R.string.place_name_minsk_belarus,
                    "Europe/Minsk"
                )

                "C183" -> createPlace(
                    context,
                    "ChIJQ1dYAInCzRIRs_8Cnm0YeKc",
                    LatLng(43.73741149902344, 7.420815944671631),
                    R.string.place_name_monaco_monaco,
                    "Europe/Monaco"
                )

                "C184" -> createPlace(
                    context,
                    "ChIJybDUc_xKtUYRTM9XV8zWRD0",
                    LatLng(55.75582504272461, 37.6172981262207),
                    R.string.place_name_moscow_russia,
                    "Europe/Moscow"
                )

                "C185" -> createPlace(
                    context,
                    "ChIJOfBn8mFuQUYRmh4j019gkn4",
                    LatLng(59.91386795043945, 10.75224494934082),
                    R.string.place_name_oslo_norway,
                    "Europe/Oslo"
                )

                "C186" -> createPlace(
                    context,
                    "ChIJD7fiBh9u5kcRYJSMaMOCCwQ",
                    LatLng(48.85661315917969, 2.352221965789795),
                    R.string.place_name_paris_france,
                    "Europe/Paris"
                )

                "C187" -> createPlace(
                    context,
                    "ChIJi3lwCZyTC0cRkEAWZg-vAAQ",
                    LatLng(50.075538635253906, 14.437800407409668),
                    R.string.place_name_prague_czech_republic,
                    "Europe/Prague"
                )

                "C188" -> createPlace(
                    context,
                    "ChIJ7T0H5bDP7kYRMP7yaM3PAAQ",
                    LatLng(56.96769332885742, 24.105621337890625),
                    R.string.place_name_riga_latvia,
                    "Europe/Riga"
                )

                "C189" -> createPlace(
                    context,
                    "ChIJu46S-ZZhLxMROG5lkwZ3D7k",
                    LatLng(41.90278244018555, 12.496365547180176),
                    R.string.place_name_rome_italy,
                    "Europe/Rome"
                )

                "C190" -> createPlace(
                    context,
                    "ChIJD6FyZLbsLBMRwPCg95vzAAo",
                    LatLng(43.93558883666992, 12.447280883789062),
                    R.string.place_name_san_marino_san_marino,
                    "Europe/San_Marino"
                )

                "C191" -> createPlace(
                    context,
                    "ChIJ0Ztx7bHLWEcRPrOH3qbNLlY",
                    LatLng(43.856258392333984, 18.413076400756836),
                    R.string.place_name_sarajevo_bosnia_and_herzegovina,
                    "Europe/Sarajevo"
                )

                "C192" -> createPlace(
                    context,
                    "ChIJxRyZ397d6kARQAt4vC9CKZw",
                    LatLng(44.952117919921875, 34.1024169921875),
                    R.string.place_name_simferopol_ukraine,
                    "Europe/Simferopol"
                )

                "C193" -> createPlace(
                    context,
                    "ChIJpaKajKUVVBMRICCHYMKI7bI",
                    LatLng(41.998130798339844, 21.42543601989746),
                    R.string.place_name_skopje_macedonia,
                    "Europe/Skopje"
                )

                "C194" -> createPlace(
                    context,
                    "ChIJ9Xsxy4KGqkARYF6_aRKgAAQ",
                    LatLng(42.69770812988281, 23.321866989135742),
                    R.string.place_name_sofia_bulgaria,
                    "Europe/Sofia"
                )

                "C195" -> createPlace(
                    context,
                    "ChIJywtkGTF2X0YRZnedZ9MnDag",
                    LatLng(59.329322814941406, 18.068580627441406),
                    R.string.place_name_stockholm_sweden,
                    "Europe/Stockholm"
                )

                "C196" -> createPlace(
                    context,
                    "ChIJvxZW35mUkkYRcGL8GG2zAAQ",
                    LatLng(59.43696212768555, 24.75357437133789),
                    R.string.place_name_tallinn_estonia,
                    "Europe/Tallinn"
                )

                "C197" -> createPlace(
                    context,
                    "ChIJJTk-DGZgLxMRPGxQNTiMSQA",
                    LatLng(41.90217971801758, 12.453600883483887),
                    R.string.place_name_vatican_city_vatican_city_state,
                    "Europe/Rome"
                )

                "C198" -> createPlace(
                    context,
                    "ChIJn8o2UZ4HbUcRRluiUYrlwv0",
                    LatLng(48.20817565917969, 16.37381935119629),
                    R.string.place_name_vienna_austria,
                    "Europe/Vienna"
                )

                "C199" -> createPlace(
                    context,
                    "ChIJ9QhkXPuT3UYRQNzpcIzRAAQ",
                    LatLng(54.687156677246094, 25.279651641845703),
                    R.string.place_name_vilnius_lithuania,
                    "Europe/Vilnius"
                )

                "C200" -> createPlace(
                    context,
                    "ChIJAZ-GmmbMHkcR_NPqiCq-8HI",
                    LatLng(52.22967529296875, 21.01222801208496),
                    R.string.place_name_warsaw_poland,
                    "Europe/Warsaw"
                )

                "C201" -> createPlace(
                    context,
                    "ChIJOcwCyZLWZUcRisL7KJYkRTo",
                    LatLng(45.81501007080078, 15.981919288635254),
                    R.string.place_name_zagreb_croatia,
                    "Europe/Zagreb"
                )

                "C202" -> createPlace(
                    context,
                    "ChIJGaK-SZcLkEcRA9wf5_GNbuY",
                    LatLng(47.376888275146484, 8.541693687438965),
                    R.string.place_name_zurich_switzerland,
                    "Europe/Zurich"
                )

                "C203" -> createPlace(
                    context,
                    "ChIJs04fT-N98CER-YLAvAgGEd8",
                    LatLng(-18.87919044494629, 47.507904052734375),
                    R.string.place_name_antananarivo_madagascar,
                    "Indian/Antananarivo"
                )

                "C204" -> createPlace(
                    context,
                    "ChIJ5fXRB1Z-PzsRmRIFWpvp2Io",
                    LatLng(4.1754961013793945, 73.50934600830078),
                    R.string.place_name_male_maldives,
                    "Indian/Maldives"
                )

                "C205" -> createPlace(
                    context,
                    "ChIJ7wHWQUlQfCERPbu9kWwYxf0",
                    LatLng(-20.160890579223633, 57.501220703125),
                    R.string.place_name_port_louis_mauritius,
                    "Indian/Mauritius"
                )

                "C206" -> createPlace(
                    context,
                    "ChIJ--acWvtHDW0RF5miQ2HvAAU",
                    LatLng(-36.85088348388672, 174.7644805908203),
                    R.string.place_name_auckland_new_zealand,
                    "Pacific/Auckland"
                )

                "C207" -> createPlace(
                    context,
                    "ChIJrU8RQiLeG24RyddNu3R1B-I",
                    LatLng(-18.140504837036133, 178.42324829101562),
                    R.string.place_name_suva_fiji,
                    "Pacific/Fiji"
                )

                "C208" -> createPlace(
                    context,
                    "ChIJG7UEoip4H2cRRoO0SUXRubQ",
                    LatLng(13.467766761779785, 144.7453155517578),
                    R.string.place_name_hagatna_guam,
                    "Pacific/Guam"
                )

                "C209" -> createPlace(
                    context,
                    "ChIJTUbDjDsYAHwRbJen81_1KEs",
                    LatLng(21.309885025024414, -157.85813903808594),
                    R.string.place_name_honolulu_hawaii,
                    "Pacific/Honolulu"
                )

                "C210" -> createPlace(
                    context,
                    "ChIJaXsWDe-fAnoRzs9Lh2RQHc4",
                    LatLng(1.982655644416809, -157.36373901367188),
                    R.string.place_name_tarawa_kiribati,
                    "Pacific/Tarawa"
                )

                "C211" -> createPlace(
                    context,
                    "ChIJyzIaP2niJ2wRAN0S8yqy8Xs",
                    LatLng(-22.27349090576172, 166.44808959960938),
                    R.string.place_name_noumea_new_caledonia,
                    "Pacific/Noumea"
                )

                "C214" -> createPlace(
                    context,
                    "ChIJpRuO60uSEowRTzfbYy8SRnw",
                    LatLng(17.127410888671875, -61.846771240234375),
                    R.string.place_name_st_johns_antigua_and_barbuda,
                    "America/Antigua"
                )

                "C215" -> createPlace(
                    context,
                    "ChIJLwPMoJm1RIYRetVp1EtGm10",
                    LatLng(30.267152786254883, -97.74305725097656),
                    R.string.place_name_austin_texas,
                    "America/Chicago"
                )

                "C216" -> createPlace(
                    context,
                    "ChIJGzE9DS1l44kRoOhiASS_fHg",
                    LatLng(42.36008071899414, -71.05888366699219),
                    R.string.place_name_boston_massachusetts,
                    "America/New_York"
                )

                "C217" -> createPlace(
                    context,
                    "ChIJ1T-EnwNwcVMROrZStrE7bSY",
                    LatLng(51.044734954833984, -114.07188415527344),
                    R.string.place_name_calgary_alberta,
                    "America/Edmonton"
                )

                "C218" -> createPlace(
                    context,
                    "ChIJcd6QucGJOIgRM7Wxz_hmMuQ",
                    LatLng(39.96117401123047, -82.99879455566406),
                    R.string.place_name_columbus_ohio,
                    "America/New_York"
                )

                "C219" -> createPlace(
                    context,
                    "ChIJS5dFe_cZTIYRj2dH9qSb7Lk",
                    LatLng(32.77666473388672, -96.79698944091797),
                    R.string.place_name_dallas_texas,
                    "America/Chicago"
                )

                "C220" -> createPlace(
                    context,
                    "ChIJqULORiIWXIgRxTT1xNqS6ns",
                    LatLng(35.96063995361328, -83.92073822021484),
                    R.string.place_name_knoxville_tennessee,
                    "America/New_York"
                )

                "C221" -> createPlace(
                    context,
                    "ChIJRZdD6h5-1YcR_rYaYBXzk9E",
                    LatLng(35.1495361328125, -90.04898071289062),
                    R.string.place_name_memphis_tennessee,
                    "America/Chicago"
                )

                "C222" -> createPlace(
                    context,
                    "ChIJEcHIDqKw2YgRZU-t3XHylv8",
                    LatLng(25.761680603027344, -80.19178771972656),
                    R.string.place_name_miami_florida,
                    "America/New_York"
                )

                "C223" -> createPlace(
                    context,
                    "ChIJvbt3k5Azs1IRB-56L4TJn5M",
                    LatLng(44.977752685546875, -93.26500701904297),
                    R.string.place_name_minneapolis_minnesota,
                    "America/Chicago"
                )

                "C224" -> createPlace(
                    context,
                    "ChIJ-_ENfa6bPogRrGiptq7Tydw",
                    LatLng(41.01921844482422, -84.04716491699219),
                    R.string.place_name_sandusky_ohio,
                    "America/New_York"
                )

                "C225" -> createPlace(
                    context,
                    "ChIJ60u11Ni3xokRwVg-jNgU9Yk",
                    LatLng(39.95258331298828, -75.16522216796875),
                    R.string.place_name_philadelphia_pennsylvania,
                    "America/New_York"
                )

                "C226" -> createPlace(
                    context,
                    "ChIJJ3SpfQsLlVQRkYXR9ua5Nhw",
                    LatLng(45.51523208618164, -122.67838287353516),
                    R.string.place_name_portland_oregon,
                    "America/Los_Angeles"
                )

                "C227" -> createPlace(
                    context,
                    "ChIJSx6SrQ9T2YARed8V_f0hOg0",
                    LatLng(32.715736389160156, -117.16108703613281),
                    R.string.place_name_san_diego_california,
                    "America/Los_Angeles"
                )

                "C228" -> createPlace(
                    context,
                    "ChIJIQBpAG2ahYAR_6128GcTUEo",
                    LatLng(37.77492904663086, -122.41941833496094),
                    R.string.place_name_san_francisco_california,
                    "America/Los_Angeles"
                )

                "C229" -> createPlace(
                    context,
                    "ChIJ7THRiJQ9UocRyjFNSKC3U1s",
                    LatLng(40.760780334472656, -111.89104461669922),
                    R.string.place_name_sandy_utah,
                    "America/Denver"
                )

                "C230" -> createPlace(
                    context,
                    "ChIJ9T_5iuTKj4ARe3GfygqMnbk",
                    LatLng(37.338741302490234, -121.88525390625),
                    R.string.place_name_san_jose_california,
                    "America/Los_Angeles"
                )

                "C231" -> createPlace(
                    context,
                    "ChIJXXcRtGcwY48Rllz7k4iXdR8",
                    LatLng(13.692940711975098, -89.21819305419922),
                    R.string.place_name_san_salvador_el_salvador,
                    "America/Guatemala"
                )

                "C232" -> createPlace(
                    context,
                    "ChIJVTPokywQkFQRmtVEaUZlJRA",
                    LatLng(47.60620880126953, -122.33206939697266),
                    R.string.place_name_seattle_washington,
                    "America/Los_Angeles"
                )

                "C233" -> createPlace(
                    context,
                    "ChIJ-Y7t-qm02IcRW-C7IsrqOb4",
                    LatLng(38.62700271606445, -90.19940185546875),
                    R.string.place_name_st_louis_missouri,
                    "America/Chicago"
                )

                "C234" -> createPlace(
                    context,
                    "ChIJW-T2Wt7Gt4kRKl2I1CJFUsI",
                    LatLng(38.90719223022461, -77.03687286376953),
                    R.string.place_name_washington_district_of_columbia,
                    "America/New_York"
                )

                "C235" -> createPlace(
                    context,
                    "ChIJAYWNSLS4QIYROwVl894CDco",
                    LatLng(29.760427474975586, -95.36980438232422),
                    R.string.place_name_houston_texas,
                    "America/Chicago"
                )

                "C236" -> createPlace(
                    context,
                    "ChIJrw7QBK9YXIYRvBagEDvhVgg",
                    LatLng(29.425189971923828, -98.49459075927734),
                    R.string.place_name_sas_texas,
                    "America/Chicago"
                )

                "C237" -> createPlace(
                    context,
                    "ChIJ66_O8Ra35YgR4sf8ljh9zcQ",
                    LatLng(30.332183837890625, -81.65564727783203),
                    R.string.place_name_jacksonville_florida,
                    "America/New_York"
                )

                "C238" -> createPlace(
                    context,
                    "ChIJt4P01q4DyIkRWOcjQqiWSAQ",
                    LatLng(39.29038619995117, -76.61219024658203),
                    R.string.place_name_baltimore_maryland,
                    "America/New_York"
                )

                "C239" -> createPlace(
                    context,
                    "ChIJPZDrEzLsZIgRoNrpodC5P30",
                    LatLng(36.162662506103516, -86.78160095214844),
                    R.string.place_name_nashville_tennessee,
                    "America/Chicago"
                )

                "C240" -> createPlace(
                    context,
                    "ChIJ50eLV9cCBYgRhHtBtSIZX0Q",
                    LatLng(43.038902282714844, -87.9064712524414),
                    R.string.place_name_milwaukee_wisconsin,
                    "America/Chicago"
                )

                "C241" -> createPlace(
                    context,
                    "ChIJgdL4flSKrYcRnTpP0XQSojM",
                    LatLng(35.467559814453125, -97.51642608642578),
                    R.string.place_name_oklahoma_city_oklahoma,
                    "America/Chicago"
                )

                "C242" -> createPlace(
                    context,
                    "ChIJ0X31pIK3voARo3mz1ebVzDo",
                    LatLng(36.17156219482422, -115.13909912109375),
                    R.string.place_name_las_vegas_nevada,
                    "America/Los_Angeles"
                )

                "C243" -> createPlace(
                    context,
                    "ChIJe4MJ090KIocR_fbZuM7408A",
                    LatLng(35.08438491821289, -106.65042114257812),
                    R.string.place_name_albuquerque_new_mexico,
                    "America/Denver"
                )

                "C244" -> createPlace(
                    context,
                    "ChIJK-0sC0Fl1oYRFccWTTgtw3M",
                    LatLng(32.25397872924805, -110.97417449951172),
                    R.string.place_name_tucson_arizona,
                    "America/Phoenix"
                )

                "C245" -> createPlace(
                    context,
                    "ChIJ-ZeDsnLGmoAR238ZdKpqH5I",
                    LatLng(38.581573486328125, -121.49440002441406),
                    R.string.place_name_sacramento_california,
                    "America/Los_Angeles"
                )

                "C246" -> createPlace(
                    context,
                    "ChIJjQmTaV0E9YgRC2MLmS_e_mY",
                    LatLng(33.74875259399414, -84.38768768310547),
                    R.string.place_name_atlanta_georgia,
                    "America/New_York"
                )

                "C247" -> createPlace(
                    context,
                    "ChIJLWto4y7vMIgRQhhi91XLBO0",
                    LatLng(41.49932098388672, -81.6943588256836),
                    R.string.place_name_cleveland_ohio,
                    "America/New_York"
                )

                "C248" -> createPlace(
                    context,
                    "ChIJZYIRslSkIIYRtNMiXuhbBts",
                    LatLng(29.951065063476562, -90.071533203125),
                    R.string.place_name_new_orleans_louisiana,
                    "America/Chicago"
                )

                "C249" -> createPlace(
                    context,
                    "ChIJ4dG5s4K3wogRY7SWr4kTX6c",
                    LatLng(27.95057487487793, -82.4571762084961),
                    R.string.place_name_st_petersburg_florida,
                    "America/New_York"
                )

                "C250" -> createPlace(
                    context,
                    "ChIJA4UGSG_xNIgRNBuiWqEV-Y0",
                    LatLng(40.44062423706055, -79.99588775634766),
                    R.string.place_name_pittsburgh_pennsylvania,
                    "America/New_York"
                )

                "C251" -> createPlace(
                    context,
                    "ChIJ-SE43rFRQIgRF5PA5It--2k",
                    LatLng(39.103118896484375, -84.51201629638672),
                    R.string.place_name_cincinnati_ohio,
                    "America/New_York"
                )

                "C252" -> createPlace(
                    context,
                    "ChIJiQHsW0m3j4ARm69rRkrUF3w",
                    LatLng(37.386051177978516, -122.08385467529297),
                    R.string.place_name_sunnyvale_california,
                    "America/Los_Angeles"
                )

                "C253" -> createPlace(
                    context,
                    "ChIJnaCSkq5AmYARh_c4dM7FxUA",
                    LatLng(39.5299186706543, -119.81427001953125),
                    R.string.place_name_reno_nevada,
                    "America/Los_Angeles"
                )

                "C254" -> createPlace(
                    context,
                    "ChIJvxJbrlmg6lQRjl3b1u7-5Hg",
                    LatLng(44.870948791503906, -123.4962158203125),
                    R.string.place_name_salem_oregon,
                    "America/Los_Angeles"
                )

                "C255" -> createPlace(
                    context,
                    "ChIJf-jc_zTFRT4RsdTPeJ8x2UQ",
                    LatLng(25.28544807434082, 51.53104019165039),
                    R.string.place_name_doha_qatar,
                    "Asia/Qatar"
                )

                "C256" -> createPlace(
                    context,
                    "ChIJuSwU55ZS8DURiqkPryBWYrk",
                    LatLng(39.90420913696289, 116.40739440917969),
                    R.string.place_name_beijing_china,
                    "Asia/Shanghai"
                )

                "C257" -> createPlace(
                    context,
                    "ChIJwe1EZjDG5zsRaYxkjY_tpF0",
                    LatLng(19.07598304748535, 72.87765502929688),
                    R.string.place_name_mumbai_india,
                    "Asia/Calcutta"
                )

                "C258" -> createPlace(
                    context,
                    "ChIJL_P_CXMEDTkRw0ZdG-0GVvw",
                    LatLng(28.6862735748291, 77.22178649902344),
                    R.string.place_name_new_delhi_india,
                    "Asia/Calcutta"
                )

                "C259" -> createPlace(
                    context,
                    "ChIJ4eIGNFXmAGAR5y9q5G7BW8U",
                    LatLng(34.6937255859375, 135.50225830078125),
                    R.string.place_name_osaka_japan,
                    "Asia/Tokyo"
                )

                "C260" -> createPlace(
                    context,
                    "ChIJ2QeB5YMEGTkRYiR-zGy-OsI",
                    LatLng(31.520370483398438, 74.35874938964844),
                    R.string.place_name_lahore_pakistan,
                    "Asia/Karachi"
                )

                "C261" -> createPlace(
                    context,
                    "ChIJMfeERtXbAxYRc6yCFHqVa6Q",
                    LatLng(15.369444847106934, 44.19100570678711),
                    R.string.place_name_aden_yemen,
                    "Asia/Aden"
                )

                "C262" -> createPlace(
                    context,
                    "ChIJ5TCOcRaYpBIRCmZHTz37sEQ",
                    LatLng(41.38739776611328, 2.1685678958892822),
                    R.string.place_name_barcelona_spain,
                    "Europe/Madrid"
                )

                "C263" -> createPlace(
                    context,
                    "ChIJ2V-Mo_l1nkcRfZixfUq4DAE",
                    LatLng(48.13512420654297, 11.58198070526123),
                    R.string.place_name_munich_germany,
                    "Europe/Berlin"
                )

                "C264" -> createPlace(
                    context,
                    "ChIJ53USP0nBhkcRjQ50xhPN_zw",
                    LatLng(45.464202880859375, 9.189982414245605),
                    R.string.place_name_milan_italy,
                    "Europe/Rome"
                )

                "C265" -> createPlace(
                    context,
                    "ChIJxZZwR28JvUcRAMawKVBDIgQ",
                    LatLng(50.110923767089844, 8.682126998901367),
                    R.string.place_name_frankfurt_germany,
                    "Europe/Berlin"
                )

                "C266" -> createPlace(
                    context,
                    "ChIJoRyG2ZurNTERqRfKcnt_iOc",
                    LatLng(21.02776527404785, 105.83415985107422),
                    R.string.place_name_ho_chi_minh_city_vietnam_dup,
                    "Asia/Saigon"
                )

                "C267" -> createPlace(
                    context,
                    "ChIJsS1zINVH0xQRjSuEwLBX3As",
                    LatLng(39.93336486816406, 32.8597412109375),
                    R.string.place_name_ankara_turkey,
                    "Europe/Istanbul"
                )

                "C268" -> createPlace(
                    context,
                    "ChIJbU60yXAWrjsR4E9-UejD3_g",
                    LatLng(12.971598625183105, 77.59456634521484),
                    R.string.place_name_bangalor_india,
                    "Asia/Calcutta"
                )

                "C269" -> createPlace(
                    context,
                    "ChIJdeKa3xg9WpMRJEp1aeRwhHM",
                    LatLng(-15.797515869140625, -47.89188766479492),
                    R.string.place_name_brasilia_brazil,
                    "America/Sao_Paulo"
                )

                "C270" -> createPlace(
                    context,
                    "ChIJ1-4miA9QzB0Rh6ooKPzhf2g",
                    LatLng(-33.924869537353516, 18.424055099487305),
                    R.string.place_name_cape_town_south_africa,
                    "Africa/Johannesburg"
                )

                "C271" -> createPlace(
                    context,
                    "ChIJL3KReNC_3zgRtgLbO1xRWWA",
                    LatLng(33.68442153930664, 73.04788208007812),
                    R.string.place_name_islamabad_pakistan,
                    "Asia/Karachi"
                )

                "C272" -> createPlace(
                    context,
                    "ChIJW6AIkVXemwARTtIvZ2xC3FA",
                    LatLng(-22.90684700012207, -43.17289733886719),
                    R.string.place_name_rio_de_janeiro_brazil,
                    "America/Sao_Paulo"
                )

                "C273" -> createPlace(
                    context,
                    "ChIJMx9D1A2wPIgR4rXIhkb5Cds",
                    LatLng(42.280826568603516, -83.74303436279297),
                    R.string.place_name_ann_arbor_michigan,
                    "America/New_York"
                )

                "C274" -> createPlace(
                    context,
                    "ChIJ06-NJ06Na4cRWIAboHw7Ocg",
                    LatLng(40.014984130859375, -105.27054595947266),
                    R.string.place_name_boulder_colorado,
                    "America/Denver"
                )

                "C275" -> createPlace(
                    context,
                    "ChIJX8wwy6Vw44kRh2xoiWSOOsU",
                    LatLng(42.37361526489258, -71.10973358154297),
                    R.string.place_name_cambridge_massachusetts,
                    "America/New_York"
                )

                "C276" -> createPlace(
                    context,
                    "ChIJe85SKMASkFQRVyh4cKpqd3o",
                    LatLng(47.6768913269043, -122.20598602294922),
                    R.string.place_name_kirkland_washington,
                    "America/Los_Angeles"
                )

                "C277" -> createPlace(
                    context,
                    "ChIJ_xkgOm1TBogRmEFIurX8DE4",
                    LatLng(43.072166442871094, -89.40074920654297),
                    R.string.place_name_madison_wisconsin,
                    "America/Chicago"
                )

                "C278" -> createPlace(
                    context,
                    "ChIJxytco5X4AjQRFeTqrXXgWQ4",
                    LatLng(23.129079818725586, 113.26435852050781),
                    R.string.place_name_guangzhou_china,
                    "Asia/Shanghai"
                )

                "C279" -> createPlace(
                    context,
                    "ChIJx9Lr6tqZyzsRwvu6koO3k64",
                    LatLng(17.38504409790039, 78.4866714477539),
                    R.string.place_name_hyderabad_india,
                    "Asia/Calcutta"
                )

                "C280" -> createPlace(
                    context,
                    "ChIJ5WUWJkdAtokRn65xqOiv32M",
                    LatLng(38.9586296081543, -77.35700225830078),
                    R.string.place_name_mclean_virginia,
                    "America/New_York"
                )

                "C281" -> createPlace(
                    context,
                    "ChIJMyzPysqQpgARlznSOl55NVs",
                    LatLng(-19.919052124023438, -43.93866729736328),
                    R.string.place_name_belo_horizonte_brazil,
                    "America/Sao_Paulo"
                )

                "C282" -> createPlace(
                    context,
                    "ChIJuzrymgbQYpYRl0jtCfRZnYc",
                    LatLng(-33.445220947265625, -70.65736389160156),
                    R.string.place_name_santiago_chile,
                    "America/Santiago"
                )

                "C283" -> createPlace(
                    context,
                    "ChIJwfyp1AP4CQ8Rr5SWBtdNbFs",
                    LatLng(6.315606594085693, -10.80737018585205),
                    R.string.place_name_monrovia_liberia,
                    "Africa/Monrovia"
                )

                "C284" -> createPlace(
                    context,
                    "ChIJA3B6D9FT4joRjYPTMk0uCzI",
                    LatLng(6.927078723907471, 79.86124420166016),
                    R.string.place_name_colombo_sri_lanka,
                    "Asia/Colombo"
                )

                "C285" -> createPlace(
                    context,
                    "ChIJM0BIXZ1E6oYRex3dBqen8bc",
                    LatLng(28.63299560546875, -106.06909942626953),
                    R.string.place_name_chihuahua_mexico,
                    "America/Mazatlan"
                )

                "C286" -> createPlace(
                    context,
                    "ChIJvS5CUCARFgcRndtzlTaEHPc",
                    LatLng(-12.977737426757812, -38.50163650512695),
                    R.string.place_name_salvador_brazil,
                    "America/Fortaleza"
                )

                "C287" -> createPlace(
                    context,
                    "ChIJWYjjgtUZDTkRHkvG5ehfzwI",
                    LatLng(28.459497451782227, 77.02664184570312),
                    R.string.place_name_gurgaon_india,
                    "Asia/Calcutta"
                )

                "C288" -> createPlace(
                    context,
                    "ChIJ2_UmUkxNekgRqmv-BDgUvtk",
                    LatLng(53.48075866699219, -2.2426304817199707),
                    R.string.place_name_manchester_united_kingdom,
                    "Europe/London"
                )

                "C290" -> createPlace(
                    context,
                    "ChIJ7WVKx4w3lkYR_46Eqz9nx20",
                    LatLng(59.93105697631836, 30.360910415649414),
                    R.string.place_name_saint_petersburg_russia,
                    "Europe/Moscow"
                )

                "C291" -> createPlace(
                    context,
                    "ChIJ0RhONcBEFkcRv4pHdrW2a7Q",
                    LatLng(50.06465148925781, 19.94498062133789),
                    R.string.place_name_krakow_poland,
                    "Europe/Warsaw"
                )

                "C292" -> createPlace(
                    context,
                    "ChIJv4q11MLpD0cR9eAFwq5WCbc",
                    LatLng(51.10788345336914, 17.038537979125977),
                    R.string.place_name_wroclaw_poland,
                    "Europe/Warsaw"
                )

                "C293" -> createPlace(
                    context,
                    "ChIJuRMYfoNhsUcRoDrWe_I9JgQ",
                    LatLng(53.548828125, 9.987170219421387),
                    R.string.place_name_hamburg_germany,
                    "Europe/Berlin"
                )

                "C294" -> createPlace(
                    context,
                    "ChIJwYUhwKgygEYRfekSKzItsIs",
                    LatLng(65.01209259033203, 25.465076446533203),
                    R.string.place_name_oulu_finland,
                    "Europe/Helsinki"
                )

                "C295" -> createPlace(
                    context,
                    "ChIJRegNdUy6HRURmlKBKpgjXcM",
                    LatLng(32.794044494628906, 34.98957061767578),
                    R.string.place_name_haifa_israel,
                    "Asia/Jerusalem"
                )

                "C296" -> createPlace(
                    context,
                    "ChIJbxlo4m9oA4wR3FqTXA9_a60",
                    LatLng(18.467058181762695, -66.11846160888672),
                    R.string.place_name_san_juan_puerto_rico,
                    "America/Puerto_Rico"
                )

                "C297" -> createPlace(
                    context,
                    "ChIJUT10v7qib48R08lqIDgiz2g",
                    LatLng(14.065049171447754, -87.17150115966797),
                    R.string.place_name_tegucigalpa_honduras,
                    "America/Tegucigalpa"
                )

                "C298" -> createPlace(
                    context,
                    "ChIJQ_cD4iA1CI0RY0A_2nkgz5c",
                    LatLng(5.8520355224609375, -55.203826904296875),
                    R.string.place_name_paramaribo_suriname,
                    "America/Paramaribo"
                )

                "C299" -> createPlace(
                    context,
                    "ChIJn3xCAkCa1ZERclXvWOGRuUQ",
                    LatLng(-0.18065319955348969, -78.46783447265625),
                    R.string.place_name_quito_ecuador,
                    "America/Guayaquil"
                )

                "C300" -> createPlace(
                    context,
                    "ChIJ0YaYlvUxZUcRIOw_ghz4AAQ",
                    LatLng(46.05694580078125, 14.505751609802246),
                    R.string.place_name_ljubljana_slovenia,
                    "Europe/Ljubljana"
                )

                "C301" -> createPlace(
                    context,
                    "ChIJ2YQ2qxv-bz8R6a3TYj8B3jw",
                    LatLng(37.96007537841797, 58.3260612487793),
                    R.string.place_name_turkmenbashi_turkmenistan,
                    "Asia/Ashgabat"
                )

                "C302" -> createPlace(
                    context,
                    "ChIJqTPJtDvybRYRxfVjryezwbg",
                    LatLng(15.322876930236816, 38.925052642822266),
                    R.string.place_name_asmara_eritrea,
                    "Africa/Asmera"
                )

                "C303" -> createPlace(
                    context,
                    "ChIJH3MLVLD1IjIRS-i6fMT4rO4",
                    LatLng(4.90305233001709, 114.9398193359375),
                    R.string.place_name_bandar_seri_begawan_brunei,
                    "Asia/Brunei"
                )

                "C304" -> createPlace(
                    context,
                    "ChIJA6pX7RzvuBARGVX-9l1svQk",
                    LatLng(4.3946733474731445, 18.558189392089844),
                    R.string.place_name_bangui_central_african_republic,
                    "Africa/Bangui"
                )

                "C305" -> createPlace(
                    context,
                    "ChIJBzivZSmcwg4RUiyu-1EX46E",
                    LatLng(13.454375267028809, -16.575319290161133),
                    R.string.place_name_serrekunda_gambia,
                    "Africa/Banjul"
                )

                "C306" -> createPlace(
                    context,
                    "ChIJgcizkdy3njgRfeLefPW6Lkk",
                    LatLng(42.8746223449707, 74.56976318359375),
                    R.string.place_name_bishkek_kyrgyzstan,
                    "Asia/Bishkek"
                )

                "C307" -> createPlace(
                    context,
                    "ChIJC1Q2MN7a5g4RhUjTg4gMYHw",
                    LatLng(11.863219261169434, -15.584322929382324),
                    R.string.place_name_guinea_bissau_guinea_bissau,
                    "Africa/Bissau"
                )

                "C308" -> createPlace(
                    context,
                    "ChIJozWgKA-DwRkRw6RQe7mp6w8",
                    LatLng(-3.3613779544830322, 29.359878540039062),
                    R.string.place_name_gitega_burundi,
                    "Africa/Bujumbura"
                )

                "C309" -> createPlace(
                    context,
                    "ChIJFYEoMg3nAS0R2RJpVOlunT0",
                    LatLng(-8.556856155395508, 125.56031799316406),
                    R.string.place_name_dili_east_timor,
                    "Asia/Dili"
                )

                "C310" -> createPlace(
                    context,
                    "ChIJm_h70m_RtTgRRP2h3o03-d0",
                    LatLng(38.55977249145508, 68.78704071044922),
                    R.string.place_name_dushanbe_tajikistan,
                    "Asia/Dushanbe"
                )

                "C311" -> createPlace(
                    context,
                    "ChIJDxjAzz_i1m8R8tZ9Ctp3gpU",
                    LatLng(-8.522239685058594, 179.19644165039062),
                    R.string.place_name_funafuti_tuvalu,
                    "Pacific/Funafuti"
                )

                "C312" -> createPlace(
                    context,
                    "ChIJu6IGNI9bKG8R3ATs9q89-kM",
                    LatLng(-9.445637702941895, 159.972900390625),
                    R.string.place_name_honiara_solomon_islands,
                    "Pacific/Guadalcanal"
                )

                "C313" -> createPlace(
                    context,
                    "ChIJ-bXzvEqAEhcRM8RGYyg5mNg",
                    LatLng(4.859363079071045, 31.571250915527344),
                    R.string.place_name_juba_south_sudan,
                    "Africa/Juba"
                )

                "C314" -> createPlace(
                    context,
                    "ChIJF1yH11BRR4wR_OIsbeKqZS8",
                    LatLng(13.160024642944336, -61.224815368652344),
                    R.string.place_name_kingstown_saint_vincent_and_the_grenadines,
                    "America/St_Vincent"
                )

                "C315" -> createPlace(
                    context,
                    "ChIJ7fM4VIo7fxARwivSfPLiwns",
                    LatLng(0.41619759798049927, 9.467267990112305),
                    R.string.place_name_libreville_gabon,
                    "Africa/Libreville"
                )

                "C316" -> createPlace(
                    context,
                    "ChIJGVQYE8HhIxARHUGvLEK1JDI",
                    LatLng(6.125626087188721, 1.2254183292388916),
                    R.string.place_name_lome_togo,
                    "Africa/Lome"
                )

                "C317" -> createPlace(
                    context,
                    "ChIJfSyN3FzxURoRklrMXlwcDIU",
                    LatLng(-8.814655303955078, 13.230175971984863),
                    R.string.place_name_luanda_angola,
                    "Africa/Luanda"
                )

                "C318" -> createPlace(
                    context,
                    "ChIJSaq8PH3zQBkR6xMgRsGT0NA",
                    LatLng(-15.38752555847168, 28.322816848754883),
                    R.string.place_name_lusaka_zambia,
                    "Africa/Lusaka"
                )

                "C319" -> createPlace(
                    context,
                    "ChIJ-UL0NIMED2URe27CdEydJMQ",
                    LatLng(7.086066246032715, 171.37319946289062),
                    R.string.place_name_malajo_marshall_islands,
                    "Pacific/Majuro"
                )

                "C320" -> createPlace(
                    context,
                    "ChIJHyxxSOSeZhARDN-xZtaegJc",
                    LatLng(3.754960536956787, 8.782134056091309),
                    R.string.place_name_malabo_equatorial_guinea,
                    "Africa/Malabo"
                )

                "C321" -> createPlace(
                    context,
                    "ChIJVdpmtiOX5h4RQrRrmld_SUI",
                    LatLng(-25.969247817993164, 32.57317352294922),
                    R.string.place_name_maputo_mozambique,
                    "Africa/Maputo"
                )

                "C322" -> createPlace(
                    context,
                    "ChIJBw8yR-HO6B4Rn93hevKYv3o",
                    LatLng(-26.305448532104492, 31.13667106628418),
                    R.string.place_name_mbabane_swaziland,
                    "Africa/Mbabane"
                )

                "C323" -> createPlace(
                    context,
                    "ChIJsUvj463-mBgRPi0ueW3ZQzk",
                    LatLng(-11.717215538024902, 43.247314453125),
                    R.string.place_name_moroni_comoros,
                    "Indian/Comoro"
                )

                "C324" -> createPlace(
                    context,
                    "ChIJT_f8GM1jGRERO6rSdizpo7g",
                    LatLng(12.134845733642578, 15.055741310119629),
                    R.string.place_name_ndjamena_chad,
                    "Africa/Ndjamena"
                )

                "C325" -> createPlace(
                    context,
                    "ChIJ44pGeNZl1TIRC5tB5HclHPk",
                    LatLng(7.500383377075195, 134.62428283691406),
                    R.string.place_name_koror_palau,
                    "Pacific/Palau"
                )

                "C326" -> createPlace(
                    context,
                    "ChIJZfzdwGx10BERTrd32q9LzoE",
                    LatLng(13.5115966796875, 2.125385284423828),
                    R.string.place_name_niamey_niger,
                    "Africa/Niamey"
                )

                "C327" -> createPlace(
                    context,
                    "ChIJVU1JymcX3hQRpcARA5ykXls",
                    LatLng(35.18556594848633, 33.38227462768555),
                    R.string.place_name_nicosia_cyprus,
                    "Asia/Nicosia"
                )

                "C328" -> createPlace(
                    context,
                    "ChIJvensFmxSlg4R-eHBU70FACc",
                    LatLng(18.073530197143555, -15.958237648010254),
                    R.string.place_name_nouakchott_mauritania,
                    "Africa/Nouakchott"
                )

                "C329" -> createPlace(
                    context,
                    "ChIJA3qajcSj9HERyVkHNwrJbzQ",
                    LatLng(-21.139341354370117, -175.20494079589844),
                    R.string.place_name_nukualofa_tonga,
                    "Pacific/Tongatapu"
                )

                "C330" -> createPlace(
                    context,
                    "ChIJzUSqzuyVLg4Rizt0nHlnn3k",
                    LatLng(12.371427536010742, -1.5196603536605835),
                    R.string.place_name_ouagadougou_burkina_faso,
                    "Africa/Ouagadougou"
                )

                "C331" -> createPlace(
                    context,
                    "ChIJ2yzfmobK2WURbxZDygVZiZU",
                    LatLng(6.914711952209473, 158.16102600097656),
                    R.string.place_name_palikir_federated_states_of_micronesia,
                    "Pacific/Ponape"
                )

                "C332" -> createPlace(
                    context,
                    "ChIJWxtqrm9uDowRQlPnhux_cZc",
                    LatLng(18.029582977294922, -63.04713821411133),
                    R.string.place_name_philipsburg_sint_maarten_dutch,
                    "America/Curacao"
                )

                "C333" -> createPlace(
                    context,
                    "ChIJfYYGlgfoTRMR6YpY6naK92s",
                    LatLng(42.430419921875, 19.25936508178711),
                    R.string.place_name_podgorica_montenegro,
                    "Europe/Podgorica"
                )

                "C334" -> createPlace(
                    context,
                    "ChIJq5JWHNQwAmkRxJifiIG0pj8",
                    LatLng(-9.44379997253418, 147.18026733398438),
                    R.string.place_name_port_moresby_papua_new_guinea,
                    "Pacific/Port_Moresby"
                )

                "C335" -> createPlace(
                    context,
                    "ChIJE2CSyF5giW4RlscpI2eU5zw",
                    LatLng(-17.733251571655273, 168.32733154296875),
                    R.string.place_name_port_vila_vanuatu,
                    "Pacific/Efate"
                )

                "C336" -> createPlace(
                    context,
                    "ChIJn0veCvFZOxARVlpR2g3nZOE",
                    LatLng(6.496857166290283, 2.628852367401123),
                    R.string.place_name_porto_novo_benin,
                    "Africa/Porto-Novo"
                )

                "C337" -> createPlace(
                    context,
                    "ChIJJwkRBeaeVBMRWrleON-_ZZM",
                    LatLng(42.66291427612305, 21.165502548217773),
                    R.string.place_name_pristina_kosovo,
                    "Europe/Belgrade"
                )

                "C338" -> createPlace(
                    context,
                    "ChIJi-_ydpHVFIwRc7Ors5wyL1o",
                    LatLng(15.309167861938477, -61.379356384277344),
                    R.string.place_name_roseau_dominica,
                    "America/Dominica"
                )

                "C339" -> createPlace(
                    context,
                    "ChIJw-l5wwyLrjgRmMulSjsyqaU",
                    LatLng(41.299495697021484, 69.24007415771484),
                    R.string.place_name_tashkent_uzkekistan,
                    "Asia/Samarkand"
                )

                "C340" -> createPlace(
                    context,
                    "ChIJa2JP5tcMREARo25X4u2E0GE",
                    LatLng(41.69380187988281, 44.801517486572266),
                    R.string.place_name_tbilisi_georgia,
                    "Asia/Tbilisi"
                )

                "C341" -> createPlace(
                    context,
                    "ChIJtzcglhmU4TkR0WAFZuL_AXw",
                    LatLng(27.471586227416992, 89.63861083984375),
                    R.string.place_name_thimphu_bhutan,
                    "Asia/Thimphu"
                )

                "C342" -> createPlace(
                    context,
                    "ChIJ28X6cAQxUBMRIDdlEK-SAAQ",
                    LatLng(41.327545166015625, 19.81869888305664),
                    R.string.place_name_tirana_albania,
                    "Europe/Tirane"
                )

                "C343" -> createPlace(
                    context,
                    "ChIJ835RXGYxm0cRgnsbyn3ZQ1E",
                    LatLng(47.141029357910156, 9.520927429199219),
                    R.string.place_name_vaduz_liechtenstein,
                    "Europe/Vaduz"
                )

                "C344" -> createPlace(
                    context,
                    "ChIJIXvtBoZoJDER3-7BGIaxkx8",
                    LatLng(17.975706100463867, 102.63310241699219),
                    R.string.place_name_vientiane_laos,
                    "Asia/Vientiane"
                )

                "C345" -> createPlace(
                    context,
                    "ChIJ7QEMs1wbCxwRO11EzEBJuOQ",
                    LatLng(-22.560880661010742, 17.06575584411621),
                    R.string.place_name_windhoek_namibia,
                    "Africa/Windhoek"
                )

                "C346" -> createPlace(
                    context,
                    "ChIJd3maMHrPixARUTxpXtO6VH8",
                    LatLng(3.8480324745178223, 11.5020751953125),
                    R.string.place_name_yaounde_cameroon,
                    "Africa/Douala"
                )

                "C347" -> createPlace(
                    context,
                    "ChIJ-U7YfCocfW8ROmsYscf9mE0",
                    LatLng(-0.5466856956481934, 166.9210968017578),
                    R.string.place_name_yaren_nauru,
                    "Pacific/Nauru"
                )

                "C348" -> createPlace(
                    context,
                    "ChIJW4v8uNqiakARalLah655FD0",
                    LatLng(40.18720245361328, 44.51520919799805),
                    R.string.place_name_yerevan_armenia,
                    "Asia/Yerevan"
                )

                else -> null
            }
        }


        @JvmStatic
        fun joinReversed(head: String, middle: String, tail: String): String {
            return middle + tail + head
        }

        @JvmStatic
        fun joinIntMiddle(value: Int, head: String, tail: String): String {
            return head + value + tail
        }

        @JvmStatic
        fun joinTwoInts(head: Int, middle: Int, tail: String, separator: String): String {
            return tail + middle + separator + head
        }

        @JvmStatic
        fun suffixInt(value: Int, suffix: String): String {
            return suffix + value
        }

        @JvmStatic
        fun joinObjectWrap(value: Any?, head: String, tail: String): String {
            return head + value + tail
        }

        @JvmStatic
        fun joinObjectsReversed(
            tail: Any?,
            middle: Any?,
            head: String,
            separator: String
        ): String {
            return head + middle + separator + tail
        }

        @JvmStatic
        fun codeToCount(code: Int): Int {
            return when (code) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                5 -> 6
                6 -> 7
                7 -> 8
                else -> 0
            }
        }

        @JvmStatic
        fun resolveModeFirst(code: Int): Int {
            return when (code) {
                1 -> throw IllegalArgumentException("Can't get the number of an unknown enum value.")
                else -> code - 2
            }
        }

        @JvmStatic
        fun resolveModeSecond(code: Int): Int {
            return when (code) {
                1 -> throw IllegalArgumentException("Can't get the number of an unknown enum value.")
                else -> code - 2
            }
        }

        @JvmStatic
        fun resolveModeThird(code: Int): Int {
            return when (code) {
                1 -> throw IllegalArgumentException("Can't get the number of an unknown enum value.")
                else -> code - 2
            }
        }

        @JvmStatic
        fun resolveModeFourth(code: Int): Int {
            return when (code) {
                1 -> throw IllegalArgumentException("Can't get the number of an unknown enum value.")
                else -> code - 2
            }
        }

        @JvmStatic
        fun resolveModeFifth(code: Int): Int {
            return when (code) {
                1 -> throw IllegalArgumentException("Can't get the number of an unknown enum value.")
                else -> code - 2
            }
        }

        /** The stored number of a volume-button behaviour code (code 1 is the unknown value). */
        @JvmStatic
        fun toVolumeBehavior(code: Int): Int {
            return when (code) {
                1 -> throw IllegalArgumentException("Can't get the number of an unknown enum value.")
                else -> code - 2
            }
        }

        /** The stored number of a dismiss-gesture code (code 1 is the unknown value). */
        @JvmStatic
        fun toDismissGesture(code: Int): Int {
            return when (code) {
                1 -> throw IllegalArgumentException("Can't get the number of an unknown enum value.")
                else -> code - 2
            }
        }

        @JvmStatic
        fun appendInt(value: Int, prefix: String): String {
            return prefix + value
        }

        /** Returns value, or throws NullPointerException with message when it is null. */
        @JvmStatic
        fun <T> requireNonNull(value: T?, message: String): T {
            if (value == null) {
                throw NullPointerException(message)
            }
            return value
        }

        @JvmStatic
        fun constantOne(value: Int): Int {
            return 1
        }

        @JvmStatic
        fun checkNotZero(value: Int) {
            if (value == 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun hasMappedCode(code: Int): Boolean {
            return toCountCode(code) != 0
        }

        @JvmStatic
        fun hasShiftedCode(code: Int): Boolean {
            return codeToNextValue(code) != 0
        }

        @JvmStatic
        fun hasValueCode(code: Int): Boolean {
            return codeToValue(code) != 0
        }

        @JvmStatic
        fun hasLevelCode(code: Int): Boolean {
            return codeToLevel(code) != 0
        }

        @JvmStatic
        fun isKnownCode(code: Int): Boolean {
            return when (code) {
                0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21 -> true
                else -> false
            }
        }

        @JvmStatic
        fun bitsRequiredLong(bits8: Int, bits64: Long): Int {
            val bits2 = Integer.numberOfLeadingZeros(bits8 shl 3)
            val bits3 = java.lang.Long.numberOfLeadingZeros(bits64)
            return ((352 - bits2 * 9) ushr 6) + ((640 - bits3 * 9) ushr 6)
        }

        @JvmStatic
        fun bitsRequiredInt(bits8: Int, bits32: Int): Int {
            val bits2 = Integer.numberOfLeadingZeros(bits8 shl 3)
            val bits3 = Integer.numberOfLeadingZeros(2 * bits32 xor (bits32 shr 31))
            return ((352 - bits2 * 9) ushr 6) + ((352 - bits3 * 9) ushr 6)
        }

        @JvmStatic
        fun bitsRequiredMixed(bits8: Int, bits64: Long): Int {
            val bits2 = Integer.numberOfLeadingZeros(bits8 shl 3)
            val bits3 = java.lang.Long.numberOfLeadingZeros(2 * bits64 xor (bits64 shr 63))
            return ((352 - bits2 * 9) ushr 6) + ((640 - bits3 * 9) ushr 6)
        }

        @JvmStatic
        fun toCountCode(code: Int): Int {
            return when (code) {
                0 -> 1
                1 -> 2
                2 -> 3
                else -> 0
            }
        }

        @JvmStatic
        fun isSmallCode(code: Int): Boolean {
            return code == 0 || code == 1 || code == 2 || code == 3
        }

        @JvmStatic
        fun isBasicCode(code: Int): Boolean {
            return when (code) {
                0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 -> true
                else -> false
            }
        }

        @JvmStatic
        fun isSpecialCode(code: Int): Boolean {
            return code == 13 || code == 14
        }

        @JvmStatic
        fun visibilityToCode(visibility: Int): Int {
            when (visibility) {
                0 -> return 2
                4 -> return 4
                8 -> return 3
                else -> throw IllegalArgumentException(suffixInt(visibility, "Unknown visibility "))
            }
        }

        @JvmStatic
        fun getEffectiveVisibility(view: View): Int {
            if (view.alpha == 0.0f && view.visibility == 0) {
                return 4
            } else {
                return visibilityToCode(view.visibility)
            }
        }

        @JvmStatic
        fun stateName(state: Int): String {
            when (state) {
                1 -> return "NONE"
                2 -> return "ADDING"
                3 -> return "REMOVING"
                else -> return "null"
            }
        }




        @JvmStatic
        fun getPremiumNoticeVersion(prefs: SharedPreferences, provider: RingtoneType): Int {
            return prefs.getInt("provider_premium_notice_version_" + provider.name, 0)
        }

        /** Retries the swap while the reference still holds [expected]. */
        @JvmStatic
        fun <V> compareAndSetReference(reference: AtomicReference<V>, expected: V, update: V): Boolean {
            while (true) {
                if (reference.compareAndSet(expected, update)) {
                    return true
                }
                if (reference.get() !== expected) return false
            }
        }

        @JvmStatic
        fun join3(part1: String, part2: String, part3: String): String {
            return part2 + part1 + part3
        }

        @JvmStatic
        fun joinWithToString(value: Any, prefix: String, suffix: String): String {
            return prefix + value.toString() + suffix
        }

        @JvmStatic
        fun join5(part1: String, part2: String, part3: String, part4: String, part5: String): String {
            return part3 + part2 + part4 + part1 + part5
        }

        @JvmStatic
        fun join5Objects(
            value1: Any?,
            value2: Any?,
            part1: String,
            part2: String,
            part3: String
        ): String {
            return part1 + value2 + part2 + value1 + part3
        }

        @JvmStatic
        fun joinWithPosition(value: String, attrs: AttributeSet, prefix: String): String {
            return attrs.positionDescription + prefix + value
        }

        @JvmStatic
        fun prefixString(value: String, prefix: String): String {
            return prefix + value
        }

        @JvmStatic
        fun join4(part1: String, part2: String, part3: String, part4: String): String {
            return part3 + part2 + part4 + part1
        }

        @JvmStatic
        fun joinLong(value: Long, prefix: String): String {
            return prefix + value
        }



        @JvmStatic
        fun joinObject(value: Any?, prefix: String, suffix: String): String {
            return prefix + value + suffix
        }

        @JvmStatic
        fun describeMismatch(left: Any, right: Any, prefix: String): String {
            val result =
                right.toString() + "\n Found:\n" + left.toString()

            return prefix.plus(result)
        }

        @JvmStatic
        fun prefixObject(value: Any?, prefix: String): String {
            return prefix + value
        }

        @JvmStatic
        fun prefixObjectString(value: Any, prefix: String): String {
            return prefix + value.toString()
        }

        private fun resolveAttrResourceId(context: Context, attrId: Int): Int {
            val attrs = context.obtainStyledAttributes(
                android.R.style.Animation_Activity,
                intArrayOf(attrId)
            )
            val resourceId = attrs.getResourceId(0, -1)
            attrs.recycle()
            return resourceId
        }

        @JvmStatic
        fun hashLong(value: Long): Int {
            return (value xor (value ushr 32)).toInt()
        }

        /** Retries the field swap while the field of [holder] still holds [expected]. */
        @JvmStatic
        fun <T, V> compareAndSetField(
            updater: AtomicReferenceFieldUpdater<T, V>,
            holder: T,
            expected: V,
            update: V
        ): Boolean {
            while (true) {
                if (updater.compareAndSet(holder, expected, update)) {
                    return true
                }
                if (updater.get(holder) !== expected) return false
            }
        }

        @JvmStatic
        fun shutdownExecutor(executor: ExecutorService) {
            if (executor === ForkJoinPool.commonPool() || executor.isTerminated) return
            executor.shutdown()
            var terminated = false
            var wasInterrupted = false
            while (!terminated) {
                try {
                    terminated = executor.awaitTermination(1, TimeUnit.DAYS)
                } catch (e: InterruptedException) {
                    if (!wasInterrupted) {
                        executor.shutdownNow()
                    }
                    wasInterrupted = true
                }
            }
            if (wasInterrupted) {
                Thread.currentThread().interrupt()
            }
        }

        @JvmStatic
        fun terminateExecutor(executor: ExecutorService) {
            if (executor === ForkJoinPool.commonPool() || executor.isTerminated) return
            executor.shutdown()
            var terminated = false
            var interrupted = false
            while (!terminated) {
                try {
                    terminated = executor.awaitTermination(1, TimeUnit.DAYS)
                } catch (e: InterruptedException) {
                    if (!interrupted) {
                        executor.shutdownNow()
                    }
                    interrupted = true
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt()
            }
        }

        @JvmStatic
        fun throwUnsupportedAdd(): Boolean {
            throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }

        @JvmStatic
        fun throwUnsupportedSet(): Boolean {
            throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }

        @JvmStatic
        fun throwUnsupportedClear() {
            throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }

        @JvmStatic
        fun hexDigitValue(char: Char): Int {
            return when {
                char in '0'..'9' -> char - '0'
                char in 'a'..'f' -> char - 'a' + 10
                char in 'A'..'F' -> char - 'A' + 10
                else -> -1
            }
        }


        @JvmStatic
        fun containsUnsafeChars(s: String): Boolean {
            val forbidden = " #%/:?@[\\]"
            for (i in 0 until s.length) {
                val char = s[i]

                // Control characters, DEL and non-ASCII characters.
                if (char.code <= 31 || char.code >= 127) return true

                if (char in forbidden) return true
            }
            return false
        }

        /** Parse an IPv4 address, returning true if successful.  */
        @JvmStatic
        fun parseIpv4Into(
            input: String,
            inputStart: Int,
            inputEnd: Int,
            destination: ByteArray,
            destinationOffset: Int,
        ): Boolean {
            var pos = inputStart
            var destOffset = destinationOffset

            while (pos < inputEnd) {
                if (destOffset == 16) return false
                if (destOffset != destinationOffset) {
                    if (input[pos] != '.') return false
                    pos++
                }

                var b = 0
                val groupStart = pos
                while (pos < inputEnd) {
                    val c = input[pos]
                    if (c < '0' || c > '9') break
                    if (b == 0 && groupStart != pos) return false // No leading '0' character.
                    b = b * 10 + c.code - '0'.code
                    if (b > 255) return false // Value falls outside of range.
                    pos++
                }
                if (pos - groupStart == 0) return false // No digits.

                destination[destOffset++] = b.toByte()
            }

            if (destOffset != destinationOffset + 4) return false

            return true
        }

        /** Returns the elements of `second` that also occur in `first`, in the order of `first`.  */
        @JvmStatic
        fun intersect(first: Array<Any>, second: Array<Any>): List<Any> {
            val result: MutableList<Any> = mutableListOf()
            for (a in first) {
                for (b in second) {
                    if (a == b) {
                        result.add(b)
                        break
                    }
                }
            }
            return result
        }

        /** Returns the string Subject Alternative Names of the given type, or an empty list. */
        @JvmStatic
        fun getSubjectAltNames(certificate: X509Certificate, type: Int): List<*> {
            val result = ArrayList<String>()
            try {
                val subjectAltNames = certificate.subjectAlternativeNames
                    ?: return Collections.emptyList<String>()
                for (subjectAltName in subjectAltNames) {
                    if (subjectAltName == null || subjectAltName.size < 2) continue
                    val altNameType = subjectAltName[0] as Int?
                    if (altNameType == null || altNameType != type) continue
                    val altName = subjectAltName[1] as String?
                    if (altName != null) {
                        result.add(altName)
                    }
                }
                return result
            } catch (ignored: CertificateParsingException) {
                return Collections.emptyList<String>()
            }
        }


        /**
         * Checks that [seconds] lie within +/- 10000 years of the Unix epoch, that
         * [nanoseconds] lie within one second and that both have the same sign.
         *
         * @param seconds signed seconds of UTC time since Unix epoch.
         * @param nanoseconds signed fractions of a second at nanosecond resolution of UTC time.
         * @return `true` if the given point in time is valid.
         */
        @JvmStatic
        fun isValidSecondsNanos(seconds: Long, nanoseconds: Int): Boolean =
            seconds >= -315576000000L &&
                    seconds <= 315576000000L &&
                    nanoseconds >= -999999999 && nanoseconds < 1000000000 && (
                    seconds >= 0 && nanoseconds >= 0 ||
                            seconds <= 0 && nanoseconds <= 0)

        @JvmStatic
        fun jsonTokenName(code: Int): String {
            return when (code) {
                1 -> "BEGIN_ARRAY"
                2 -> "END_ARRAY"
                3 -> "BEGIN_OBJECT"
                4 -> "END_OBJECT"
                5 -> "NAME"
                6 -> "STRING"
                7 -> "NUMBER"
                8 -> "BOOLEAN"
                9 -> "NULL"
                else -> "END_DOCUMENT"
            }
        }

        @JvmStatic
        fun <V> compareAndSetIfNull(field: AtomicReference<V?>, value: V?): Boolean {
            while (true) {
                if (field.compareAndSet(null, value)) return true
                if (field.get() != null) return false
            }
        }

        @JvmStatic
        fun equalsNullable(a: Any?, b: Any?): Boolean = if (a === b) {
            true
        } else {
            a?.equals(b) ?: false
        }

        @JvmStatic
        fun addExact(a: Long, b: Long): Long {
            val result = a + b
            // Overflow when both operands share a sign that the result does not have.
            if (((a xor b).inv() and (a xor result)) < 0) throw ArithmeticException()

            return result
        }

        @JvmStatic
        @Suppress("DiscouragedPrivateApi")
        @Throws(IllegalAccessException::class)
        fun findUnsafe(): Unsafe? {
            Unsafe::class.java.declaredFields.forEach {
                it.isAccessible = true
                val obj = it[null]
                if (Unsafe::class.java.isInstance(obj)) {
                    return Unsafe::class.java.cast(obj)
                }
            }

            return null
        }

        @JvmStatic
        fun toSnakeCase(value: String): String {
            if (value.isEmpty()) {
                return value
            }
            return StringBuilder().apply {
                append(value[0].lowercaseChar())
                for (i in 1 until value.length) {
                    val char = value[i]
                    if (char.isUpperCase()) {
                        append("_")
                    }
                    append(char.lowercaseChar())
                }
            }.toString()
        }

        @JvmStatic
        fun hashBoolean(value: Boolean): Int {
            return if (value) 1231 else 1237
        }

        @JvmStatic
        fun invokeMethod(method: Method, target: Any?, args: Array<Any?>): Any? {
            try {
                return method.invoke(target, *args)
            } catch (e: IllegalAccessException) {
                throw RuntimeException(
                    "Couldn't use Java reflection to implement protocol message reflection.",
                    e)
            } catch (e: InvocationTargetException) {
                val cause = e.cause
                if (cause is RuntimeException) {
                    throw cause
                }
                if (cause is Error) {
                    throw cause
                }
                throw RuntimeException(
                    "Unexpected exception thrown by generated accessor method.", cause)
            }
        }

        @JvmStatic
        fun checkFromToIndex(fromIndex: Int, toIndex: Int, size: Int): Int {
            val length = toIndex - fromIndex
            if (fromIndex or toIndex or length or size - toIndex < 0) {
                if (fromIndex < 0) {
                    throw IndexOutOfBoundsException(joinIntMiddle(fromIndex,
                        "Beginning index: ",
                        " < 0"))
                }
                if (toIndex < fromIndex) {
                    throw IndexOutOfBoundsException(
                        joinTwoInts(toIndex,
                            fromIndex,
                            "Beginning index larger than ending index: ",
                            ", "))
                }
                throw IndexOutOfBoundsException(joinTwoInts(size, toIndex, "End index: ", " >= "))
            }
            return length
        }
    }
}
