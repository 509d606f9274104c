package unnamed

/**
 * The banner view model's controllers (BannerViewModel.getBanners, made once on first use): the
 * values of the controller map its dataSource provides. Moved out of LazyProvider, which held it
 * as its index 0.
 */
class BannerControllerList(@JvmField val source: Any) : () -> Any? {
    override fun invoke(): Any? {
        return (
            // Controllers come out in the order set by IndexedComparator(8), not the map's own
            // iteration order.
            ((source as BannerViewModel).dataSource.get() as Map<*, *>).entries
                .sortedWith(compareBy { (it.value as BannerController).alarmItem.code })
                .map { it.value as BannerController }
        )
    }
}
