/*
 * Handles a click on one of two weather tips kept by a PromoController, chosen by kind: 9 the
 * stopwatch slot, 10 the world clock slot. If that tip is still showing, the click closes it,
 * empties its slot and starts the weather opt-in activity with a source tag; otherwise it does
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * A click on the weather brief promos of the tab screen (PromoController's tips): kind 9 the
 * stopwatch tab's promo, kind 10 the world clock's; each dismisses its tip and opens the weather
 * opt-in. Moved out of MultiClickListener, which held them as its kinds 9 and 10.
 */
public final class WeatherPromoClickListener implements View.OnClickListener {
    /**
     * Only 9 and 10 do anything; any other kind makes onClick a no-op.
     */
    private final int kind;
    public final Object first;
    /**
     * For kind 9 this is a View whose context starts the activity, for kind 10 the Context itself;
     * the casts in onClick depend on this.
     */
    public final Object second;

    public WeatherPromoClickListener(Object obj, Object obj2, int i) {
        kind = i;
        first = obj;
        second = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 9:
                PromoController promoController = (PromoController) this.first;
                TipPopup sharedHolder2 = promoController.stopwatchPromo;
                // A null slot or a hidden popup means the tip is already gone, so a repeated click
                // does nothing.
                if (sharedHolder2 != null && sharedHolder2.isPopupShowing()) {
                    View view2 = (View) this.second;
                    PromoController promoController2 = (PromoController) this.first;
                    // The listener is removed before dismissing so that closing the tip here does
                    // not also run the slot's own dismiss handling.
                    promoController2.stopwatchPromo.setOnDismissListener(null);
                    promoController2.stopwatchPromo.dismissPopup();
                    // Emptying the slot makes any later click fail the check above.
                    promoController2.stopwatchPromo = null;
                    // Only the stopwatch path records the promo as shown.
                    DataModel.INSTANCE.markWeatherBriefPromoShown();
                    Intent buildWeatherOptInIntent = ClockUtils.buildWeatherOptInIntent("CLOCK_WEATHER_BRIEF_PROMO");
                    Context context = view2.getContext();
                    context.startActivity(buildWeatherOptInIntent);
                    promoController2.eventTracker.logSnoozeEvent(3, 4);
                    return;
                }
                return;
            case 10:
                PromoController promoController3 = (PromoController) this.first;
                TipPopup sharedHolder3 = promoController3.worldClockPromo;
                if (sharedHolder3 != null && sharedHolder3.isPopupShowing()) {
                    Context context2 = (Context) second;
                    PromoController promoController4 = (PromoController) first;
                    promoController4.worldClockPromo.setOnDismissListener(null);
                    promoController4.worldClockPromo.dismissPopup();
                    promoController4.worldClockPromo = null;
                    Intent buildWeatherOptInIntent2 = ClockUtils.buildWeatherOptInIntent("CLOCK_WEATHER_BRIEF_ERROR_SETTING");
                    context2.startActivity(buildWeatherOptInIntent2);
                    promoController4.eventTracker.logSnoozeEvent(3, 5);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
