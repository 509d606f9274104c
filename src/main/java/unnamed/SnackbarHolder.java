/*
 * Pairs a config with the object and the delayed runnable that SnackbarQueue creates for it.
 */
package unnamed;

import com.google.android.material.snackbar.Snackbar;

final class SnackbarHolder {
    public Snackbar snackbar;
    public final SnackbarConfig config;
    public Runnable pendingShow;

    public SnackbarHolder(SnackbarConfig config) {
        this.config = config;
    }
}
