// Stand-in for the binder channel's address of an Android service component, which can't be had here: it names the component, and the in-process weather stand-in serves under that name.
package unnamed;

import android.content.ComponentName;

public final class lhf {
    public final ComponentName component;

    private lhf(ComponentName component) {
        this.component = component;
    }

    public static lhf a(ComponentName component) {
        return new lhf(component);
    }

    public String name() {
        return this.component.flattenToString();
    }
}
