package unnamed

import android.database.ContentObserver

/**
 * Watches the alarm volume setting for LowVolumeBannerProvider while a banner listener is
 * registered. With no handler, onChange comes on a binder thread; the provider debounces the
 * change and re-evaluates the banner in its own scope.
 */
class VolumeSettingObserver(private val provider: LowVolumeBannerProvider) : ContentObserver(null) {
    override fun onChange(selfChange: Boolean) {
        provider.onVolumeChanged()
    }
}
