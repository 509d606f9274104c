package unnamed;

import android.widget.PopupWindow;

/**
 * The snooze promo's tip went (PromoController): the controller lets go of it and the promo flags
 * are cleared, so it is not offered again. Moved out of DismissListener2, which held it as its
 * case 5.
 */
final class SnoozePromoDismissListener implements PopupWindow.OnDismissListener {
    private final Object target;

    SnoozePromoDismissListener(PromoController target) {
        this.target = target;
    }

    @Override
    public final void onDismiss() {
                ((PromoController) target).snoozePromo = null;
                DataModel.INSTANCE.clearPromoFlags();
    }
}
