package unnamed

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope

abstract class BannerController(
    @JvmField val alarmItem: BannerType,
    @JvmField val bannerPreferences: BannerPreferencesStore,
    @JvmField val backgroundScope: CoroutineScope
) {
    @Volatile
    @JvmField
    var lastResult: Boolean? = null

    /**
     * The dispatcher is resolved once, on first use, rather than when the controller is built.
     */
    private val lazyDispatcher = lazy(IndexedProvider(9))

    /**
     * Hook for subclasses; does nothing by default.
     */
    open fun onStarted(viewModel: BannerViewModel) {}

    /**
     * Hook for subclasses; does nothing by default.
     */
    open fun onStopped(viewModel: BannerViewModel) {}

    /**
     * Hook called with the state of the banner; does nothing by default.
     */
    open fun onStateUpdated(item: BannerItem?, initialized: Boolean) {}

    abstract suspend fun runTask(): BannerItem?

    /**
     * Runs the check in the background scope and awaits its result.
     */
    open suspend fun verifyAndWait(): Boolean {
        // await suspends until the background block finishes and rethrows its failure. A result
        // that is not a Boolean throws ClassCastException.
        val result = AsyncLauncher.launchAsync(
            backgroundScope,
            getLazyDispatcher(),
            IndexedSuspendBlock(this, null, 12, null)
        ).await() as Boolean
        if (!result) {
            alarmItem.toString()
            ArgumentChecks.checkPresent(TimeUnit.MINUTES, "time unit")
        }
        return result
    }

    /**
     * Runs the initial task in the background scope, then reports the state.
     */
    open suspend fun initializeAsync() {
        // If the task throws, await rethrows it and the state update below is skipped.
        AsyncLauncher.launchAsync(
            backgroundScope,
            getLazyDispatcher(),
            IndexedSuspendBlock(this, null, 11)
        ).await()

        // This is reported only after the initial task completes, with no item and initialized set
        // to true.
        onStateUpdated(null as BannerItem?, true)
    }

    /**
     * Returns the lazyDispatcher instance.
     */
    private fun getLazyDispatcher(): BannerWorkContext {
        return lazyDispatcher.value as BannerWorkContext
    }

}
