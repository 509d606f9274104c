package unnamed;

import androidx.fragment.app.Fragment;
import javax.inject.Provider;

/**
 * The component of one fragment (the injected fragments' bases call it ApplicationComponent): the
 * app's component (appComponent) and the host activity's component (activityComponentSub), plus the
 * fragment it was made for. Built by the fragment's FragmentComponentKeeper; the bases read app-wide objects from
 * appComponent and activity-scoped ones from activityComponentSub.
 */
public final class ApplicationComponent {
    public final AppGraph appComponent;
    public final ActivityGraph activityComponentSub;
    private final Fragment fragment;
    /** Hands out the stopwatch page's time formatter (a new one per use) on the app context. */
    public final LapAdapterDependencies lapAdapterDependencies;
    /** The stopwatch page's keep-screen-on helper, one per page. */
    public final Provider screenWakeMixinProvider = this::screenWakeMixin;
    private ScreenWakeMixin screenWakeMixin;

    public ApplicationComponent(ActivityGraph activityComponentSub, Fragment fragment) {
        this.appComponent = activityComponentSub.appGraph;
        this.activityComponentSub = activityComponentSub;
        this.fragment = fragment;
        AppGraph appGraph = this.appComponent;
        this.lapAdapterDependencies = new LapAdapterDependencies(() -> appGraph.application,
                appGraph.localizedDateNameCacheProvider);
    }

    private synchronized ScreenWakeMixin screenWakeMixin() {
        if (this.screenWakeMixin == null) {
            this.screenWakeMixin = new ScreenWakeMixin(this.fragment,
                    (ScreenStateModel) this.appComponent.screenStateModelProvider.get(),
                    (StopwatchModel) this.appComponent.stopwatchModelProvider.get());
        }
        return this.screenWakeMixin;
    }

    public final Fragment fragment() {
        return this.fragment;
    }
}
