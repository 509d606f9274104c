package unnamed

import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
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
     */
    private val lazyDispatcher = lazy { Dispatchers.IO }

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
        // await suspends until the background block finishes and rethrows its failure.
        val result = backgroundScope.async(getLazyDispatcher()) {
            // The banner may show unless its show_banner_ key was stored as false.
            val key = BannerPreferences.getBannerPreferenceKey(alarmItem)
            key == null || bannerPreferences.dataStore.data.first()[key] != false
        }.await() as Boolean
        if (!result) {
            BannerPreferencesStore.logger.atInfo().atMostEvery(5, TimeUnit.MINUTES).log("Banner %s is turned off", alarmItem)
        }
        return result
    }

    /**
     * Runs the initial task in the background scope, then reports the state.
     */
    open suspend fun initializeAsync() {
        // If the task throws, await rethrows it and the state update below is skipped.
        backgroundScope.async(getLazyDispatcher()) {
            // The banner is turned off in the store.
            bannerPreferences.updateBannerState(alarmItem)
        }.await()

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

    /**
     * The view model shows this controller's banner from now on (onStarted registers it); the
     * banner is worked out in the background and reported as not dismissed by the user.
     */
    fun start(viewModel: BannerViewModel) {
        onStarted(viewModel)
        backgroundScope.launch(getLazyDispatcher()) { onStateUpdated(runTask(), false) }
    }

    /** The view model no longer shows this controller's banner (onStopped unregisters it). */
    fun stop(viewModel: BannerViewModel) {
        onStopped(viewModel)
    }

}
