/*
 * Collects the upstream [collector] into a downstream through one operator chosen by
 * [stateAttribute], with [flag] as its argument. Modes 0, 1, 5 and the default wrap the downstream
 * in a SettingFlowContinuation (5 maps to its mode 3 and the default to 4). Modes 2 and 3 call
 * [flag] after or before the upstream collection.
 */
package unnamed

import kotlin.coroutines.coroutineContext

/**
 * Flow that collects [collector] through the operator selected by [stateAttribute],
 * with [flag] as the operator's argument.
 */
internal class FlowTransformCollector(
    @JvmField val collector: mfv<Any?>,
    @JvmField val flag: Any?,
    private val stateAttribute: Int
) : mfv<Any?> {

    /**
     * Takes the action first and stores it as [flag]; only the argument order differs from the
     * primary constructor.
     */
    constructor(
        action: suspend (Any?) -> Any?,
        collector: mfv<Any?>,
        stateAttribute: Int
    ) : this(collector, action, stateAttribute)

    override suspend fun a(result: mfw<Any?>) {
        when (stateAttribute) {
            0 -> {
                val holder = SettingFlowContinuation(result, flag, 0)

                collector.a(holder)
            }

            1 -> {
                val holder = SettingFlowContinuation(result, flag, 1)

                collector.a(holder)
            }

            2 -> {
                // Runs the completion action after the upstream finishes or fails.
                try {
                    collector.a(result)
                } catch (e: Throwable) {
                    // On upstream failure the action and the throwable go to liu.F, then the same
                    // exception is rethrown, so the collection still fails.
                    liu.F(mha(e), flag as suspend (mfw<Any?>, Throwable?) -> Any?, e)
                    throw e
                }
                val safeCollector = mht(result, coroutineContext)
                // Reached only when the upstream completes normally, so the action gets a null
                // cause.
                try {
                    (flag as suspend (mfw<Any?>, Throwable?) -> Any?)(safeCollector, null)
                } finally {
                    // h() is in a finally block, so it runs even when the action throws.
                    safeCollector.h()
                }
            }

            3 -> {
                // Runs the start action before collecting the upstream.
                val safeCollector = mht(result, coroutineContext)
                try {
                    (flag as suspend (mfw<Any?>) -> Any?)(safeCollector)
                } finally {
                    safeCollector.h()
                }
                // The upstream starts only after the start action returns; if that action throws,
                // it never starts.
                collector.a(result)
            }

            4 -> {
                collector.a(mgh(lyx(0), result, flag as suspend (Any?) -> Any?, 0))
            }

            5 -> {
                // Collects until the predicate rejects a value.
                val holder = SettingFlowContinuation(flag as suspend (Any?) -> Any?, result, 3)
                try {
                    collector.a(holder)
                } catch (e: mhb) {
                    liu.A(e, holder)
                    lzb.j(coroutineContext)
                }
            }

            else -> {
                // Any other mode number lands here and maps to continuation mode 4, which runs
                // [flag] on each value before forwarding it.
                val holder = SettingFlowContinuation(result, flag, 4)

                collector.a(holder)
            }
        }
    }
}
