package unnamed;

/** A connected node (the phone) as the alarm and timer services message it. */
public final class WearNode {
    public final String id;
    public final String displayName;

    public WearNode(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }
}
