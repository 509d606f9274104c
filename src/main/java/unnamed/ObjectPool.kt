/*
 * Fixed-capacity LIFO pool: release pushes onto an array and acquire pops the most recently
 * released instance, or null when empty.
 */
package unnamed

open class ObjectPool(maxSize: Int) : Pool {
    private val items: Array<Any?>
    private var size: Int = 0

    init {
        require(maxSize > 0) { "The max pool size must be > 0" }
        items = arrayOfNulls(maxSize)
    }

    override fun acquire(): Any? {
        var result: Any? = null
        if (size > 0) {
            val idx = size - 1
            result = items[idx]
            // Clearing the slot drops the pool's reference to the handed-out instance.
            items[idx] = null
            size--
        }
        return result
    }

    override fun release(instance: Any): Boolean {
        // Check against double-release
        for (i in 0 until size) {
            if (items[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }
        if (size < items.size) {
            items[size] = instance
            size++
            return true
        }
        return false
    }
}
