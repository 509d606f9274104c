package unnamed
import javax.inject.Provider

/**
 * The alarm list's row factory (GastownAlarmFragment.rowFactory): it holds the providers of the
 * clock, the localized date names, the alarm date formats and the custom ringtones, which are asked
 * anew for each row. Moved out of WidgetStateStore, which held it as one of its constructors.
 */
class AlarmRowFactory(
    @JvmField val clockProvider: Provider<Any>,
    @JvmField val dateNameCacheProvider: Provider<Any>,
    @JvmField val pairSupplier: PairSupplier,
    @JvmField val ringtoneProvider: Provider<Any>
) {

    /** A header row: where the wake-up section of the list starts, or where it ends. */
    fun createWidgetManager(action: AlarmWakeAction): AlarmGridEntry {
        val gridDataSource = clockProvider.get() as Clock
        dateNameCacheProvider.get() as LocalizedDateNameCache
        pairSupplier.get()
        ringtoneProvider.get() as DefaultRingtone
        return AlarmGridEntry(gridDataSource, action)
    }
}
