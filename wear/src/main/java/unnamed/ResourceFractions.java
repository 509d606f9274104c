package unnamed;

import android.content.res.Resources;

/** Reads a fraction resource (e.g. 10%) as a plain factor (0.1). */
public final class ResourceFractions {
    private ResourceFractions() {}

    public static float getFraction(Resources resources, int id) {
        return resources.getFraction(id, 1, 1);
    }
}
