package unnamed;

import android.widget.PopupWindow;

/**
 * The weather permission tip on the alarm detail sheet went (PromoController's worldClockPromo
 * slot): the controller lets go of it and the dismissal is logged. Moved out of DismissListener2,
 * which held it as its case 0.
 */
final class WeatherPermissionTipDismissListener implements PopupWindow.OnDismissListener {
    private final Object target;

    WeatherPermissionTipDismissListener(PromoController target) {
        this.target = target;
    }

    @Override
    public final void onDismiss() {
                PromoController controller = (PromoController) target;
                controller.worldClockPromo = null;
                controller.eventTracker.logPromoDismissed(5);
    }
}
