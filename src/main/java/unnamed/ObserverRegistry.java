package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The LifecycleListeners of one activity. An observer added after a step has passed is brought up
 * to the activity's current state at once (a listener added in onCreate after super.onCreate
 * still gets its onCreate call), so every observer sees the steps in order.
 */
public final class ObserverRegistry {
    private static final int INITIALIZED = 0;
    private static final int CREATED = 1;
    private static final int STARTED = 2;
    private static final int RESUMED = 3;

    private final List<LifecycleListener> observers = new ArrayList<>();
    private int state = INITIALIZED;
    private boolean attached;

    public final void addObserver(LifecycleListener observer) {
        ThreadUtils.assertMainThread();
        if (this.observers.contains(observer)) {
            return;
        }
        this.observers.add(observer);
        if (this.state >= CREATED) {
            observer.onCreate();
        }
        if (this.attached) {
            observer.register();
        }
        if (this.state >= STARTED) {
            observer.onStart();
        }
        if (this.state >= RESUMED) {
            observer.onResume();
        }
    }

    public final void removeObserver(LifecycleListener observer) {
        ThreadUtils.assertMainThread();
        this.observers.remove(observer);
    }

    final void onCreate() {
        this.state = CREATED;
        for (LifecycleListener observer : copy()) {
            observer.onCreate();
        }
    }

    final void onStart() {
        this.state = STARTED;
        for (LifecycleListener observer : copy()) {
            observer.onStart();
        }
    }

    final void onResume() {
        this.state = RESUMED;
        for (LifecycleListener observer : copy()) {
            observer.onResume();
        }
    }

    final void onPause() {
        this.state = STARTED;
        for (LifecycleListener observer : copy()) {
            observer.onPause();
        }
    }

    final void onStop() {
        this.state = CREATED;
        for (LifecycleListener observer : copy()) {
            observer.onStop();
        }
    }

    final void onDestroy() {
        this.state = INITIALIZED;
        for (LifecycleListener observer : copy()) {
            observer.onDestroy();
        }
        this.observers.clear();
    }

    final void register() {
        this.attached = true;
        for (LifecycleListener observer : copy()) {
            observer.register();
        }
    }

    final void unregister() {
        this.attached = false;
        for (LifecycleListener observer : copy()) {
            observer.unregister();
        }
    }

    // Observers may add or remove observers while being called.
    private List<LifecycleListener> copy() {
        return new ArrayList<>(this.observers);
    }
}
