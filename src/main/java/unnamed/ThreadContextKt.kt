/*
 * Installs per-thread state for the elements of an lwn context and later undoes it, folding over
 * the context with the three lwk-built operations. The state returned by updateThreadContext must
 * be passed back to restoreThreadContext with the same context.
 */
package unnamed

val noThreadElements: mjq = mjq("NO_THREAD_ELEMENTS")

private val countAll: lya = lwk(6)

private val findOne: lya = lwk(7)

private val updateState: lya = lwk(8)

fun threadContextElements(context: lwn): Any =
    context.fold(0, countAll)!!

@Suppress("UNCHECKED_CAST")
fun updateThreadContext(context: lwn, oldState: Any?): Any? {
    @Suppress("NAME_SHADOWING") var oldState = oldState
    if (oldState == null) {
        oldState = threadContextElements(context)
    }
    // A count of 0 yields the sentinel, which restore skips; an Int count builds an mjx filled by
    // the updateState fold; any other value is treated as one element and updated directly.
    if (oldState === 0) {
        return noThreadElements
    }
    if (oldState is Int) {
        val newState = mjx(context, oldState)
        return context.fold(newState, updateState)
    }
    return (oldState as ThreadContextElement<Any?>).updateThreadContext(context)
}

@Suppress("UNCHECKED_CAST")
fun restoreThreadContext(context: lwn, oldState: Any?) {
    if (oldState === noThreadElements) {
        return
    }
    if (oldState is mjx) {
        val state = oldState
        val elements = state.c
        val size = elements.size
        // Restore in reverse order of the update
        for (i in size - 1 downTo 0) {
            val element = elements[i]!!
            element.restoreThreadContext(context, state.b[i])
        }
        return
    }
    // Any other state is handed back to the element found by folding with findOne.
    val element = context.fold(null, findOne)
    (element as ThreadContextElement<Any?>).restoreThreadContext(context, oldState)
}
