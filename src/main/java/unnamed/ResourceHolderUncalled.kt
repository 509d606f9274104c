/*
 * Gathers unrelated helpers behind three untyped slots, primary, secondary and tertiary, that each
 * constructor fills with its own objects. Every method casts the slots back to the types its
 * matching constructor stored, so calling it on an instance built by another constructor fails at
 * the cast. The largest constructor matches the corners of two measured polygons and cuts both
 * outlines into paired cubic pieces. Another copies a notification spec and its actions onto a
 * platform Notification.Builder. The remaining methods probe window-extension APIs by reflection
 * in levels, run a constraint-layout measure pass, choose between account storages, forward menu
 * callbacks and read the last known location.
 */
package unnamed

import android.app.Activity
import android.app.Notification
import android.app.RemoteInput
import android.content.Context
import android.content.SharedPreferences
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.IconCompat
import androidx.window.extensions.WindowExtensionsProvider
import androidx.window.extensions.layout.WindowLayoutComponent
import com.android.deskclock.R
import com.google.android.material.button.MaterialButton
import dagger.internal.InstanceFactory
import java.time.Duration
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Collections
import java.util.Objects
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Members of ResourceHolder that nothing in the app calls and that stand on library internals the
 * app can't have (the shape-morph internals of androidx graphics-shapes, the window extensions,
 * ConstraintLayout's solver, NotificationCompat's builder, a push-messaging SDK's account storage,
 * an RPC channel, an image loader's keys, a remote-call bundle proxy, WorkManager's work specs).
 * They are kept here, out of the build, so that ResourceHolder itself compiles; the lines are
 * unchanged.
 */
class ResourceHolderUncalled {
    /**
     * The three slots hold whatever the chosen constructor put there. What each slot means differs
     * per constructor, so every method below relies on one particular constructor having run.
     */
    var primary: Any? = null
    var secondary: Any? = null
    var tertiary: Any? = null

