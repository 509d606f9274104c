package unnamed;

import android.widget.PopupWindow;

/**
 * The weather brief promo on the alarm detail sheet went (PromoController's stopwatchPromo slot):
 * the controller lets go of it, the promo counts as seen and the dismissal is logged. Moved out of
 * DismissListener2, which held it as its case 4.
 */
final class WeatherBriefPromoDismissListener implements PopupWindow.OnDismissListener {
    private final Object target;

    WeatherBriefPromoDismissListener(PromoController target) {
        this.target = target;
    }

    @Override
    public final void onDismiss() {
                PromoController controller = (PromoController) target;
                controller.stopwatchPromo = null;
                DataModel.INSTANCE.markWeatherBriefPromoShown();
                controller.eventTracker.logPromoDismissed(4);
    }
}
