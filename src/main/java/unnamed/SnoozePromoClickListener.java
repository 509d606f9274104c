package unnamed;

import android.view.View;

/**
 * A click on the snooze promo's tip (PromoController): the tip closes, and the click goes on to
 * the view it points at. Moved out of MultiClickListener, which held it as its kind 12.
 */
final class SnoozePromoClickListener implements View.OnClickListener {
    private final Object first;
    private final Object second;

    SnoozePromoClickListener(PromoController promoController, View view) {
        this.first = promoController;
        this.second = view;
    }

    @Override
    public final void onClick(View view) {
                // The click is passed on to the view only when dismissCoughPromo returns true.
                if (((PromoController) first).dismissCoughPromo()) {
                    ((View) second).callOnClick();
                    return;
                }
                return;
    }
}
