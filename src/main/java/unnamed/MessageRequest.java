/*
 * Holds a snackbar message that is built up field by field after the text is given. toConfig then
 * copies the text, timing, colors and action into a SnackbarConfig; style and dismissCallback are
 * not copied.
 */
package unnamed;

import android.view.View;

public final class MessageRequest {

    public final CharSequence text;
    public final SnackbarStyle style;
    /**
     * Stays -1 until setDurationSeconds runs; toConfig passes it on unchanged as the config's
     * duration.
     */
    public int timeoutMillis = -1;
    public long durationMillis;
    public int actionLabel;
    public View.OnClickListener actionListener;
    public int backgroundColor;
    public int textColor;
    public int actionColor;
    public Runnable dismissCallback;

    public MessageRequest(CharSequence text) {
        super();
        // Every request starts with NORMAL, and nothing here changes it.
        this.style = SnackbarStyle.NORMAL;
        this.text = text;
    }

    public final void setAction(int label, View.OnClickListener listener) {
        this.actionLabel = label;
        this.actionListener = listener;
    }

    public final void setDurationSeconds(int durationInSeconds) {
        // Positive seconds are multiplied as a long and then cast to int, so 4 gives 4000. Zero
        // and negative values such as -1 are stored as they are.
        this.timeoutMillis = durationInSeconds > 0 ? (int)((long)durationInSeconds * 1000L) : durationInSeconds;
    }

    /**
     * The request in the snackbar queue's form: timeoutMillis is the snackbar's duration and
     * durationMillis the delay before it shows.
     */
    public final SnackbarConfig toConfig() {
        SnackbarConfig config = new SnackbarConfig(this.text);
        config.durationMillis = this.timeoutMillis;
        config.delayMillis = this.durationMillis;
        config.backgroundColor = this.backgroundColor;
        config.textColor = this.textColor;
        config.actionColor = this.actionColor;
        config.setAction(this.actionLabel, this.actionListener);
        return config;
    }
}
