package unnamed

/**
 * The alarm list's row factory (GastownAlarmFragment.rowFactory): it holds the providers of the
 * clock, the localized date names, the alarm date formats and the custom ringtones, which are asked
 * anew for each row. Moved out of WidgetStateStore, which held it as one of its constructors.
 */
class AlarmRowFactory(
    @JvmField val clockProvider: ktv,
    @JvmField val dateNameCacheProvider: ktv,
    @JvmField val pairSupplier: PairSupplier,
    @JvmField val ringtoneProvider: ktv
) {

    /** A header row: where the wake-up section of the list starts, or where it ends. */
    fun createWidgetManager(action: AlarmWakeAction): AlarmGridEntry {
        val gridDataSource = clockProvider.b() as Clock
        dateNameCacheProvider.b() as LocalizedDateNameCache
        pairSupplier.get()
        ringtoneProvider.b() as DefaultRingtone
        return AlarmGridEntry(gridDataSource, action)
    }
}
