package unnamed;

/** Acts on the messages of one path. */
public interface MessageHandler {
    void onMessageReceived(MessageEvent messageEvent);
}
