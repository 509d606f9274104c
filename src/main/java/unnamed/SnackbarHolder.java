/*
 * Pairs a config with the object and the delayed runnable that SnackbarQueue creates for it.
 */
package unnamed;

final class SnackbarHolder {
    public drj snackbar;
    public final SnackbarConfig config;
    public Runnable pendingShow;

    public SnackbarHolder(SnackbarConfig config) {
        this.config = config;
    }
}
