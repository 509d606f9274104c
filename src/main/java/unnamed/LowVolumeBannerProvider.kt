package unnamed

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.net.Uri
import android.provider.Settings
import androidx.annotation.VisibleForTesting
import com.google.common.flogger.GoogleLogger
import java.time.Duration
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Controls the low-alarm-volume banner. Listeners are BannerViewModels, and the volume setting is
 * observed only while at least one listener is registered.
 */
class LowVolumeBannerProvider(
    @JvmField @VisibleForTesting val context: Context,
    bannerPreferences: BannerPreferencesStore,
    backgroundScope: CoroutineScope,
    val blockingScope: CoroutineScope,
    val blockingExecutor: Executor,
    val lightweightScope: CoroutineScope,
    val clock: Clock,
    private val clearcutEventTracker: ClearcutEventTrackerImpl
) :
    BannerController(
        BannerType.SILENT_SETTING_LOW_VOLUME,
        bannerPreferences,
        backgroundScope
    ) {
    @get:VisibleForTesting
    @Volatile
    var updateJob: Job? = null

    /**
     * Volatile because a click handler writes it while runTask reads it on another thread. Once
     * set, runTask returns null, so no banner is produced again.
     */
    @Volatile @JvmField var dismissed = false

    /**
     * Copy-on-write, so onStateUpdated can iterate while listeners are added or removed
     * concurrently.
     */
    private val listeners: MutableSet<BannerViewModel> = CopyOnWriteArraySet()

    private val contentObserver: ContentObserver = VolumeSettingObserver(this)

    /** It's ok to return null if this couldn't be instantiated. */
    val audioManager: AudioManager? =
        try {
            // A failure here leaves audioManager null. runTask then produces no banner instead of
            // throwing.
            context.getSystemService(AudioManager::class.java)
        } catch (e: Exception) {
            LOGGER.atWarning().withCause(e).log("AudioManager is unavailable")
            null
        }

    val bannerState by lazy { BannerItem.COMPARATOR }

    override suspend fun runTask(): BannerItem? {
        if (dismissed) {
            return null
        }
        val audioManager = audioManager ?: return null
        // The banner appears only at or below a tenth of three times the max alarm volume. For a
        // max of 7 that is 21 / 10 = 2 in integer division, so volumes 0 to 2 qualify.
        val maxVolume = 3 * audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM)
        val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM)
        if (currentVolume > maxVolume / 10) {
            return null
        }
        return if (verifyAndWait()) {
            IncreaseAlarmVolumeBannerItem(this, clearcutEventTracker)
        } else {
            null
        }
    }

    override fun onStateUpdated(bannerItem: BannerItem?, refresh: Boolean) {
        for (listener in listeners) {
            listener.setBanner(BannerType.SILENT_SETTING_LOW_VOLUME, bannerItem, refresh)
        }
    }

    override fun onStarted(listener: BannerViewModel) {
        // Register only for the first listener so the observer is never added twice through this
        // path.
        if (listeners.isEmpty()) {
            val volumeSettingUri: Uri =
                Uri.withAppendedPath(Settings.System.CONTENT_URI, "volume_alarm_speaker")
            context
                .contentResolver
                .registerContentObserver(volumeSettingUri, false, contentObserver)
        }
        listeners.add(listener)
    }

    override fun onStopped(listener: BannerViewModel) {
        listeners.remove(listener)
        // Unregister once the last listener leaves, pairing with the registration in onStarted.
        if (listeners.isEmpty()) {
            context.contentResolver.unregisterContentObserver(contentObserver)
        }
    }

    companion object {
        val LOGGER: GoogleLogger =
            GoogleLogger.forInjectedClassName(
                "com/android/deskclock/settings/silentsetting/lowvolume/LowVolumeBannerProvider"
            )

        @VisibleForTesting
        val debounceDuration: Duration = Duration.ofMillis(550)
        @VisibleForTesting val pollInterval: Duration = Duration.ofSeconds(1)

        /** Runs [completion] once [job] has completed. */
        @JvmStatic
        fun runOnScope(job: Job, completion: () -> Unit) {
            // invokeOnCompletion fires for normal completion, cancellation and failure alike, so
            // completion runs in every case.
            job.invokeOnCompletion { completion() }
        }
    }
}
