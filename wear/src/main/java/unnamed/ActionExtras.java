package unnamed;

/**
 * The wearable options of a notification action (the flags that NotificationCompat's
 * Action.WearableExtender keeps under "android.wearable.EXTENSIONS"): the firing actions are
 * available offline and shown inline.
 */
public final class ActionExtras {
    static final int FLAG_AVAILABLE_OFFLINE = 0x1;
    static final int FLAG_HINT_DISPLAY_INLINE = 0x4;
    int flags;

    public void configure() {
        flags = FLAG_AVAILABLE_OFFLINE | FLAG_HINT_DISPLAY_INLINE;
    }
}
