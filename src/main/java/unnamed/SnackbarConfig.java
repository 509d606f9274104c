/*
 * Holds the settings for one snackbar entry; callers fill it in, and SnackbarQueue reads it when
 * the entry is shown.
 */
package unnamed;

import android.view.View;

public final class SnackbarConfig {
    public int backgroundColor;
    public final CharSequence text;
    public String label;
    public int durationMillis;
    public long delayMillis;
    public View.OnClickListener action;
    public int actionTextRes;
    public int textColor;
    /** The action text's color; 0 keeps the theme's. */
    public int actionColor;
    /**
     * Type 1 is what isIndefinite tests. SnackbarQueue sets it on the entries it builds and drops
     * pending entries of that type on each result.
     */
    public int type = 2;

    public SnackbarConfig(CharSequence text) {
        this.text = text;
        this.durationMillis = -1;
    }

    public final void setDurationSeconds(int duration) {
        // Positive values are seconds, so 10 becomes 10000 ms. Zero and negative values pass
        // through unchanged, such as the -1 set by the constructor.
        this.durationMillis = (int) (duration > 0 ? duration * 1000L : duration);
    }

    public final void setAction(int textRes, View.OnClickListener listener) {
        this.actionTextRes = textRes;
        this.action = listener;
    }

    final boolean isIndefinite() {
        return type == 1;
    }

    public final void useDefaultDelay() {
        delayMillis = 1000L;
    }
}
