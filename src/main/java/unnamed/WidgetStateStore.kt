/*
 * Keeps per-widget settings and per-provider widget counts in SharedPreferences and tells
 * registered update schedulers about changes. Reads go through WidgetPreferenceDao helpers. Each
 * settings write (save, remove, remap) applies one editor and then calls notifyListeners, which
 * calls cancelUpdates on every registered scheduler. setWidgetCount instead passes the old and new
 * counts to scheduleUpdate and logs one event per widget added or removed. The members cast the
 * fields to the types the SharedPreferences constructor stores: a copy-on-write scheduler list,
 * the preferences and the event tracker.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.util.SparseArray
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import kotlin.reflect.KClass

/**
 * Holds four references whose meaning depends on the constructor used; each group of
 * members below works with the references set by its matching constructor.
 */
class WidgetStateStore {
    @JvmField
    val dependencyGraph: Any?

    @JvmField
    val lock: Any?

    @JvmField
    val observers: Any?

    @JvmField
    val prefs: Any?

    companion object {
        @Deprecated("")
        @JvmStatic
        fun from(context: Context): WidgetStateStore {
            // Looks the component up through the application context rather than the Context
            // passed in.
            return ServiceLocator.get(context.applicationContext, WidgetComponentProvider::class.java)
                .getWidgetComponent()
        }
    }

    fun getWidgetCount(dw: Class<*>): Int {
        // A provider class with simple name Foo uses the key Foo_widget_count; a missing key reads
        // as 0, which matches setWidgetCount removing the key when the count reaches zero.
        val key = dw.simpleName + "_widget_count"
        return (prefs as SharedPreferences).getInt(key, 0)
    }

    fun getWidgetSettings(widgetId: Int): ClockFaceStyle {
        return WidgetPreferenceDao.getClockFace(prefs as SharedPreferences, widgetId)
    }

    fun getWidgetInfo(widgetId: Int): ClockBackgroundMode {
        return WidgetPreferenceDao.getWidgetStyle(prefs as SharedPreferences, widgetId)
    }

    fun addListener(listener: WidgetUpdateScheduler) {
        (observers as MutableList<WidgetUpdateScheduler>).add(listener)
    }

    fun notifyListeners() {
        // With the copy-on-write list, a scheduler added while this loop runs does not disturb the
        // iteration.
        val iterator: Iterator<WidgetUpdateScheduler> = (observers as List<WidgetUpdateScheduler>).iterator()
        while (iterator.hasNext()) {
            iterator.next().cancelUpdates()
        }
    }

    /**
     * oldIds and newIds are read as parallel arrays, so newIds must be at least as long as oldIds
     * or indexing throws.
     */
    fun remapIds(oldIds: IntArray, newIds: IntArray) {
        val sharedPrefs = prefs as SharedPreferences
        val map: MutableMap<String, Int> = HashMap()
        val conflicts: MutableList<String> = ArrayList()
        var notify = false
        for (i in oldIds.indices) {
            val oldId: Int = oldIds[i]
            val newId: Int = newIds[i]

            // Every stored entry is scanned for each old id, so chained remaps end at the newest
            // id: pending_remap_3 holding 7, then a remap of 7 to 12, makes pending_remap_3 hold
            // 12.
            for (entry in sharedPrefs.all.entries) {
                if (entry.key.startsWith("pending_remap_")) {
                    val value: Any? = entry.value
                    if (value is Int && value == oldId) {
                        map.put(entry.key, newId)
                    }
                }
            }
            val restored: Boolean =
                WidgetPreferenceDao.restoreRemap(sharedPrefs, oldIds[i], newIds[i], map, conflicts)
            // When restoreRemap reports false, the old id is recorded as a pending remap to the
            // new id.
            if (!restored) {
                // Otherwise record oldId as a pending remap.
                map.put(WidgetPreferenceDao.pendingRemapKey(oldIds[i]), newIds[i])
            }
            notify = true
        }
        // All collected remaps and conflicts go through a single editor; listeners hear about it
        // only if at least one id pair was processed, so empty arrays notify no one.
        WidgetPreferenceDao.commitRemaps(sharedPrefs.edit(), map, conflicts)
        if (notify) {
            notifyListeners()
        }
    }

