package unnamed;

import android.app.Activity;
import android.view.View;
import com.google.common.base.Preconditions;

/**
 * The component manager of an injected view: builds the view's component (a ViewComponentHolder
 * over the component of the activity found under the view's context, through any fragment context
 * wrapper) on first use. Views inject themselves from their constructors, so the view must be
 * created with its activity's (or its fragment's) context.
 */
public final class ViewComponentKeeper {
    private final View view;
    private final Object componentLock = new Object();
    private volatile ViewComponentHolder component;

    public ViewComponentKeeper(View view) {
        this.view = view;
    }

    /** The view's component, built on first use. */
    public final Object bZ() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = createComponent();
                }
            }
        }
        return this.component;
    }

    private ViewComponentHolder createComponent() {
        Activity activity = FragmentComponentKeeper.findActivity(this.view.getContext());
        Preconditions.checkState(activity instanceof HasComponent,
                "Hilt view must be attached to an injected Activity. Found: "
                        + (activity == null ? this.view.getContext().getClass() : activity.getClass()));
        Object parent = ((HasComponent) activity).bZ();
        Preconditions.checkState(parent instanceof ActivityGraph,
                "The activity's component is not an activity component: " + parent);
        return new ViewComponentHolder((ActivityGraph) parent, this.view);
    }
}
