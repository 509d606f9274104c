package unnamed;

import android.app.Activity;
import dagger.internal.Factory;

/**
 * The activity component's binding of its own activity: get() hands out the activity the component
 * was made for, so activity-scoped factories can build objects that need it.
 */
public final class ActivityProvider implements Factory {
    private final ActivityGraph activityComponent;

    public ActivityProvider(ActivityGraph activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final Activity get() {
        return this.activityComponent.activity();
    }
}
