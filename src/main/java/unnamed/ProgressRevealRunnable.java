package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.CrossProfileApps;
import android.content.pm.PackageManager;
import android.hardware.display.ColorDisplayManager;
import android.os.UserManager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Shows a music provider section's progress view and starts its animation; split out of TimedTaskRunnable (type 13), which merged unrelated tasks.
 */
public final class ProgressRevealRunnable implements Runnable {
    public final Object target;

    public ProgressRevealRunnable(ProviderSectionViewHolder view) {
        this.target = view;
    }

    @Override
    public final void run() {
        ProviderSectionViewHolder view = (ProviderSectionViewHolder) target;
        // Made visible before the progress animation starts, so the first animated frame
        // is shown.
        view.progressView.setVisibility(View.VISIBLE);
        view.progressDrawable.start();
    }
}
