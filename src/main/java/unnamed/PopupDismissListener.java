package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

/**
 * kind 0 clears the alarm promo and completes weather setup. kind 1 detaches a layout listener.
 * Any other kind logs a playback event.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    private final int kind;
    public final Object owner;
    public final Object payload;

    public PopupDismissListener(PromoController promoController, Object payload, int i) {
        this.kind = i;
        this.owner = promoController;
        this.payload = payload;
    }

    /**
     * Kind 1: popup is the view the popup hangs from (a spinner's drop-down), whose tree observer
     * holds the layout listener.
     * payload must be the same listener instance that was added to the view's tree observer, or
     * the removal has no effect.
     */
    public PopupDismissListener(View popup, ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener, int i) {
        this.kind = i;
        this.owner = popup;
        this.payload = onGlobalLayoutListener;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                ((PromoController) this.owner).eventTracker.logPlaybackEvent(25, (AlarmEventSource) this.payload, 0L);
                return;
            }
            // Removing the listener on dismiss keeps it from firing for a popup that is no longer
            // shown.
            ViewTreeObserver viewTreeObserver = ((View) this.owner).getViewTreeObserver();
            if (viewTreeObserver != null) {
                viewTreeObserver.removeGlobalOnLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) this.payload);
                return;
            }
            return;
        }
        ((PromoController) this.owner).alarmPromo = null;
        ((DataModel) this.payload).completeWeatherSetup();
    }
}
