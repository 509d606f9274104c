package unnamed

object cl {

    @JvmField
    val a: Int = 0

    // Instantiates the optional implementation by reflection; a missing one is ignored.
    init {
        try {
            @Suppress("UNCHECKED_CAST")
            val clazz = Class.forName("bhr") as Class<cm>
            // The instance is discarded; only its constructor's side effects matter.
            clazz.getDeclaredConstructor().newInstance()
        } catch (_: Exception) {
        }
    }
}
