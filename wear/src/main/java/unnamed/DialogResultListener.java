package unnamed;

import android.app.Activity;

/** Hands a dialog's answer to the screen that shows it as that screen's result, and closes it. */
public final class DialogResultListener {
    private final Activity activity;

    public DialogResultListener(Activity activity) {
        this.activity = activity;
    }

    public void onDialogResult(int result) {
        activity.setResult(result);
        activity.finish();
    }
}
