package unnamed;

/** The base of the watch's receivers that run at a locked boot (injected at the start of onReceive). */
public abstract class BaseBroadcastReceiver extends BaseReceiver {
}
