package unnamed;

/**
 * An object that follows the lifecycle of the activity it was added to (through the activity's
 * ObserverRegistry). Each method is called after the activity's own step of the same name;
 * register() when the activity's window is attached and unregister() when it is detached. An
 * observer implements only the steps it needs.
 */
public interface LifecycleListener {
    default void onCreate() {
    }

    default void onStart() {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    default void onStop() {
    }

    default void onDestroy() {
    }

    default void register() {
    }

    default void unregister() {
    }
}
