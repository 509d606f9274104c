package unnamed;

/** The tag an ongoing notification is posted under (with its id). */
public final class NotificationTag {
    public final String tag;

    public NotificationTag(String tag) {
        this.tag = tag;
    }
}
