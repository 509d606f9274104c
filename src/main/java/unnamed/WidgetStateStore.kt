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
    /**
     * All four fields are untyped and cast in each method. A method used on an instance from a
     * non-matching constructor fails with ClassCastException.
     */
    @JvmField
    val dependencyGraph: Any?

    @JvmField
    val lock: Any?

    @JvmField
    val observers: Any?

    @JvmField
    val prefs: Any?

    constructor(viewBridge: ViewBridge) {
        lock = viewBridge
        observers = TransitionDispatcher()
        val initialCapacity = ObserverSetDefaults.initialCapacity
        ObserverSet(6)
        dependencyGraph = ObserverSet(6)
        prefs = ObserverSet(6)
    }

    companion object {
        @Deprecated("")
        @JvmStatic
        fun from(context: Context): WidgetStateStore {
            return ServiceLocator.get(context.applicationContext, WidgetComponentProvider::class.java)
                .getWidgetComponent()
        }
    }

    fun getWidgetCount(dw: Class<*>): Int {
        // Keyed by simple class name only, so providers sharing a simple name share one count.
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
        val iterator: Iterator<WidgetUpdateScheduler> = (observers as List<WidgetUpdateScheduler>).iterator()
        while (iterator.hasNext()) {
            iterator.next().cancelUpdates()
        }
    }

    fun remapIds(oldIds: IntArray, newIds: IntArray) {
        val sharedPrefs = prefs as SharedPreferences
        val map: MutableMap<String, Int> = HashMap()
        val conflicts: MutableList<String> = ArrayList()
        var notify = false
        // newIds must be at least as long as oldIds, or indexing fails.
        for (i in oldIds.indices) {
            val oldId: Int = oldIds[i]
            val newId: Int = newIds[i]

            // Reads only stored values, not pending entries in map, so earlier iterations of this
            // call are not seen. All changes are committed once at the end.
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
            if (!restored) {
                // Otherwise record oldId as a pending remap.
                map.put(WidgetPreferenceDao.pendingRemapKey(oldIds[i]), newIds[i])
            }
            notify = true
        }
        WidgetPreferenceDao.commitRemaps(sharedPrefs.edit(), map, conflicts)
        // notify is set for every processed id, so listeners are told whenever oldIds is
        // non-empty.
        if (notify) {
            notifyListeners()
        }
    }

    fun removeWidgets(appWidgetIds: IntArray) {
        val editor: SharedPreferences.Editor = (prefs as SharedPreferences).edit()
        // All keys for all ids go into one editor, applied once. Listeners are notified even for
        // an empty array.
        for (widgetId in appWidgetIds) {
            editor.remove(WidgetPreferenceDao.clockFaceKey(widgetId))
            editor.remove(WidgetPreferenceDao.widgetKey(widgetId))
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
        // Only the style key is checked; a widget with just a clock-face entry reports false.
        return (prefs as SharedPreferences).contains(WidgetPreferenceDao.widgetKey(appWidgetId))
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
        val previous = sharedPrefs.getInt(key, 0)
        if (count == 0) {
            // Removing rather than storing 0 is equivalent for getWidgetCount, which defaults to
            // 0.
            sharedPrefs.edit().remove(key).apply()
        } else {
            sharedPrefs.edit().putInt(key, count).apply()
        }

        // Do work to notify listeners that need to know if the number of
        // widgets changed
        val listenerId = count - previous
        if (listenerId != 0) {
            for (listener: WidgetUpdateScheduler in observers as List<WidgetUpdateScheduler>) {
                // count - listenerId equals the previous count.
                listener.scheduleUpdate(dw, count - listenerId, count)
            }
        }

        // Log the event of adding or removing a widget.
        var i = 0
        // listenerId holds count − previous. Example: previous 2, count 5 gives 3, so listeners
        // get (dw, 2, 5) and three events with code 5 are logged. Going from 2 to 0 gives -2 and
        // two events with code 6.
        while (i < listenerId) {
            (dependencyGraph as ClearcutEventTrackerImpl).logRingtoneDuration(
                transientOnLeave,
                5, null
            )
            i++
        }
        var i1 = 0
        while (i1 > listenerId) {
            (dependencyGraph as ClearcutEventTrackerImpl).logRingtoneDuration(
                transientOnLeave,
                6, null
            )
            i1--
        }
    }

    fun createWidgetManager(action: AlarmWakeAction): AlarmGridEntry {
        val gridDataSource = (lock as ValueProvider<*>).get() as GridDataSource
        (dependencyGraph as ValueProvider<*>).get() as LocalizedDateNameCache
        (prefs as SourceProvider).load()
        (observers as ValueProvider<*>).get() as RingtoneDefaults
        return AlarmGridEntry(gridDataSource, action)
    }

    fun enqueue(request: TransitionRequest) {
        // Dispatch happens only when tryAdd accepts the request; otherwise it is dropped silently.
        if ((prefs as ObserverSet).tryAdd(request)) {
            (observers as TransitionDispatcher).dispatch(this, request, -1)
        }
    }

    /**
     * Enqueues a request; a [priority] of 1 is passed on as is, any other value as 0.
     */
    fun enqueueWithPriority(request: TransitionRequest, priority: Int) {

        // Any priority other than 1 is passed on as 0.
        val replacing = priority == 1
        if ((prefs as ObserverSet).tryAdd(request)) {
            (observers as TransitionDispatcher).dispatch(this, request, (if (replacing) 1 else 0))
        }
    }

    /**
     * Starts a transition for [request] if the dispatcher is idle, optionally registering
     * a [listener].
     */
    fun startTransition(request: TransitionRequest, listener: Listener?) {
        val dispatcher = observers as TransitionDispatcher
        // Only an idle dispatcher (state 0) starts a transition, and setting state to -1 keeps
        // further calls from starting another. Requests arriving while busy are ignored.
        if (dispatcher.state == 0) {
            val step = dispatcher.nextStep(-1)
            dispatcher.step = step
            dispatcher.state = -1
            dispatcher.pending = request

            if (listener != null) {
                // The current step is finished before the listener is registered.
                step?.finish()
                dispatcher.listeners.add(ListenerWrapper(listener))
            }
        }
    }

    fun getViewModel(modelClass: KClass<out ViewModel>, key: String): ViewModel {
        // Requires a non-null lock. The ViewModelStore constructor always provides one.
        return synchronized(lock!!) {
            val store = observers as ViewModelStore
            var viewModel: ViewModel? = store.get(key)
            // isInstance(null) is false, so a missing key and a wrong-typed instance under the
            // same key are both replaced.
            if (!modelClass.isInstance(viewModel)) {
                val mutableExtras = MutableCreationExtras(dependencyGraph as CreationExtras)
                // Puts the key into the extras so the factory can see which entry it creates.
                mutableExtras.set(ViewModelKeys.VIEW_MODEL_KEY, key)

                viewModel = ViewModelSupport.createViewModel(prefs as ViewModelProvider.Factory, modelClass, mutableExtras)

                // Stores the new instance and clears any one it replaces.
                store.put(key, viewModel)
            }
            viewModel as ViewModel
        }
    }

    fun getDependencies(node: Any?): ArrayList<Any?>? {
        // Returns null both for an unknown node and for one added by addNode without edges.
        return (dependencyGraph as NodeArrayMap<Any?, Any?>).get(node) as ArrayList<Any?>?
    }

    /**
     * Adds a node if it doesn't yet exist.
     *
     * @param node The node to add.
     */
    fun addNode(node: Any?) {
        val graph = dependencyGraph as NodeArrayMap<Any?, Any?>
        // An existing node keeps its edges; only absent nodes get a null entry.
        if (!graph.containsKey(node)) {
            graph.put(node, null)
        }
    }

    /**
     * Recursive DFS visit used for topologically sorting	the items in the graph
     *
     * @param node	The node to visit.
     * @param sortedList	List to store all visited notes.
     * @param visited	Set of the nodes on the current path.
     */
    fun visitNode(node: Any?, sortedList: ArrayList<Any?>, visited: HashSet<Any?>) {
        //Check if node has been visited
        if (sortedList.contains(node)) {
            return
        }

        //Check if node is already on the current path
        if (visited.contains(node)) {
            throw RuntimeException("This graph contains cyclic dependencies")
        }

        //add node to set
        visited.add(node)

        //visit edges
        val neighbors = (dependencyGraph as NodeArrayMap<Any?, Any?>).get(node) as ArrayList<Any?>?
        if (neighbors != null) {
            val size = neighbors.size
            for (i in 0..<size) {
                visitNode(neighbors.get(i), sortedList, visited)
            }
        }

        //Remove node from visited list
        visited.remove(node)

        //Add to sorted list
        sortedList.add(node)
    }

    constructor(context: Context, notifications: NotificationSupport, stateHolder: StateHolder, dateFormats: AlarmDateFormats) {
        observers = context
        prefs = notifications
        lock = stateHolder
        dependencyGraph = dateFormats
    }

    constructor(view: View, primaryAction: ViewAction, secondaryAction: ViewAction, label: String) {
        observers = view
        dependencyGraph = primaryAction
        prefs = secondaryAction
        lock = label
    }

    constructor(first: LinkedValue, second: LinkedValue, value: Any?) {
        prefs = first
        dependencyGraph = ""
        observers = second
        lock = value
    }

    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, defaultExtras: CreationExtras) {
        observers = store
        prefs = factory
        dependencyGraph = defaultExtras
        lock = ViewModelSupport()
    }

    constructor(context: Context?, name: String?, executor: Executor?, callback: RequestCallback?) {
        dependencyGraph = context
        // name, executor and callback must be non-null; context may be null.
        Checks.checkNotNull(name)
        lock = name
        Checks.checkNotNull(executor)
        observers = executor
        Checks.checkNotNull(callback)
        prefs = callback
    }

    constructor(context: Context, primaryObserver: StateObserver, source: StateSource, secondaryObserver: StateObserver) {
        lock = context
        dependencyGraph = primaryObserver
        prefs = source
        observers = secondaryObserver
    }

    constructor(
        gridDataSourceProvider: ValueProvider<*>,
        formattedStringModelProvider: ValueProvider<*>,
        sourceProvider: ValueProvider<*>?,
        ringtoneDefaultsProvider: ValueProvider<*>
    ) {
        lock = gridDataSourceProvider
        dependencyGraph = formattedStringModelProvider
        prefs = sourceProvider
        observers = ringtoneDefaultsProvider
    }

    constructor(sharedPreferences: SharedPreferences, eventTracker: ClearcutEventTrackerImpl, preferenceDao: WidgetPreferenceDao) {
        observers = CopyOnWriteArrayList<WidgetUpdateScheduler>()
        prefs = sharedPreferences
        dependencyGraph = eventTracker
        lock = preferenceDao
    }

    constructor(marker: ByteArray?) {
        prefs = ListPool(10)
        dependencyGraph = NodeArrayMap<Any?, Any?>(0)
        lock = ArrayList<Any?>()
        observers = HashSet<Any?>()
    }

    constructor() {
        dependencyGraph = ItemMap()
        lock = SparseArray<Any?>()
        observers = ItemArray(10)
        prefs = ItemMap()
    }
}
