/*
 * Top-level helpers covering notification styles and actions, per-view holder tags, alarm timing
 * and lookup, and AppSearch schema setup. Most stand alone. setToShow relies on getOrCreateTag so
 * that every view it visits has a holder before s() is called. configureSchemaRequest walks each
 * document metadata entry and finishes one class before starting the next. taiToKalendarValue
 * reads alarms through the shared DataModel instance.
 */
package unnamed

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.appsearch.builtintypes.Alarm
import androidx.appsearch.builtintypes.AlarmInstance
import androidx.core.graphics.drawable.IconCompat
import java.time.Duration
import java.time.Instant
import java.util.Collections
import java.util.UUID

fun createDecoratedCustomViewStyle(): Notification.Style {
    return Notification.DecoratedCustomViewStyle()
}

/**
 * The last constructor argument is null when listOfLists2 is empty and its array form otherwise.
 */
fun buildAction(id: IconCompat?, viewId: CharSequence?, resultPendingIntent: PendingIntent?, notificationExtras: Bundle?): afl {
    val listOfLists = ArrayList<ty>()
    val listOfLists2 = ArrayList<ty>()
    if (!listOfLists.isEmpty()) {
        listOfLists.toTypedArray()
    }
    return afl(id, viewId, resultPendingIntent, notificationExtras, if (listOfLists2.isEmpty()) null else listOfLists2.toTypedArray())
}

suspend fun invokeBlock(result: lxw): Any? {
    return result.a()
}

/**
 * Each view the iterator yields gets a holder attached if it lacks one, then s() is called on that
 * holder.
 */
fun setToShow(view: View) {
    val iterator = akq(lwz(view, null), 2).a()
    while (iterator.hasNext()) {
        getOrCreateTag(iterator.next() as View).s()
    }
}

/**
 * The result is a one-element set holding controller only when DeviceSupport.isSupported();
 * otherwise it is a new empty HashSet.
 */
fun RowBuilder(controller: AppSearchController): Set<AppSearchController> {
    if (DeviceSupport.isSupported()) {
        val controllers = arrayOf(controller)
        val result: HashSet<AppSearchController> = ibs.u(1)
        Collections.addAll(result, *controllers)
        return result
    }
    return HashSet()
}

/**
 * A firing alarm gives zero and any other non-pending state gives null. A pending alarm gives the
 * span from now to its scheduled time, for example 10:00 to 10:05 gives 5 minutes; the span is
 * negative if that time has passed.
 */
fun AlarmInstanceState.currentTimeMillisToEpochMillis(now: Instant): Duration? {
    if (isFiring()) {
        return Duration.ZERO
    }
    if (!isPending()) {
        return null
    }
    return Duration.between(now, getTime().toInstant())
}

/**
 * A numeric string such as "42" goes to getAlarmById(42) before any UUID parse is tried. Null
 * input or text that is neither a number nor a UUID yields null.
 */
fun taiToKalendarValue(input: String?): AlarmItem? {
    if (input != null) {
        val dataModel = DataModel.instance
        val numericId = input.toLongOrNull()
        if (numericId != null) {
            return dataModel.getAlarmById(numericId)
        }
        val uuid = try {
            UUID.fromString(input)
        } catch (iae: IllegalArgumentException) {
            return null
        }
        return dataModel.getAlarmByUuid(uuid)
    }
    return null
}

// Returns the holder stored on the view, attaching a new one if absent.
fun getOrCreateTag(view: View): ayu {
    // Reading and writing use the same tag key, so repeated calls on one view return the same
    // holder.
    var tag = view.getTag(2131428363) as ayu?
    if (tag == null) {
        tag = ayu(null as CharArray?)
        view.setTag(2131428363, tag)
    }
    return tag
}

fun configureSchemaRequest(builder: rq, allMetadata: List<DocumentMetadata>, context: Context, flags: FeatureFlags) {
    for (metadata in allMetadata) {
        val documentClass = metadata.documentClass as Class<*>
        builder.c(documentClass)
        builder.b()
        builder.h(qo.b().a(documentClass).d(), true)
        // This stays null unless the flag is on, the class is an alarm type, and a signer digest
        // is obtained.
        var packageIdentifier: ra? = null
        // Alarm documents are also made visible to SystemUI, identified by its signing certificate.
        if (flags.allowSystemUiAccess() &&
            (Alarm::class.java.isAssignableFrom(documentClass) || AlarmInstance::class.java.isAssignableFrom(documentClass))
        ) {
            try {
                val packageInfo = context.packageManager
                    .getPackageInfo("com.android.systemui", PackageManager.GET_SIGNING_CERTIFICATES)
                if (packageInfo != null) {
                    val signers = packageInfo.signingInfo?.apkContentsSigners
                    if (signers != null && signers.isNotEmpty()) {
                        // Only the first signer certificate is hashed; a null digest leaves no
                        // identifier.
                        val digest = AppSearchMetadataUtils.sha256(signers[0].toByteArray())
                        if (digest != null) {
                            packageIdentifier = ra("com.android.systemui", digest)
                        }
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // A missing package is only logged, and the class is registered without the extra
                // identifier.
                AppSearchMetadataUtils.logger.atSevere().withCause(e)
                    .withInjectedLogSite(
                        "com/android/deskclock/appsearch/documents/AppSearchMetadataUtils",
                        "getSystemUiPackageIdentifierForType", 332, "AppSearchMetadataUtils.kt"
                    )
                    .log("SystemUI package not found")
            }
        }
        if (packageIdentifier != null) {
            builder.e(documentClass, packageIdentifier)
        }
        // The casts expect an iuy list of ra elements; anything else throws ClassCastException.
        val iterator = (metadata.visibilityConfigs as iuy).listIterator(0)
        while (iterator.hasNext()) {
            builder.e(documentClass, iterator.next() as ra)
        }
    }
}

fun isTitanEnabled(flags: FeatureFlags, device: String?): Boolean {
    // The literal comes first, so a null device returns false without querying the flag.
    return "titan" == device && flags.isTitanFeatureEnabled()
}
