package unnamed

/**
 * Flow collector that applies the per-value step selected by [stateAttribute]
 * before passing values on to [continuation].
 */
internal class SettingFlowContinuation(
    @JvmField val continuation: mfw<Any?>,
    @JvmField val operand: Any?,
    private val stateAttribute: Int,
) : mfw<Any?> {

    /**
     * Swaps the arguments so the action lands in operand; branches 3 and 4 expect a suspend lambda
     * there.
     */
    constructor(
        action: suspend (Any?) -> Any?,
        continuation: mfw<Any?>,
        stateAttribute: Int,
    ) : this(continuation, action, stateAttribute)

    override suspend fun de(value: Any?) {
        when (stateAttribute) {
            0 -> {
                // Loads the entry and forwards it only when the filter accepts it.
                var entry = (value as EntrySource).load()
                if (entry == null || !(operand as EntryFilter).accepts(entry)) {
                    entry = null
                }
                if (entry != null) {
                    continuation.de(entry)
                }
            }

            1 -> {
                // Reads the stored flag, treating a missing value as true.
                var stored: Any? = (value as arh).a[operand]
                // A stored byte array is copied before use, so later changes to the copy leave the
                // stored one untouched.
                if (stored is ByteArray) {
                    stored = stored.copyOf()
                }
                // A missing key gives true; any non-null value other than a Boolean makes this
                // cast throw.
                val enabled = stored as Boolean?
                    ?: true
                continuation.de(enabled)
            }

            2 -> {
                try {
                    continuation.de(value)
                } catch (e: Throwable) {
                    // Records that the failure came from downstream.
                    (operand as lyz<Throwable?>).a = e
                    // Rethrown so the failure still ends the flow after it is recorded.
                    throw e
                }
            }

            3 -> {
                // Stops the upstream once the predicate rejects a value.
                if (!((operand as suspend (Any?) -> Any?)(value) as Boolean)) {
                    // The mhb carries this collector, so the catching side can match it to its own
                    // holder.
                    throw mhb(this)
                }
                continuation.de(value)
            }

            else -> {
                // Runs the action for each value before emitting it.
                (operand as suspend (Any?) -> Any?)(value)
                continuation.de(value)
            }
        }
    }
}
