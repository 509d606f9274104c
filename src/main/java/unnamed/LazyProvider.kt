/*
 * Acts as a no-argument factory whose product is chosen by an index fixed at construction. The
 * products are AppSearch document types for alarms, alarm instances, timers, stopwatches and laps,
 * lists of such types, a BackupManager, a data store file, the package manager, a client, or views
 * inside a weekdays selector. Each branch casts source to the type it needs, so a source that does
 * not match its index fails with ClassCastException on invoke. Nothing is cached here: each invoke
 * runs its branch again.
 */
package unnamed

import com.google.common.collect.ImmutableList

import android.app.backup.BackupManager
import android.content.Context
import android.widget.HorizontalScrollView
import androidx.appsearch.builtintypes.Alarm
import androidx.appsearch.builtintypes.AlarmInstance
import androidx.appsearch.builtintypes.G3Alarm
import androidx.appsearch.builtintypes.G3AlarmInstance
import androidx.appsearch.builtintypes.G3Stopwatch
import androidx.appsearch.builtintypes.G3StopwatchLap
import androidx.appsearch.builtintypes.G3Timer
import androidx.appsearch.builtintypes.Stopwatch
import androidx.appsearch.builtintypes.StopwatchLap
import androidx.appsearch.builtintypes.Timer
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.deskclock.gastown.widget.GastownWeekdaysSelector
import java.io.File

class LazyProvider(@JvmField val source: Any, private val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            // Index 0 (the banner view model's controllers) is BannerControllerList.
            // Index 1 (a StateTransition's items to write out) is TransitionDiff's kind 1.
            // The DocumentCreator index differs from the branch index, for example branch 4 uses 6
            // and branch 10 uses 11. Keep each pairing as it is.
            2 -> AppSearchMetadataUtils.createAlarmType(
                Alarm::class.java, DocumentCreator(source, 2, null as CharArray?), (source as DefaultTypeProvider).optionalPackageIdentifier.orElse(null) as AppPackageId?
            )
            // Like branch 2, this branch casts source to DefaultTypeProvider and passes its
            // optional package identifier, unwrapped to null when it is absent.
            3 -> AppSearchMetadataUtils.createAlarmInstanceType(
                AlarmInstance::class.java, DocumentCreator(source, 3, null as ShortArray?), (source as DefaultTypeProvider).optionalPackageIdentifier.orElse(null) as AppPackageId?
            )
            4 -> AppSearchMetadataUtils.createTimerType(
                Timer::class.java, DocumentCreator(source, 6, null as FloatArray?), (source as DefaultTypeProvider).optionalPackageIdentifier.orElse(null) as AppPackageId?
            )
            // The stopwatch and lap types take no package identifier, unlike the alarm, alarm
            // instance and timer types built above.
            5 -> AppSearchMetadataUtils.createStopwatchType(
                Stopwatch::class.java, DocumentCreator(source, 4, null as IntArray?)
            )
            6 -> AppSearchMetadataUtils.createStopwatchLapType(
                StopwatchLap::class.java, DocumentCreator(source, 5, null as BooleanArray?)
            )
            7 -> (source as DefaultTypeProvider).let {
                // Guava's ImmutableList.of rejects null elements, so each build call must return a
                // value. The list order is fixed: stopwatch, lap, alarm, alarm instance, timer.
                ImmutableList.of(it.buildStopwatchType(), it.buildStopwatchLapType(), it.buildAlarmType(), it.buildAlarmInstanceType(), it.buildTimerType())
            }
            // Branches 8 to 12 mirror branches 2 to 6 for the G3 classes, with a ClockStateManager
            // source supplying the package identifier.
            8 -> AppSearchMetadataUtils.createAlarmType(
                G3Alarm::class.java, DocumentCreator(source, 7, null as Array<ByteArray>?), (source as ClockStateManager).packageIdentifier.orElse(null) as AppPackageId?
            )
            9 -> AppSearchMetadataUtils.createAlarmInstanceType(
                G3AlarmInstance::class.java, DocumentCreator(source, 8, null as Array<CharArray>?), (source as ClockStateManager).packageIdentifier.orElse(null) as AppPackageId?
            )
            10 -> AppSearchMetadataUtils.createTimerType(
                G3Timer::class.java, DocumentCreator(source, 11, null as Array<BooleanArray>?), (source as ClockStateManager).packageIdentifier.orElse(null) as AppPackageId?
            )
            11 -> AppSearchMetadataUtils.createStopwatchType(
                G3Stopwatch::class.java, DocumentCreator(source, 9, null as Array<ShortArray>?)
            )
            12 -> AppSearchMetadataUtils.createStopwatchLapType(
                G3StopwatchLap::class.java, DocumentCreator(source, 10, null as Array<IntArray>?)
            )
            13 -> (source as ClockStateManager).let {
                ImmutableList.of(it.getTimer(), it.getStopwatch(), it.getAlarm(), it.getWorldClock(), it.getLapTimer())
            }
            // Here the source itself must be a Context; the next branch instead reaches a Context
            // through the value held by a MediaSessionBinder.
            14 -> BackupManager(source as Context)
            // The file sits under the app's private files directory, in the datastore subfolder
            // named in the path.
            15 -> File(((source as MediaSessionBinder).value as Context).filesDir, "datastore/clock_initializer_status.pb")
            16 -> (source as SystemStateMonitor).context.packageManager
            17 -> {
                val value = NullIntegerValue()
                ClientFactory.create((source as ClearcutEventTrackerImpl).context, value)
            }
            // findViewById returns null when no descendant has this id.
            18 -> (source as GastownWeekdaysSelector).findViewById<HorizontalScrollView>(R.id.cmd_motion_manager)
            // first() throws NoSuchElementException when the day row has no children, and the cast
            // throws if the first child is not a ConstraintLayout.
            19 -> ViewGroups.childrenOf((source as GastownWeekdaysSelector).dayRow()).first() as ConstraintLayout
            else -> ViewGroups.childrenOf((source as GastownWeekdaysSelector).dayGroup())
                .filter(ChildFilter.instance)
                .toList()
        }
    }
}
