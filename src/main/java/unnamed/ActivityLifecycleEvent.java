/*
 * Declares a closed set of four lifecycle event constants. The constructor is private, so only
 * these instances exist and comparing by identity is enough. toString returns the stored label.
 */
package unnamed;

// Lifecycle event types.
@Deprecated
public final class ActivityLifecycleEvent {

    public static final ActivityLifecycleEvent START = new ActivityLifecycleEvent("Start");

    public static final ActivityLifecycleEvent SHOW = new ActivityLifecycleEvent("Show");

    public static final ActivityLifecycleEvent PAUSE = new ActivityLifecycleEvent("Pause");

    public static final ActivityLifecycleEvent CREATE = new ActivityLifecycleEvent("Create");


    public final String label;

    private ActivityLifecycleEvent(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }


}
