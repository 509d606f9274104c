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
 * Members of WidgetStateStore that stand on classes the app lacks (a transition dispatcher and its
 * observer sets, ViewModel store internals, a dependency-sorting node map, item pools, row view
 * actions). They are kept here, out of the build, so that WidgetStateStore itself compiles; the
 * lines are unchanged.
 */
class WidgetStateStoreUncalled {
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
