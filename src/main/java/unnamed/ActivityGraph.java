package unnamed;

import android.app.Activity;

/**
 * The component of one activity: the app's component (appGraph) plus the activity it was made
 * for. The injectors read the app-wide objects from appGraph and the activity from here.
 */
public final class ActivityGraph {
    public final AppGraph appGraph;
    private final Activity activity;

    public ActivityGraph(AppGraph appGraph, Activity activity) {
        this.appGraph = appGraph;
        this.activity = activity;
    }

    public final Activity activity() {
        return this.activity;
    }
}
