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

    /** A timer's time as shown: [-]h:mm:ss from one hour on, else [-]m:ss (below 0: the time since it fired). */
    public String format(long millis) {
        long seconds = Math.abs(millis) / 1000;
        String sign = millis <= -1000 ? "-" : "";
        if (seconds >= 3600) {
            return String.format(java.util.Locale.getDefault(), "%s%d:%02d:%02d", sign, seconds / 3600, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(java.util.Locale.getDefault(), "%s%d:%02d", sign, seconds / 60, seconds % 60);
    }
}
