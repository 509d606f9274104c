package unnamed;

/** A message from another node: its path, its payload (a DataMap's bytes) and its sender. */
public final class MessageEvent {
    public final String path;
    public final byte[] data;
    public final String sourceNodeId;

    public MessageEvent(String path, byte[] data, String sourceNodeId) {
        this.path = path;
        this.data = data;
        this.sourceNodeId = sourceNodeId;
    }
}
