package unnamed

import com.google.common.flogger.GoogleLogger
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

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
     * The preference store's reads and writes are I/O.
     */
    private val lazyDispatcher = lazy<CoroutineContext> { Dispatchers.IO }

    /**
     * Starts the banner for [viewModel]: the subclass registers it (onStarted), then the banner's
     * state is worked out in the background scope and reported to it.
     */
    fun start(viewModel: BannerViewModel) {
        onStarted(viewModel)
        backgroundScope.launch { refreshAsync() }
    }

    /** Stops the banner for [viewModel]: the subclass unregisters it (onStopped). */
    fun stop(viewModel: BannerViewModel) {
        onStopped(viewModel)
    }

    /**
     * Runs the banner's check and reports its item, null when no banner is due.
     */
    open suspend fun refreshAsync() {
        onStateUpdated(runTask(), false)
    }

    /** Runs [refreshAsync] in [scope] (a settings observer's change, PreferenceObserver). */
    fun refreshIn(scope: CoroutineScope) {
        scope.launch { refreshAsync() }
    }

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
        val result = backgroundScope.async(
            getLazyDispatcher()
        ) { bannerPreferences.isBannerEnabled(alarmItem) }.await() as Boolean
        lastResult = result
        if (!result) {
            alarmItem.toString()
            logger.atInfo().atMostEvery(1, TimeUnit.MINUTES).log("Banner %s is turned off", alarmItem.toString())
        }
        return result
    }

    /**
     * Turns the banner off in the preference store (the user dismissed it) in the background
     * scope, then reports the state.
     */
    open suspend fun initializeAsync() {
        // If the task throws, await rethrows it and the state update below is skipped.
        backgroundScope.async(
            getLazyDispatcher()
        ) { bannerPreferences.updateBannerState(alarmItem) }.await()

        // This is reported only after the initial task completes, with no item and initialized set
        // to true.
        onStateUpdated(null as BannerItem?, true)
    }

    /**
     * Returns the lazyDispatcher instance.
     */
    private fun getLazyDispatcher(): CoroutineContext {
        return lazyDispatcher.value
    }

    companion object {
        private val logger: GoogleLogger =
            GoogleLogger.forEnclosingClass()
    }

}
