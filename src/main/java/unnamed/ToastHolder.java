package unnamed;

import android.widget.Toast;

/**
 * Statically holds a reference to a toast.
 */
public final class ToastHolder {
    /**
     * One static slot shared by every caller; assigning it replaces the previous toast reference.
     */
    public static Toast toast;
}
