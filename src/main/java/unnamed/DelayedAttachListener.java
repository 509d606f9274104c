/*
 * Each time the watched view attaches to a window, posts a BannerFocusTask for that view 500 ms
 * later. Detaching from the window does nothing.
 */
package unnamed;

import android.view.View;

public final class DelayedAttachListener implements View.OnAttachStateChangeListener {

    public static final int VIEW_TYPE = 0;

    public DelayedAttachListener(AlarmNotificationViewHolder holder) {
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View v) {
        v.postDelayed(new BannerFocusTask(v), 500L);
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View v) {
    }
}
