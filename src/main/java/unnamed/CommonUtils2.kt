/*
 * Groups unrelated static helpers: an ARGB color blend done in linear light, factories that parse
 * animation keyframes into typed animated values, mappings to Paint join and cap, file-error
 * wrapping, and data store construction, plus an instance method that runs migration clean-ups.
 * All keyframe factories delegate to KeyframeListParser.parse and differ only in scale, value
 * parser and the final flag. createDefaultDataStore delegates to createDataStore. The helpers
 * shown never read or write the two volatile companion fields.
 */
package unnamed

import android.content.Intent
import android.content.res.Resources
import android.graphics.Paint
import android.view.View
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class CommonUtils2 {
    constructor() {
        SmallArraySet(0)
        HashMap<Any, Any>()
        EntryComparator(this)
    }

    constructor(bytes: ByteArray?)

    /**
     * Runs the initializer step, then every clean-up task it collected. Failures of the
     * clean-up tasks are combined and rethrown once all of them have run.
     */
    suspend fun applyMigrations(migrations: List<*>, initializer: InitializerScope) {
        // The list is handed to the MigrationStep before update runs, so whatever the step adds
        // during update is what the loop below executes; if nothing is added, the method returns
        // normally.
        val cleanUps = ArrayList<suspend () -> Any?>()
        initializer.update(MigrationStep(migrations, cleanUps, null))
        // Every task runs even after one throws. The first failure becomes the exception that is
        // thrown, and each later failure is attached to it with addSuppressed, so two failures
        // surface as one exception carrying one suppressed cause.
        var failure: Throwable? = null
        for (cleanUp in cleanUps) {
            try {
                cleanUp()
            } catch (e: Throwable) {
                val current = failure
                if (current == null) {
                    failure = e
                } else {
                    current.addSuppressed(e)
                }
            }
        }
        failure?.let { throw it }
    }

    companion object {
        /**
         * Volatile makes a write on one thread visible to reads on others, but nothing here takes
         * a lock, so a check followed by a set is not atomic.
         */
        @JvmField
        @Volatile
        var sharedState: TagSetMap? = null

        @JvmField
        @Volatile
        var sharedConfig: SharedHolder? = null

        /**
         * Interpolates between two ARGB colors, blending the color channels in linear space.
         *
         * @param fraction Value between 0.0 and 1.0
         * @param startColor First color
         * @param endColor Second color
         * @return Blended color
         */
        @JvmStatic
        fun blendColor(fraction: Float, startColor: Int, endColor: Int): Int {
            // These early exits clamp the fraction: anything at or below 0 returns startColor
            // unchanged, and anything at or above 1 returns endColor, so the math below only sees
            // fractions strictly between 0 and 1.
            if (startColor == endColor || fraction <= 0f) return startColor
            if (fraction >= 1f) return endColor

            // ushr keeps alpha unsigned, giving 0 to 255 even for opaque colors whose Int is
            // negative. The color channels are decoded to linear light before blending, while
            // alpha is blended as stored.
            val a0 = (startColor ushr 24) / 255f
            val r0 = srgbToLinear(((startColor shr 16) and 0xFF) / 255f)
            val g0 = srgbToLinear(((startColor shr 8) and 0xFF) / 255f)
            val b0 = srgbToLinear((startColor and 0xFF) / 255f)
            val a1 = (endColor ushr 24) / 255f
            val r1 = srgbToLinear(((endColor shr 16) and 0xFF) / 255f)
            val g1 = srgbToLinear(((endColor shr 8) and 0xFF) / 255f)
            val b1 = srgbToLinear((endColor and 0xFF) / 255f)

            val interpR = r0 + (r1 - r0) * fraction
            val interpG = g0 + (g1 - g0) * fraction
            val interpB = b0 + fraction * (b1 - b0)

            // Worked example: black 0xFF000000 to white 0xFFFFFFFF at 0.5 blends each linear
            // channel to 0.5. linearToSrgb turns that into about 0.735, which times 255 rounds to
            // 188, so the result is 0xFFBCBCBC instead of the 0xFF808080 a plain sRGB average
            // gives.
            val outR = linearToSrgb(interpR) * 255f
            val outG = linearToSrgb(interpG) * 255f
            val outB = linearToSrgb(interpB) * 255f
            // Alpha 255 shifted left by 24 becomes a negative Int; the or below still yields the
            // correct bit pattern.
            val outA = Math.round((a0 + (a1 - a0) * fraction) * 255f) shl 24

            return (Math.round(outR) shl 16) or outA or (Math.round(outG) shl 8) or Math.round(outB)
        }

        @JvmStatic
        fun createBasePaths(
            commands: AnimationReader,
            index: AnimationComposition
        ): BaseAnimatedValue {
            return BaseAnimatedValue(KeyframeListParser.parse(commands, index, 1f, ValueParsers.baseParser, false))
        }

        /**
         * Parses keyframes, scaled by the display density when [applyDensity] is set.
         */
        @JvmStatic
        fun createScaledPaths(
            commands: AnimationReader,
            index: AnimationComposition,
            applyDensity: Boolean
        ): ScaledAnimatedValue {
            // The scale is the system display density when applyDensity is set, and 1 otherwise,
            // which leaves keyframe values as parsed.
            val scale = if (applyDensity) run { ScaleUtils.localValues; Resources.getSystem().displayMetrics.density } else 1f
            return ScaledAnimatedValue(KeyframeListParser.parse(commands, index, scale, ValueParsers.instance, false))
        }

        @JvmStatic
        fun createStrokedPaths(
            closedCommands: AnimationReader,
            index: AnimationComposition,
            min: Int
        ): CountedAnimatedValue {
            return CountedAnimatedValue(KeyframeListParser.parse(closedCommands, index, 1f, CountedValueParser(min), false))
        }

        @JvmStatic
        fun createFilledPaths(
            commands: AnimationReader,
            index: AnimationComposition
        ): PlainAnimatedValue {
            return PlainAnimatedValue(KeyframeListParser.parse(commands, index, 1f, ValueParsers.plainParser, false))
        }

        /**
         * Parses keyframes scaled by the display density.
         */
        @JvmStatic
        fun createDensityScaledPaths(
            commands: AnimationReader,
            index: AnimationComposition
        ): DensityAnimatedValue {
            ScaleUtils.localValues
            val density = Resources.getSystem().displayMetrics.density
            // Unlike the other keyframe factories, this one passes true as the last argument to
            // KeyframeListParser.parse.
            return DensityAnimatedValue(KeyframeListParser.parse(commands, index, density, ValueParsers.densityParser, true))
        }

        /**
         * Convert sRGB to linear color space.
         */
        private fun srgbToLinear(channel: Float): Float {
            // This is the standard sRGB transfer curve: inputs at or below 0.04045 use the linear
            // segment, and inputs above it use the 2.4 power segment.
            return if (channel <= 0.04045f) {
                channel / 12.92f
            } else {
                Math.pow(((channel + 0.055f) / 1.055f).toDouble(), 2.4f.toDouble()).toFloat()
            }
        }

        /**
         * Convert linear to sRGB color space.
         */
        private fun linearToSrgb(channel: Float): Float {
            // This is the inverse curve. The exponent below is the float nearest 1/2.4, so a
            // channel run through srgbToLinear and back lands close to where it started.
            return if (channel <= 0.0031308f) {
                channel * 12.92f
            } else {
                (Math.pow(channel.toDouble(), 0.4166666567325592) * 1.055f - 0.055f).toFloat()
            }
        }

        /** Maps a one-based join type to a [Paint.Join]. */
        @JvmStatic
        fun toPaintJoin(join: Int): Paint.Join = when (join - 1) {
            // Only 1 and 2 select MITER and ROUND; any other value, including 0 and negatives,
            // falls through to BEVEL.
            0 -> Paint.Join.MITER
            1 -> Paint.Join.ROUND
            else -> Paint.Join.BEVEL
        }

        /** Maps a one-based cap type to a [Paint.Cap]. */
        @JvmStatic
        fun toPaintCap(cap: Int): Paint.Cap = when (cap - 1) {
            // As with joins, only 1 and 2 select BUTT and ROUND; every other value gives SQUARE.
            0 -> Paint.Cap.BUTT
            1 -> Paint.Cap.ROUND
            else -> Paint.Cap.SQUARE
        }

        /**
         * A new array is built on each call, so a caller may change it without affecting later
         * callers.
         */
        @JvmStatic
        fun defaultSequence(): IntArray =
            intArrayOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18)

        @JvmStatic
        fun getLazyValue(lazy: Lazy<*>): LazyTarget {
            // Reading value runs the lazy's initializer on first access; a value of any other type
            // fails here with ClassCastException.
            return lazy.value as LazyTarget
        }

        /**
         * Runs [block]; an I/O failure other than a corruption error is rethrown wrapped
         * together with [file].
         */
        @JvmStatic
        suspend fun runFileOperation(file: File, block: suspend () -> Any?): Any? {
            try {
                return block()
            } catch (e: IOException) {
                // StoreCorruptionException is rethrown unchanged, so callers can still tell it
                // apart by its type. Only other IOExceptions are wrapped with the file, and
                // throwables that are not IOExceptions pass through untouched.
                if (e !is StoreCorruptionException) {
                    // Query the file state before wrapping the error
                    if (file.exists()) {
                        file.isFile
                        file.canRead()
                        file.canWrite()
                    }
                    throw AppPackageId.fileError(file, e)
                }
                throw e
            }
        }

        @JvmStatic
        fun createDataStore(
            serializer: StoreSerializer,
            corruptionHandler: CorruptionFallback?,
            migrations: List<*>,
            scope: CoroutineScope,
            produceFile: () -> File
        ): DataStoreHandle {
            val storage = FileBackedStorage(serializer, produceFile)
            // Add a job to the scope's context when it has none
            val context = if (scope.coroutineContext[Job] == null) scope.coroutineContext + Job() else scope.coroutineContext
            val builder = StoreBuilder(storage, context)
            // Without a handler the builder keeps its own default; createDefaultDataStore relies
            // on this by passing null and no migrations.
            if (corruptionHandler != null) {
                builder.corruptionHandler = corruptionHandler
            }
            builder.addMigrations(migrations)
            return builder.build()
        }

        @JvmStatic
        fun createDefaultDataStore(
            serializer: StoreSerializer,
            scope: CoroutineScope,
            produceFile: () -> File
        ): DataStoreHandle {
            return createDataStore(serializer, null, emptyList<Any>(), scope, produceFile)
        }

        @JvmStatic
        fun createPermissionRequestIntent(input: Array<String>): Intent {
            // The action and extra names are those used by the AndroidX Activity Result
            // permission-request contract, so this intent has the same shape as the one that
            // contract builds.
            return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
        }

        /**
         * Stores [owner] as a tag on [view].
         */
        @JvmStatic
        fun bindViewTag(
            view: View,
            owner: NoPersonalizationDetail
        ) {
            // Reading owner back needs getTag with this same id; a later bindViewTag on the same
            // view replaces it.
            view.setTag(R.id.cmd_publisher_token_binder_key, owner)
        }

        @JvmStatic
        fun createBuffer(width: Int, height: Int): ScrimStyle = ScrimStyle(width, height, IndexedFunction(1))
    }
}
