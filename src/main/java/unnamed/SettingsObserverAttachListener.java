/*
 * Ties a content observer to a view's attachment. While the view is attached, the observer watches
 * the system settings table and the uris under it, and it is unregistered on detach so it does not
 * outlive the view.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.provider.Settings;
import android.view.View;

public final class SettingsObserverAttachListener implements View.OnAttachStateChangeListener {
    final Context context;
    final ContentObserver observer;

    public SettingsObserverAttachListener(Context context, ContentObserver observer) {
        this.context = context;
        this.observer = observer;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, observer);
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        context.getContentResolver().unregisterContentObserver(observer);
    }
}
