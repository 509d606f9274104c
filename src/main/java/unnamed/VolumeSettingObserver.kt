package unnamed

import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * LowVolumeBannerProvider's observer of the alarm volume setting: a change starts one update on
 * the lightweight scope (changes while it runs are taken in by it), which waits the debounce time
 * for the volume to settle, works the banner out again in the blocking context and reports it to
 * the listeners as not dismissed by the user.
 */
class VolumeSettingObserver(private val provider: LowVolumeBannerProvider) :
    ContentObserver(Handler(Looper.getMainLooper())) {

    override fun onChange(selfChange: Boolean) {
        if (provider.updateJob?.isActive == true) {
            return
        }
        val job = provider.lightweightScope.launch {
            delay(LowVolumeBannerProvider.debounceDuration.toMillis())
            val item = withContext(provider.blockingExecutor.asCoroutineDispatcher()) { provider.runTask() }
            provider.onStateUpdated(item, false)
        }
        provider.updateJob = job
        LowVolumeBannerProvider.runOnScope(job) { provider.updateJob = null }
    }
}
