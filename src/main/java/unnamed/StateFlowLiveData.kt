package unnamed

import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * A flow as LiveData (what lifecycle-livedata-ktx's asLiveData gives, which no served package
 * has here): while the LiveData has active observers it collects the flow on the main thread and
 * posts each value; without observers the collection stops.
 */
class StateFlowLiveData<T>(private val flow: Flow<T>) : LiveData<T>() {
    private var job: Job? = null

    override fun onActive() {
        job = CoroutineScope(Dispatchers.Main.immediate).launch { flow.collect { value = it } }
    }

    override fun onInactive() {
        job?.cancel()
        job = null
    }
}
