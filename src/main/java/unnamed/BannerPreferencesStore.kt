package unnamed

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class BannerPreferencesStore(
    @JvmField val context: Context,
    dataStoreScope: CoroutineScope
) {
    companion object {
        @JvmField
        val logger: Logger2 = Logger2.create("com/android/deskclock/alarms/banner/AlarmBannerPreferences")
    }

    @JvmField
    val dataStore: DataStore<Preferences>

    init {
        // Unlike createDefaultDataStore, this store always has a corruption handler set: a
        // corrupt file is replaced by empty preferences, so every banner shows again.
        val corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() }
        val fileSource = { context.preferencesDataStoreFile("alarm_banner_preferences") }
        val migrations = emptyList<DataMigration<Preferences>>()
        // Add a job to the scope's context when it has none
        val storeContext = if (dataStoreScope.coroutineContext[Job] == null) dataStoreScope.coroutineContext + Job()
        else dataStoreScope.coroutineContext
        dataStore = PreferenceDataStoreFactory.create(corruptionHandler, migrations, CoroutineScope(storeContext), fileSource)
    }

    /**
     * Updates the stored preference of the given banner type, if it has one.
     */
    suspend fun updateBannerState(bannerType: BannerType) {
        // Banner types that return no key leave the store untouched.
        val key = BannerPreferences.getBannerPreferenceKey(bannerType) ?: return
        bannerType.name
        // The write happens inside dataStore.edit, so it goes through the store's own update
        // path: the dismissed banner's key is set to false.
        dataStore.edit { it[key] = false }
    }

    /**
     * Whether the banner of the given type may show: true until updateBannerState turned it off;
     * a banner type with no key always may.
     */
    suspend fun isBannerEnabled(bannerType: BannerType): Boolean {
        val key = BannerPreferences.getBannerPreferenceKey(bannerType) ?: return true
        return dataStore.data.first()[key] ?: true
    }
}
