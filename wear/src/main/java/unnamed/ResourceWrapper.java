package unnamed;

import android.content.res.Resources;

/** The resources the presenters write their texts with. */
public final class ResourceWrapper {
    public final Resources resources;

    public ResourceWrapper(Resources resources) {
        this.resources = resources;
    }

    public String getString(int id, Object... args) {
        return resources.getString(id, args);
    }

    public String getQuantityString(int id, int quantity, Object... args) {
        return resources.getQuantityString(id, quantity, args);
    }
}
