package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import java.io.File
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
        // Unlike createDefaultDataStore, this store always has a corruption handler set.
        val corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() }
        // The store's file lies in filesDir/datastore, named after the logger's class.
        val fileSource = { File(context.filesDir, "datastore/alarm_banner_preferences.preferences_pb") }
        val migrations = emptyList<androidx.datastore.core.DataMigration<Preferences>>()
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
        // The banner is turned off: its show_banner_ key is stored as false (verifyAndWait reads it).
        dataStore.edit { it[key] = false }
    }
}
