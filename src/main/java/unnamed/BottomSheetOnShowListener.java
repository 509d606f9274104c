/*
 * On show, it looks up the dialog's sheet view, sizes its BottomSheetBehavior from the activity's
 * content-view height and sets a few behavior flags, all before the callback runs.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

// Configures the bottom sheet behavior of the dialog's sheet view when it is shown, then runs the callback.
public final class BottomSheetOnShowListener implements DialogInterface.OnShowListener {
    public final SheetDialog contentHost;
    public final Activity activity;
    public final Runnable callback;

    public BottomSheetOnShowListener(SheetDialog dialog, Activity activity, Runnable callback) {
        this.contentHost = dialog;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        BottomSheetBehavior behavior = BottomSheetBehavior.B(
                this.contentHost.findViewById(2131427761));
        Activity activity = this.activity;
        // The height is read at show time from the activity rather than the dialog, and is passed
        // as the third argument to BottomSheetSizing.sheetHeight.
        int maxHeight = activity.findViewById(android.R.id.content).getHeight();
        boolean isCompat = true;
        behavior.R(BottomSheetSizing.sheetHeight(activity, isCompat, maxHeight));
        behavior.J(3);
        behavior.v = true;
        behavior.I(true);
        // Runs last, so the callback sees a sheet that is already configured.
        this.callback.run();
    }
}
