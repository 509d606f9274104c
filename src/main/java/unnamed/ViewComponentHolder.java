package unnamed;

import android.view.View;

/**
 * The component of one injected view: the app's component (appComponent) and the component of the
 * activity the view lives in (activityComponentSub), plus the view. Built by the view's ViewComponentKeeper.
 */
public final class ViewComponentHolder {
    public final AppGraph appComponent;
    public final ActivityGraph activityComponentSub;
    private final View view;

    public ViewComponentHolder(ActivityGraph activityComponentSub, View view) {
        this.appComponent = activityComponentSub.appGraph;
        this.activityComponentSub = activityComponentSub;
        this.view = view;
    }

    public final View view() {
        return this.view;
    }
}
