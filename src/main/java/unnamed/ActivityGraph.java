package unnamed;

import android.app.Activity;

/**
 * The component of one activity: the app's component (appGraph) plus the activity it was made
 * for. The injectors read the app-wide objects from appGraph and the activity from here.
 */
public final class ActivityGraph {
    public final AppGraph appGraph;
    private final Activity activity;
    /** The fold and layout-direction state of the activity, one per activity. */
    public final ktv layoutDirectionTrackerProvider = this::layoutDirectionTracker;
    /** The entries of the activity's options menu, one handler per activity. */
    public final ktv menuHandlerProvider = this::menuHandler;
    private LayoutDirectionTracker layoutDirectionTracker;
    private OptionsMenuHandler menuHandler;

    public ActivityGraph(AppGraph appGraph, Activity activity) {
        this.appGraph = appGraph;
        this.activity = activity;
        UiRegistryInitializer.ensureInitialized(appGraph);
    }

    public final Activity activity() {
        return this.activity;
    }

    /** The holder of the activity this component was made for: the component itself. */
    public final ActivityGraph activityHolder() {
        return this;
    }

    public final synchronized LayoutDirectionTracker layoutDirectionTracker() {
        if (this.layoutDirectionTracker == null) {
            this.layoutDirectionTracker = new LayoutDirectionTracker(this.activity);
        }
        return this.layoutDirectionTracker;
    }

    public final synchronized OptionsMenuHandler menuHandler() {
        if (this.menuHandler == null) {
            this.menuHandler = new OptionsMenuHandler();
        }
        return this.menuHandler;
    }
}
