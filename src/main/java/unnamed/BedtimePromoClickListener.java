package unnamed;

import android.view.View;

/**
 * A click on the bedtime promo's tip (PromoController.showPromoCard): the bedtime tab is selected,
 * with the promo's interaction as the source, and the tip goes. Moved out of MultiClickListener,
 * which held it as its kind 11; the tab is selected on the UI data model, ClockRegistry.
 */
final class BedtimePromoClickListener implements View.OnClickListener {
    private final Object first;
    private final Object second;

    BedtimePromoClickListener(PromoController promoController, InteractionType interactionType) {
        this.second = promoController;
        this.first = interactionType;
    }

    @Override
    public final void onClick(View view) {
                ClockRegistry.INSTANCE.selectTab(TabType.BEDTIME, (InteractionType) first);
                ((PromoController) second).bedtimePromo.dismissPopup();
                return;
    }
}