    fun removeWidgets(appWidgetIds: IntArray) {
        // The three per-widget keys for every id are removed in one batch, and listeners are
        // notified once afterwards, even for an empty array.
        val editor: SharedPreferences.Editor = (prefs as SharedPreferences).edit()
        for (widgetId in appWidgetIds) {
            editor.remove(WidgetPreferenceDao.analogClockFaceKey(widgetId))
            editor.remove(WidgetPreferenceDao.digitalWidgetStyleKey(widgetId))
            editor.remove(WidgetPreferenceDao.pendingRemapKey(widgetId))
        }
        editor.apply()

        notifyListeners()
    }

    fun saveWidgetInfo(widgetId: Int, clockBackgroundMode: ClockBackgroundMode?) {
        val editor: SharedPreferences.Editor = (prefs as SharedPreferences).edit()
        WidgetPreferenceDao.putWidgetStyle(editor, widgetId, clockBackgroundMode)
        editor.apply()

        // Notify the listeners the widget settings have changed.
        notifyListeners()
    }

    fun hasWidget(appWidgetId: Int): Boolean {
        return (prefs as SharedPreferences).contains(WidgetPreferenceDao.digitalWidgetStyleKey(appWidgetId))
    }

    /**
     * Updates the widget count for a class of widget provider.
     *
     * @param dw               the class of widget provider to be updated
     * @param count            the current number of widgets that exist for that provider or 0 to reset
     * @param transientOnLeave value passed along with each logged add or remove event
     */
    fun setWidgetCount(dw: Class<*>, count: Int, transientOnLeave: Int) {
        val sharedPrefs = prefs as SharedPreferences
        val key = dw.simpleName + "_widget_count"
        // The previous count must be read before the write, since the change between the two
        // counts drives both the scheduling and the logging below.
        val previous = sharedPrefs.getInt(key, 0)
        if (count == 0) {
            sharedPrefs.edit().remove(key).apply()
        } else {
            sharedPrefs.edit().putInt(key, count).apply()
        }

        // Do work to notify listeners that need to know if the number of
        // widgets changed
        val listenerId = count - previous
        // From 2 widgets to 5 the change is 3: each scheduler gets scheduleUpdate(dw, 2, 5),
        // because count minus the change equals the previous count, and the first loop logs three
        // events with code 5.
        if (listenerId != 0) {
            for (listener: WidgetUpdateScheduler in observers as List<WidgetUpdateScheduler>) {
                listener.scheduleUpdate(dw, count - listenerId, count)
            }
        }

        // Log the event of adding or removing a widget.
        var i = 0
        while (i < listenerId) {
            (dependencyGraph as ClearcutEventTrackerImpl).logRingtoneDuration(
                transientOnLeave,
                5, null
            )
            i++
        }
        var i1 = 0
        // Runs only for a negative change, counting down to it: going from 5 widgets to 2 logs
        // three events with code 6.
        while (i1 > listenerId) {
            (dependencyGraph as ClearcutEventTrackerImpl).logRingtoneDuration(
                transientOnLeave,
                6, null
            )
            i1--
        }
    }

    constructor(context: Context, notifications: NotificationSupport, stateHolder: StateHolder, dateFormats: AlarmDateFormats) {
        observers = context
        prefs = notifications
        lock = stateHolder
        dependencyGraph = dateFormats
    }

    constructor(sharedPreferences: SharedPreferences, eventTracker: ClearcutEventTrackerImpl, preferenceDao: WidgetPreferenceDao) {
        // A fresh copy-on-write list lets listeners be added while notifyListeners iterates; the
        // DAO is kept in lock.
        observers = CopyOnWriteArrayList<WidgetUpdateScheduler>()
        prefs = sharedPreferences
        dependencyGraph = eventTracker
        lock = preferenceDao
    }

}