    /**
     * Start goes to primary and end to secondary, and the list of matched cubic pairs ends up in
     * tertiary. Both outlines are measured onto progress 0 to 1 and their corners are paired. The
     * end outline is then rotated to line up with the start, and both are cut into pieces covering
     * the same progress.
     */
    constructor(start: PolygonShape, end: PolygonShape) {
        this.primary = start
        this.secondary = end
        val measuredStart = ShapeMeasurer.measurePolygon(ShapeMeasurer(), start)
        var measuredEnd = ShapeMeasurer.measurePolygon(ShapeMeasurer(), end)
        val features1 = measuredStart.features
        val features2 = measuredEnd.features
        // Only corner features take part in the matching
        val corners1 = buildList<ProgressFeature> {
            for (i in features1.indices) {
                if (features1[i].feature is CornerFeature) {
                    add(features1[i])
                }
            }
        }
        val corners2 = buildList<ProgressFeature> {
            for (i in features2.indices) {
                if (features2[i].feature is CornerFeature) {
                    add(features2[i])
                }
            }
        }
        // Pairs every start corner with every end corner. Corners of opposite orientation get
        // Float.MAX_VALUE and are left out. Others are scored by the squared distance between
        // their centers, which orders pairs the same as true distance without a square root; e.g.
        // centers 3 apart in x and 4 in y score 25.
        val distances = buildList<FeatureDistance> {
            for (first in corners1) {
                for (second in corners2) {
                    val feature1 = first.feature
                    val feature2 = second.feature
                    val distance: Float
                    if (feature1 is CornerFeature && feature2 is CornerFeature && feature1.orientation != feature2.orientation) {
                        distance = Float.MAX_VALUE
                    } else {
                        val delta = PackedPoint.minus(FeatureMatcher.centerOf(feature1), FeatureMatcher.centerOf(feature2))
                        distance = PackedPoint.x(delta) * PackedPoint.x(delta) + PackedPoint.y(delta) * PackedPoint.y(delta)
                    }
                    if (distance != Float.MAX_VALUE) {
                        add(FeatureDistance(distance, first, second))
                    }
                }
            }
        }
        // Ascending order lets the closest pairs claim their corners first in the greedy pass
        // below.
        val sortedDistances = distances.sortedWith(compareBy<FeatureDistance> { it.distance })
        val mapping: Collection<Pair<Float, Float>> = if (sortedDistances.isEmpty()) {
            // With no matchable corners the shapes give no anchors, and FeatureMatcher's identity
            // mapping is used instead.
            FeatureMatcher.identityMapping
        } else if (sortedDistances.size == 1) {
            val match = sortedDistances.first()
            val startProgress = match.first.progress
            val endProgress = match.second.progress
            // With one pair, a second anchor is added half a turn later on both outlines, wrapped
            // into 0 to 1: progress 0.8 and 0.1 give the extra pair (0.3, 0.6).
            listOf(
                Pair(startProgress, endProgress),
                Pair((startProgress + 0.5f) % 1.0f, (endProgress + 0.5f) % 1.0f)
            )
        } else {
            // Greedy pass: each corner may be used once per side, and result stays sorted by start
            // progress so it can be binary searched.
            val result = ArrayList<Pair<Float, Float>>()
            val usedStart = LinkedHashSet<ProgressFeature>()
            val usedEnd = LinkedHashSet<ProgressFeature>()
            for (match in sortedDistances) {
                val feature1 = match.first
                val feature2 = match.second
                if (usedStart.contains(feature1) || usedEnd.contains(feature2)) {
                    continue
                }
                val index = result.binarySearch { compareValues(it.first, feature1.progress) }
                if (index >= 0) {
                    // An exact hit means an accepted pair already starts at this progress; that is
                    // thrown as an error rather than skipped.
                    throw IllegalArgumentException("There can't be two features with the same progress")
                }
                // binarySearch returns -(insertion point) - 1 on a miss, so -3 gives index 2.
                val insertionIndex = -index - 1
                val count = result.size
                // With no accepted pair yet, the first match is always taken. The end-order test
                // below applies only from two pairs up, since with one pair, before and after are
                // that same pair.
                if (count > 0) {
                    // Neighbours wrap around the closed outline. Inserting at 0 among 3 pairs
                    // takes result[2] as before and result[0] as after, and inserting at 3 also
                    // takes result[0] as after.
                    val before = result[(insertionIndex + count - 1) % count]
                    val after = result[insertionIndex % count]
                    // Skip matches too close to existing ones or breaking the end order
                    if (ProgressMath.distance(feature1.progress, before.first) < 0.0001f
                        || ProgressMath.distance(feature1.progress, after.first) < 0.0001f
                        || ProgressMath.distance(feature2.progress, before.second) < 0.0001f
                        || ProgressMath.distance(feature2.progress, after.second) < 0.0001f
                        || count > 1 && !ProgressMath.inRange(feature2.progress, before.second, after.second)
                    ) {
                        continue
                    }
                }
                result.add(insertionIndex, Pair(feature1.progress, feature2.progress))
                usedStart.add(feature1)
                usedEnd.add(feature2)
            }
            result
        }
        val pairs = mapping.toTypedArray()
        // The mapper turns start progress into end progress through the anchor pairs; map(0) is
        // where the start outline's beginning lands on the end outline.
        val mapper = ProgressMapper(*pairs)
        val cutPoint = mapper.map(0.0f)
        // Values outside 0 to 1, or NaN (which fails the <= test), are rejected.
        if (cutPoint < 0.0f || !(cutPoint <= 1.0f)) {
            throw IllegalArgumentException("Cutting point is expected to be between 0 and 1")
        }
        // A cut point under 0.0001 counts as already aligned, and the end outline is used as
        // measured.
        if (!(cutPoint < 0.0001f)) {
            // Rotate the end shape so that it starts at the cutting point
            val cutIndex = measuredEnd.cubics.indexOfFirst { cutPoint <= it.endProgress && it.startProgress <= cutPoint }
            // The first cubic whose progress range contains the cut point is split there.
            val split = measuredEnd.cubics[cutIndex].cutAtProgress(cutPoint)
            val before = split.first
            // Rebuilt order: the part after the cut, then the following cubics wrapping past the
            // end, then the part before the cut. With 4 cubics and cutIndex 2 that is the second
            // half of 2, then 3, 0, 1, then the first half of 2.
            val cubics = mutableListOf(split.second.cubic)
            val size = measuredEnd.cubics.size
            for (i in 1 until size) {
                val all = measuredEnd.cubics
                cubics.add(all[(i + cutIndex) % all.size].cubic)
            }
            cubics.add(before.cubic)
            // Progress bounds for the rotated list: 0, then each cubic's end shifted back by the
            // cut point and wrapped into 0 to 1, then exactly 1. With cut point 0.3, an end at 0.5
            // becomes 0.2 and one at 0.1 becomes 0.8. The double modulo is needed because Kotlin's
            // % keeps the sign of a negative operand.
            val outlineProgress = GrowableFloatList(measuredEnd.cubics.size + 2)
            val progressCount = measuredEnd.cubics.size + 2
            for (i in 0 until progressCount) {
                val progress: Float
                if (i == 0) {
                    progress = 0.0f
                } else if (i == measuredEnd.cubics.size + 1) {
                    progress = 1.0f
                } else {
                    val index = (cutIndex + i - 1) % measuredEnd.cubics.size
                    val shifted = measuredEnd.cubics[index].endProgress - cutPoint
                    progress = (shifted % 1.0f + 1.0f) % 1.0f
                }
                outlineProgress.add(progress)
            }
            val endFeatures = measuredEnd.features
            // Features move by the same shift so they stay on the rotated outline.
            val shiftedFeatures = buildList<ProgressFeature> {
                for (i in endFeatures.indices) {
                    val shifted = endFeatures[i].progress - cutPoint
                    add(ProgressFeature((shifted % 1.0f + 1.0f) % 1.0f, endFeatures[i].feature))
                }
            }
            measuredEnd = MeasuredShape(measuredEnd.measurer, shiftedFeatures, cubics, outlineProgress)
        }
        // Walks both cubic lists together. Each step compares the start cubic's end with the end
        // cubic's end expressed in start progress. It cuts the one reaching further at the smaller
        // value and takes the other whole, so every pair covers the same progress span.
        val matched = ArrayList<Pair<CubicCurve, CubicCurve>>()
        var startCubic = measuredStart.getOrNull(0)
        var endCubic = measuredEnd.getOrNull(0)
        var endIndex = 1
        var startIndex = 1
        while (startCubic != null && endCubic != null) {
            // The last cubic of each list is taken as ending at exactly 1, so rounding in its
            // stored end cannot leave a sliver unmatched.
            val progress1 = if (startIndex == measuredStart.size) 1.0f else startCubic.endProgress
            val progress2 = if (endIndex == measuredEnd.size) {
                1.0f
            } else {
                val shifted = endCubic.endProgress + cutPoint
                // The rotated end progress is shifted back by the cut point and mapped from the
                // mapper's target values to its source values, so progress2 is on the same scale
                // as progress1.
                ProgressMath.linearMap(mapper.targetValues, mapper.sourceValues, (shifted % 1.0f + 1.0f) % 1.0f)
            }
            val minProgress = Math.min(progress1, progress2)
            val threshold = 1e-06f + minProgress
            val startSplit: Pair<MeasuredCubic, MeasuredCubic?>
            // A cubic reaching more than 1e-6 past the smaller end is cut there. One ending within
            // that margin is taken whole and its list advances, so near-equal ends do not produce
            // tiny pieces.
            if (progress1 > threshold) {
                startSplit = startCubic.cutAtProgress(minProgress)
            } else {
                val next = measuredStart.getOrNull(startIndex)
                startSplit = Pair(startCubic, next)
                startIndex++
            }
            val startPiece = startSplit.first
            startCubic = startSplit.second
            val endSplit: Pair<MeasuredCubic, MeasuredCubic?>
            if (progress2 > threshold) {
                // For the end piece the cut goes the other way: minProgress is mapped onto the end
                // outline and shifted into the rotated frame.
                val shifted = mapper.map(minProgress) - cutPoint
                endSplit = endCubic.cutAtProgress((shifted % 1.0f + 1.0f) % 1.0f)
            } else {
                val next = measuredEnd.getOrNull(endIndex)
                endSplit = Pair(endCubic, next)
                endIndex++
            }
            val endPiece = endSplit.first
            endCubic = endSplit.second
            matched.add(Pair(startPiece.cubic, endPiece.cubic))
        }
        // Both lists must run out on the same step; a leftover cubic means the spans did not line
        // up.
        if (startCubic != null || endCubic != null) {
            throw IllegalArgumentException("Expected both Polygon's Cubic to be fully matched")
        }
        this.tertiary = matched
    }
    /**
     * The next constructors only place their arguments in slots. The order differs per constructor
     * and decides what each method below reads.
     */
    constructor(sourceKey: SourceKey?, value: Any?, fetchHandle: FetchHandle?) {
        this.tertiary = sourceKey
        this.primary = value
        this.secondary = fetchHandle
    }
    constructor(accountManager: AccountRegistry, gnpInAppRegistrationDataProviderOptional: OptionalProvider, context: WorkContext?) {
        this.primary = accountManager
        this.tertiary = gnpInAppRegistrationDataProviderOptional
        this.secondary = context
    }
    constructor(c: Class<*>?, a2: Class<*>?, transcoder: TypeTranscoder?) {
        this.primary = c
        this.tertiary = a2
        this.secondary = transcoder
    }
    constructor(id: UUID, workSpec: WorkDefinition, tags: Set<Any?>?) {
        this.tertiary = id
        this.primary = workSpec
        this.secondary = tags
    }
    constructor(gnpFetchOnlyAccountStorage: InstanceFactory<*>, gnpFcmAccountStorage: InstanceFactory<*>, gnpFcmRegistrationDataHelper: InstanceFactory<*>) {
        this.primary = gnpFetchOnlyAccountStorage
        this.tertiary = gnpFcmAccountStorage
        this.secondary = gnpFcmRegistrationDataHelper
    }
    constructor(managedChannel: RpcChannel, zwiebackCookieManager: ZwiebackCookieStore, handler: RequestHandler?, clock: Clock) {
        this.secondary = managedChannel
        this.primary = zwiebackCookieManager
        this.tertiary = handler
    }
    constructor(key: LoadKey?, fetcher: ResourceFetcher?) {
        // The header-parser list is always empty here. Only the key is checked for null, not the
        // fetcher.
        val imageHeaderParsers = Collections.emptyList<Any?>()
        Objects.requireNonNull(key, "Argument must not be null")
        this.secondary = key
        Objects.requireNonNull(imageHeaderParsers, "Argument must not be null")
        this.primary = imageHeaderParsers
        this.tertiary = fetcher
    }
    constructor(c: BundleCallTarget?, a2: ResultParcel?, b: ResultCallback?) {
        Objects.requireNonNull(c)
        this.primary = c
        this.tertiary = a2
        this.secondary = b
    }
    /**
     * Each instance gets its own fresh AccessLock in primary.
     */
    constructor(storageProvider: ResourceHolder?, context: WorkContext?) {
        this.tertiary = storageProvider
        this.secondary = context
        this.primary = AccessLock()
    }
    /**
     * Setup for the measuring methods: primary gathers widgets, secondary is one measure object
     * reused for every widget, and tertiary is the root that layoutWidget lays out.
     */
    constructor(root: LayoutRoot?) {
        primary = ArrayList<LayoutWidget>()
        secondary = WidgetMeasure()
        tertiary = root
    }
    /**
     * Copies a notification spec onto a platform Notification.Builder kept in secondary, while
     * primary collects the extras bundle. The spec's base notification n supplies the icon,
     * content view, ticker, vibration, lights, flags, delete intent and sound. The spec itself
     * supplies title, text, intents and the rest.
     */
    constructor(spec: NotificationSpec) {
        this.primary = Bundle()
        this.tertiary = spec
        val context = spec.context
        val channelId = spec.channelId
        val builder = Notification.Builder(context, channelId)
        this.secondary = builder
        val n: Notification = spec.notification
        val `when` = n.`when`
        // The ongoing, alert-once, auto-cancel and full-screen settings each come from one bit of
        // n.flags; the content info, number and progress are cleared.
        builder.setWhen(`when`).setSmallIcon(n.icon, n.iconLevel).setContent(n.contentView).setTicker(n.tickerText, null as RemoteViews?).setVibrate(n.vibrate).setLights(n.ledARGB, n.ledOnMS, n.ledOffMS).setOngoing(n.flags and 2 != 0).setOnlyAlertOnce(n.flags and 8 != 0).setAutoCancel(n.flags and 16 != 0).setDefaults(n.defaults).setContentTitle(spec.contentTitle).setContentText(spec.contentText).setContentInfo(null as CharSequence?).setContentIntent(spec.contentIntent).setDeleteIntent(n.deleteIntent).setFullScreenIntent(spec.fullScreenIntent, n.flags and 128 != 0).setNumber(0).setProgress(0, 0, false)
        builder.setLargeIcon(null as Icon?)
        val l: CharSequence? = spec.subText
        builder.setSubText(l).setUsesChronometer(false).setPriority(spec.priority)
        val style = spec.style
        // With this style, a priority action whose label is coloured across its whole length is
        // put first. Existing actions already marked with key_action_priority are left out, so
        // only the new action carries the marker.
        if (style is AuthFlagsHolder) {
            val primaryColor = style.builder.context.getColor(2131099714)
            val ssb = SpannableStringBuilder()
            ssb.append(style.builder.context.resources.getString(2132017743))
            ssb.setSpan(ForegroundColorSpan(primaryColor), 0, ssb.length, 18)
            val styleContext = style.builder.context
            ArgChecks.checkNotNull(styleContext)
            val priorityIcon = IconCompat.createWithResource(styleContext.resources, styleContext.packageName, 2131231647)
            val extras = Bundle()
            val priorityAction = AppSearchUtils.createAction(priorityIcon, NotificationSpec.limitLength(ssb), null, extras)
            priorityAction.extras.putBoolean("key_action_priority", true)
            val actions = ArrayList<NotificationAction?>(3)
            actions.add(priorityAction)
            val existing = style.builder.actions
            for (i in existing.indices) {
                val action = existing[i] as NotificationAction?
                if (action == null || !action.extras.getBoolean("key_action_priority")) {
                    actions.add(action)
                }
            }
            for (i in actions.indices) {
                addNotificationAction(actions[i] as NotificationAction)
            }
        } else {
            val actions = spec.actions
            for (i in actions.indices) {
                addNotificationAction(actions[i] as NotificationAction)
            }
        }
        val t = spec.extras
        // Spec extras are merged into primary; without them primary stays empty until the car
        // bundle below.
        if (t != null) {
            (primary as Bundle).putAll(t)
        }
        builder.setShowWhen(spec.showWhen)
        builder.setLocalOnly(spec.localOnly)
        builder.setGroup(spec.groupKey)
        builder.setSortKey(spec.sortKey)
        builder.setGroupSummary(spec.groupSummary)
        builder.setCategory(spec.category)
        builder.setColor(spec.color)
        builder.setVisibility(spec.visibility)
        builder.setPublicVersion(null as Notification?)
        builder.setSound(n.sound, n.audioAttributes)
        val people = spec.people
        if (!people.isEmpty()) {
            for (person in people) {
                builder.addPerson(person as String?)
            }
        }
        // Invisible actions are written as bundles keyed "0", "1", ... under invisible_actions in
        // the car extension bundle. The same actions bundle goes into the spec's own car bundle
        // and into a copy kept in primary, so both carry it.
        if (spec.invisibleActions.size > 0) {
            val carExtras = spec.requireExtras().getBundle("android.car.EXTENSIONS") ?: Bundle()
            val carExtrasCopy = Bundle(carExtras)
            val actionsBundle = Bundle()
            var i = 0
            while (i < spec.invisibleActions.size) {
                val key = Integer.toString(i)
                val action = spec.invisibleActions[i] as NotificationAction
                val actionBundle = Bundle()
                val compat = action.getIconCompat()
                // An action without an icon stores 0 as its icon resource.
                actionBundle.putInt("icon", if (compat != null) compat.resId else 0)
                actionBundle.putCharSequence("title", action.title)
                actionBundle.putParcelable("actionIntent", action.actionIntent)
                val actionExtras = Bundle(action.extras)
                actionExtras.putBoolean("android.support.allowGeneratedReplies", true)
                actionBundle.putBundle("extras", actionExtras)
                val remoteInputs = action.remoteInputs
                val inputBundles: Array<Bundle?>? = if (remoteInputs == null) {
                    null
                } else {
                    val length = remoteInputs.size
                    val boxes: Array<Bundle?> = arrayOfNulls<Bundle>(length)
                    if (length > 0) {
                        throw NullPointerException()
                    }
                    boxes
                }
                actionBundle.putParcelableArray("remoteInputs", inputBundles)
                actionBundle.putBoolean("showsUserInterface", action.showsUserInterface)
                actionBundle.putInt("semanticAction", 0)
                actionsBundle.putBundle(key, actionBundle)
                i++
            }
            carExtras.putBundle("invisible_actions", actionsBundle)
            carExtrasCopy.putBundle("invisible_actions", actionsBundle)
            spec.requireExtras().putBundle("android.car.EXTENSIONS", carExtras)
            (primary as Bundle).putBundle("android.car.EXTENSIONS", carExtrasCopy)
        }
        // Set after the car bundle was added, so the builder's extras include it.
        builder.setExtras(spec.extras)
        builder.setRemoteInputHistory(null as Array<CharSequence?>?)
        val customContentView = spec.contentView
        if (customContentView != null) {
            builder.setCustomContentView(customContentView)
        }
        builder.setBadgeIconType(0)
        builder.setSettingsText(null as CharSequence?)
        builder.setShortcutId(null as String?)
        builder.setTimeoutAfter(0L)
        builder.setGroupAlertBehavior(0)
        if (spec.colorizedSet) {
            builder.setColorized(spec.colorized)
        }
        if (!TextUtils.isEmpty(spec.channelId)) {
            // With a channel id, the sound, defaults, lights and vibration set earlier are
            // cleared, since on platforms with channels the channel decides them.
            builder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null as LongArray?)
        }
        val persons = spec.persons
        if (persons.size > 0) {
            throw NullPointerException()
        }
        // Platform setters are guarded by API level; the foreground-service behavior is set only
        // when the spec gives a non-zero value.
        if (Build.VERSION.SDK_INT >= 29) {
            builder.setAllowSystemGeneratedContextualActions(true)
            builder.setBubbleMetadata(null as Notification.BubbleMetadata?)
        }
        if (Build.VERSION.SDK_INT >= 31 && spec.foregroundServiceBehavior != 0) {
            builder.setForegroundServiceBehavior(spec.foregroundServiceBehavior)
        }
        if (Build.VERSION.SDK_INT >= 36) {
            builder.setShortCriticalText(null as String?)
        }
    }
    private fun isActivityListenerValid(): Boolean {
        return ReflectionGuard.isValid(
            "WindowLayoutComponent#addWindowLayoutInfoListener(" + Activity::class.java.name + ", java.util.function.Consumer) is not valid",
            ComponentCheck(this, 0)
        )
    }
    /**
     * Converts one action to a platform action and adds it to the builder in secondary, so the
     * notification constructor must have run. Type -1 already wraps a platform Icon. Types 1 to 6
     * build one from the stored object and ints, and any other type throws.
     */
    private fun addNotificationAction(action: NotificationAction) {
        val compat = action.getIconCompat()
        val icon: Icon?
        if (compat == null) {
            icon = null
        } else if (compat.mType == -1) {
            icon = compat.mObj1 as Icon
        } else {
            val type = compat.mType
            val created: Icon = when (type) {
                1 -> Icon.createWithBitmap(compat.mObj1 as Bitmap)
                2 -> {
                    val resPackage: String
                    if (type == -1) {
                        resPackage = (compat.mObj1 as Icon).resPackage
                    } else {
                        if (type != 2) {
                            throw IllegalStateException("called getResPackage() on " + compat.toString())
                        }
                        val packageName = compat.mString1
                        // The resource package is mString1 when non-empty, else the part before
                        // the first colon of the stored string; e.g. "pkg:drawable/icon" gives
                        // "pkg".
                        resPackage = if (packageName != null && !TextUtils.isEmpty(packageName)) compat.mString1 else (compat.mObj1 as String).split(":")[0]
                    }
                    Icon.createWithResource(resPackage, compat.mInt1)
                }
                3 -> Icon.createWithData(compat.mObj1 as ByteArray, compat.mInt1, compat.mInt2)
                4 -> Icon.createWithContentUri(compat.mObj1 as String)
                5 -> Icon.createWithAdaptiveBitmap(compat.mObj1 as Bitmap)
                6 -> {
                    // Below API 30, a content-uri adaptive icon cannot be made without a context,
                    // so this case throws.
                    if (Build.VERSION.SDK_INT < 30) {
                        val uri = compat.uri
                        throw IllegalArgumentException("Context is required to resolve the file uri of the icon: " + uri)
                    }
                    Icon.createWithAdaptiveBitmapContentUri(compat.uri)
                }
                else -> throw IllegalArgumentException("Unknown type")
            }
            val tintList = compat.mTintList
            if (tintList != null) {
                created.setTintList(tintList)
            }
            val tintMode = compat.mTintMode
            // Tint mode is applied only when it differs from IconCompat's default.
            if (tintMode != IconCompat.DEFAULT_TINT_MODE) {
                created.setTintMode(tintMode)
            }
            icon = created
        }
        val builder = Notification.Action.Builder(icon, action.title, action.actionIntent)
        val remoteInputs = action.remoteInputs
        if (remoteInputs != null) {
            val length = remoteInputs.size
            val inputs = arrayOfNulls<RemoteInput>(length)
            if (length > 0) {
                throw NullPointerException()
            }
            for (i in 0 until length) {
                builder.addRemoteInput(inputs[i])
            }
        }
        // The extras copy mirrors what the builder is told: generated replies allowed, semantic
        // action 0, and the action's shows-user-interface flag.
        val bundle = Bundle(action.extras)
        bundle.putBoolean("android.support.allowGeneratedReplies", true)
        builder.setAllowGeneratedReplies(true)
        bundle.putInt("android.support.action.semanticAction", 0)
        builder.setSemanticAction(0)
        if (Build.VERSION.SDK_INT >= 29) {
            builder.setContextual(false)
        }
        if (Build.VERSION.SDK_INT >= 31) {
            builder.setAuthenticationRequired(false)
        }
        if (Build.VERSION.SDK_INT >= 37) {
            builder.setEmphasisHint(0)
            builder.setStyleHint(0)
        }
        bundle.putBoolean("android.support.action.showsUserInterface", action.showsUserInterface)
        builder.addExtras(bundle)
        val notificationBuilder = this.secondary
        (notificationBuilder as Notification.Builder).addAction(builder.build())
    }

    /**
     * primary holds the button ids and secondary the formatting cache. Each listed button gets
     * formatDigits(index, 1), where durationResIdToIndex gives the index for its id. The other
     * button always gets formatDigits(0, 2). requireViewById throws if an id is not in the layout.
     */
    fun setButtonLabels(view: ConstraintLayout) {
        val ids = this.primary as List<Int>
        val formattedDurations = this.secondary as LocalizedDateNameCache
        for (numberButtonId in ids) {
            val button = view.requireViewById<MaterialButton>(numberButtonId)
            val numberButton = button
            val index: Int = durationResIdToIndex(numberButtonId)
            numberButton.text = formattedDurations.formatDigits(index, 1)
        }
        val row5 = view.requireViewById<MaterialButton>(R.id.howToHourlyButtonOther)
        val button = row5
        button.text = formattedDurations.formatDigits(0, 2)
    }
    /**
     * Returns the component only when every reflective check passes, else null. Class availability
     * and the provider, extensions and folding-feature checks come first. Then the extensions
     * level picks the check set: 1 the activity listener, 2 to 4 the context listener, 5 to 9
     * window features, 10 and up window features plus engagementMode. Each set includes the lower
     * ones, e.g. level 3 checks both listeners. Level 0 or below, or an
     * UnsupportedOperationException, gives null.
     */
    fun getWindowLayoutComponent(): WindowLayoutComponent? {
        val loaderHelper = this.primary
        if (ReflectionGuard.isClassAvailable(ExtensionCheck(loaderHelper, 14))
            && ReflectionGuard.isValid("WindowExtensionsProvider#getWindowExtensions is not valid", ExtensionCheck(loaderHelper, 15))
            && ReflectionGuard.isValid("WindowExtensions#getWindowLayoutComponent is not valid", ExtensionCheck(this, 17))
            && ReflectionGuard.isValid("FoldingFeature class is not valid", ExtensionCheck(this, 18))
        ) {
            val level = ExtensionsLevel.current()
            if (level <= 0) {
                return null
            }
            var valid = true
            if (level == 1) {
                valid = isActivityListenerValid()
            } else if (level < 5) {
                valid = isContextListenerValid()
            } else if (level < 10) {
                valid = isWindowFeaturesValid()
            } else if (!isWindowFeaturesValid() || !ReflectionGuard.isValid("WindowLayoutInfo#engagementMode is not valid", ComponentCheck(this, 2))) {
                valid = false
            }
            if (valid) {
                try {
                    return WindowExtensionsProvider.getWindowExtensions().windowLayoutComponent
                } catch (e: UnsupportedOperationException) {
                    return null
                }
            }
        }
        return null
    }
    @Throws(ClassNotFoundException::class)
    fun loadDisplayFoldFeatureClass(): Class<*> {
        // The three loaders use the class loader stored in tertiary by the loader-and-adapter
        // constructor; an absent class throws ClassNotFoundException.
        val clazz = (tertiary as ClassLoader).loadClass("androidx.window.extensions.layout.DisplayFoldFeature")
        return clazz
    }
    @Throws(ClassNotFoundException::class)
    fun loadSupportedWindowFeaturesClass(): Class<*> {
        val clazz = (tertiary as ClassLoader).loadClass("androidx.window.extensions.layout.SupportedWindowFeatures")
        return clazz
    }
    @Throws(ClassNotFoundException::class)
    fun loadWindowLayoutComponentClass(): Class<*> {
        val clazz = (tertiary as ClassLoader).loadClass("androidx.window.extensions.layout.WindowLayoutComponent")
        return clazz
    }
    fun isContextListenerValid(): Boolean {
        return isActivityListenerValid() && ReflectionGuard.isValid(
            "WindowLayoutComponent#addWindowLayoutInfoListener(" + Context::class.java.name + ", androidx.window.extensions.core.util.function.Consumer) is not valid",
            ComponentCheck(this, 3)
        )
    }
    fun isWindowFeaturesValid(): Boolean {
        return isContextListenerValid() && ReflectionGuard.isValid("DisplayFoldFeature is not valid", ExtensionCheck(this, 20))
                && ReflectionGuard.isValid("SupportedWindowFeatures is not valid", ExtensionCheck(this, 19))
                && ReflectionGuard.isValid("WindowLayoutComponent#getSupportedWindowFeatures is not valid", ComponentCheck(this, 1))
    }
    /**
     * Refills primary with the root's children whose width or height is MATCH_CONSTRAINT, then
     * lets the root refresh its children.
     */
    fun clear(root: LayoutRoot) {
        val widgets = this.primary as ArrayList<LayoutWidget>
        widgets.clear()
        val size = root.children.size
        var i = 0
        while (i < size) {
            val widget = root.children[i] as LayoutWidget
            val horizontalBehavior = widget.horizontalBehavior()
            // Widgets with a MATCH_CONSTRAINT dimension are kept for measuring
            if (horizontalBehavior === SizeBehavior.MATCH_CONSTRAINT || widget.verticalBehavior() === SizeBehavior.MATCH_CONSTRAINT) {
                widgets.add(widget)
            }
            ++i
        }
        root.refreshChildren()
    }
    /**
     * Loads the shared measure in secondary from the widget, lets the measurer fill in sizes and
     * baseline, and copies them back. A MATCH_CONSTRAINT side with a positive dimension ratio and
     * match default 4 is reported as FIXED. The strategy is reset to 0 after use. The result tells
     * whether a solver pass is still needed.
     */
    fun measureWidget(optimizer: WidgetMeasurer, widget: LayoutWidget, strategy: Int): Boolean {
        val measure = secondary as WidgetMeasure
        measure.horizontalBehavior = widget.horizontalBehavior()
        measure.verticalBehavior = widget.verticalBehavior()
        measure.horizontalDimension = widget.width()
        measure.verticalDimension = widget.height()
        measure.measuredNeedsSolverPass = false
        measure.measureStrategy = strategy
        val isHorizontalMatchSolvableByChain =
            measure.horizontalBehavior === SizeBehavior.MATCH_CONSTRAINT &&
                    widget.dimensionRatio > 0.0f
        val isVerticalMatchSolvableByChain =
            measure.verticalBehavior === SizeBehavior.MATCH_CONSTRAINT &&
                    widget.dimensionRatio > 0.0f
        if (isHorizontalMatchSolvableByChain && widget.matchDefaults[0] == 4) {
            measure.horizontalBehavior = SizeBehavior.FIXED
        }
        if (isVerticalMatchSolvableByChain && widget.matchDefaults[1] == 4) {
            measure.verticalBehavior = SizeBehavior.FIXED
        }
        optimizer.measure(widget, measure)
        widget.setWidth(measure.measuredWidth)
        widget.setHeight(measure.measuredHeight)
        widget.hasBaseline = measure.measuredHasBaseline
        widget.setBaselineDistance(measure.measuredBaseline)
        measure.measureStrategy = 0
        return measure.measuredNeedsSolverPass
    }
    /**
     * The root's minimum sizes are zeroed while the new width and height are set, then restored.
     * The root stored in tertiary then gets the measure level and lays out its children.
     */
    fun layoutWidget(root: LayoutRoot, level: Int, width: Int, height: Int) {
        val minWidth = root.minWidth
        val minHeight = root.minHeight
        root.setMinWidth(0)
        root.setMinHeight(0)
        root.setWidth(width)
        root.setHeight(height)
        root.setMinWidth(minWidth)
        root.setMinHeight(minHeight)
        val container = this.tertiary
        (container as LayoutRoot).measureLevel = level
        (container as WidgetGroup).layoutChildren()
    }
    /**
     * With the flag in primary on, only the settings mode in secondary decides, true only for mode
     * 2. Otherwise the channel from source is checked against the context in tertiary.
     */
    fun isInAppEnabled(source: ChannelSupplier): Boolean {
        if ((this.primary as FeatureFlag).isEnabled()) {
            return (this.secondary as NotificationConfig).settings.mode == 2
        }
        val context = this.tertiary as Context
        val channelInfo = source.get() as ChannelInfo
        return NotificationChecks.isEnabled(context, channelInfo)
    }
    /**
     * Reads the accounts from whichever storage getActiveStorage picks on the ResourceHolder in
     * tertiary. On success it keeps only accounts of a supported type that have registration data
     * and list IN_APP among their channels. A failure result is returned as it is.
     */
    suspend fun fetchInAppMessages(): FetchResult {
        val storage = (this.tertiary as ResourceHolder).getActiveStorage()
        val result = storage.getAccounts()
        return when (result) {
            is FetchSuccess -> {
                val filtered = ArrayList<Any?>()
                for (item in result.value as List<*>) {
                    val account = item as AccountRecord
                    if (AccountTypes.isSupported(account.accountType) && account.registrationData != null) {
                        val channels = account.channels
                        if (channels != null && channels.contains(DeliveryChannel.IN_APP)) {
                            filtered.add(item)
                        }
                    }
                }
                FetchSuccess(filtered)
            }
            is FetchFailure -> result
        }
    }
    /**
     * FCM targets are checked first and get the storage in tertiary; fetch-only targets get the
     * one in primary; any other target throws IllegalStateException.
     */
    fun getAccountStorage(targetType: TargetType): AccountStorage {
        if (targetType.usesFcm()) {
            return (tertiary as InstanceFactory<*>).get() as AccountStorage
        }
        if (!targetType.usesFetchOnly()) {
            throw IllegalStateException("Unsupported targetType for GnpAccountStorageProviderImpl")
        }
        return (primary as InstanceFactory<*>).get() as AccountStorage
    }
    /**
     * The helper in secondary decides: with a registration the storage in tertiary is used,
     * otherwise the one in primary.
     */
    suspend fun getActiveStorage(): AccountStorage
    {
        val helper = (this.secondary as InstanceFactory<*>).get() as RegistrationDataHelper
        if (helper.hasRegistration()) {
            return (this.tertiary as InstanceFactory<*>).get() as AccountStorage
        }
        return (this.primary as InstanceFactory<*>).get() as AccountStorage
    }
    /**
     * Sends the throwable back through a proxy on the target in primary, in a bundle under
     * "throwable" built with ResultParcel's class loader. A dropped connection is only logged.
     */
    fun prefixKey(e: Throwable) {
        val result = Bundle(ResultParcel::class.java.classLoader)
        result.putSerializable("throwable", e)
        try {
            BundleCallProxy(primary as BundleCallTarget).makeBundleCall(result)
        } catch (ex: RemoteCallException) {
            Log.e("FutureResult", "Connection was dropped before response")
        }
    }
    constructor(loader: ClassLoader?, adapter: WindowAdapter?) {
        this.tertiary = loader
        this.secondary = adapter
        this.primary = ClassLoaderHelper(loader as Any?, null as CharArray?)
    }
    constructor() {
        this.primary = SmallArrayMap()
        this.secondary = SmallArrayMap()
        this.tertiary = PendingRegistry(null as CharArray?, null as ByteArray?)
    }
    constructor(clearcutEventTracker: Analytics) {
        val firstFactory = SimpleFactory(15)
        val secondFactory = SimpleFactory(16)
        this.secondary = firstFactory
        this.primary = secondFactory
        this.tertiary = clearcutEventTracker
    }
    /**
     * tertiary is a copy-on-write list, so the menu methods iterate a snapshot even while bridges
     * are added or removed.
     */
    constructor(b: Runnable?) {
        this.tertiary = CopyOnWriteArrayList<ViewBridge>()
        this.primary = HashMap<Any?, Any?>()
        this.secondary = b
    }
    constructor(context: Context?, locationManager: LocationManager?) {
        this.primary = SunState()
        this.tertiary = context
        this.secondary = locationManager
    }

    /**
     * Returns a new list: the provider's items first, then the collection in primary.
     */
    fun getAllItems(): List<Any?>
    {
        val classifications:MutableList<Any?> = mutableListOf()
        classifications.addAll((this.secondary as ItemProvider).getItems())
        classifications.addAll(this.primary as Collection<Any?>)
        return classifications
    }
    fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        for (entry in tertiary as CopyOnWriteArrayList<ViewBridge>) {
            (entry.provider as MenuCallbacks).createMenu(menu, inflater)
        }
    }
    fun onReset(menu: Menu) {
        for (entry in tertiary as CopyOnWriteArrayList<ViewBridge>) {
            (entry.provider as MenuCallbacks).prepareMenu(menu)
        }
    }
    /**
     * Stops at the first bridge that handles the item; returns false when none does or the list is
     * empty.
     */
    fun onOptionsItemSelected(menuitem: MenuItem): Boolean {
        for (entry in tertiary as CopyOnWriteArrayList<ViewBridge>) {
            if ((entry.provider as MenuCallbacks).selectMenuItem(menuitem)) {
                return true
            }
        }
        return false
    }
    /**
     * A disabled provider gives null. Any exception, such as a SecurityException without location
     * permission, is logged at debug level and also gives null.
     */
    fun getLastKnownLocation(provider: String): Location? {
        try {
            val locationManager = this.secondary as LocationManager
            if (locationManager.isProviderEnabled(provider)) {
                return locationManager.getLastKnownLocation(provider)
            }
        } catch (e: Exception) {
            Log.d("TwilightManager", "Failed to get last known location", e)
        }
        return null
    }
    /**
     * True only when the flag in primary is unset, the model is enabled, it has at least one
     * attribution and it has no items. The checks stop at the first that fails.
     */
    fun shouldShowAttribution(): Boolean {
        if ((this.primary as AtomicBoolean).get()) {
            return false
        }
        val model = this.secondary as DataModel
        if (!model.isEnabled()) {
            return false
        }
        val attributions = model.getAttributionSource().getAttribution()
        if (attributions.isEmpty()) {
            return false
        }
        if (!model.getItems().isEmpty()) {
            return false
        }
        return true
    }
}
