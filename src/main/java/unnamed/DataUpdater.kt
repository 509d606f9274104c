/*
 * Applies a transform to the held data under a lock before initialization completes, persisting
 * and storing the result only when it changed.
 */
package unnamed

class DataUpdater<T>(
    private val scope: UpdateLock,
    private val initDataCompleted: InitState,
    private val tdh: DataHolder<T>,
    private val tDataStore: StorageWriter<T>
) {

    suspend fun updateData(transform: suspend (T) -> T): T? {
        scope.lock()
        try {
            check(!initDataCompleted.value) { "InitializerApi.updateData should not be called after initialization is complete." }

            val newData = transform(tdh.value)
            // Equal results skip the write, and the write comes before the in-memory update, so a
            // failed write leaves tdh unchanged.
            if (newData != tdh.value) {
                tDataStore.writeData(newData, cancellable = false)
                tdh.value = newData
            }

            return tdh.value
        } finally {
            scope.unlock()
        }
    }
}
