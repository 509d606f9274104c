package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class BannerPreferencesStore(
    @JvmField val context: Context,
    dataStoreScope: CoroutineScope
) {
    companion object {
        @JvmField
        val logger: Logger2 = Logger2.forName("com/android/deskclock/alarms/banner/AlarmBannerPreferences")
    }

    @JvmField
    val dataStore: DataStoreHandle

    init {
        // Unlike createDefaultDataStore, this store always has a corruption handler set.
        val corruptionHandler = CorruptionFallback(IndexedFunction(17))
        val fileSource = OwnerLambda(this, 15)
        val migrations = emptyList<Any>()
        val storage = FileBackedStorage(PreferenceValueSerializer.instance, WrappingLambda(fileSource, 5))
        // Add a job to the scope's context when it has none
        val storeContext = if (dataStoreScope.coroutineContext[Job] == null) dataStoreScope.coroutineContext + Job()
        else dataStoreScope.coroutineContext
        val builder = StoreBuilder(storage, storeContext)
        builder.corruptionHandler = corruptionHandler
        builder.addMigrations(migrations)
        val store = builder.build()
        val wrapper = StoreWrapper(store)
        // The built store is wrapped twice before it is exposed as dataStore.
        dataStore = StoreWrapper(wrapper)
    }

    /**
     * Updates the stored preference of the given banner type, if it has one.
     */
    suspend fun updateBannerState(bannerType: BannerType) {
        // Banner types that return no key leave the store untouched.
        val key = bannerType.handleBannerDismissal() ?: return
        bannerType.name
        // The write happens inside dataStore.update, so it goes through the store's own update
        // path.
        dataStore.update(EditBlock(BannerStateUpdate(key, null, 0), null))
    }
}
