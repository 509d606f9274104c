package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The component of one fragment (the injected fragments' bases call it ApplicationComponent): the
 * app's component (appComponent) and the host activity's component (activityComponentSub), plus the
 * fragment it was made for. Built by the fragment's ksj; the bases read app-wide objects from
 * appComponent and activity-scoped ones from activityComponentSub.
 */
public final class ApplicationComponent {
    public final AppGraph appComponent;
    public final ActivityGraph activityComponentSub;
    private final Fragment fragment;

    public ApplicationComponent(ActivityGraph activityComponentSub, Fragment fragment) {
        this.appComponent = activityComponentSub.appGraph;
        this.activityComponentSub = activityComponentSub;
        this.fragment = fragment;
    }

    public final Fragment fragment() {
        return this.fragment;
    }
}
