package unnamed;

import android.view.Menu;
import android.view.MenuItem;

/**
 * An options-menu entry of the tab screen that brings a bedtime card back: shown while the bedtime
 * tab is selected, bedtime is on and the card is not on the bedtime screen; choosing it puts the
 * card back.
 */
public final class CardEntry implements MenuItemController {
    private final BedtimeCardType card;
    private final BedtimeModelImpl bedtimeModel;

    public CardEntry(BedtimeCardType card, BedtimeModelImpl bedtimeModel) {
        this.card = card;
        this.bedtimeModel = bedtimeModel;
    }

    @Override
    public final int getItemId() {
        return this.card.viewId;
    }

    @Override
    public final void addToMenu(Menu menu) {
        // After the settings entry (65536), before help and bug report (131072).
        menu.add(0, this.card.viewId, 65537 + this.card.ordinal(), this.card.titleRes)
                .setShowAsAction(0);
    }

    @Override
    public final void onItemSelected(MenuItem item) {
        ClockRegistry registry = ClockRegistry.INSTANCE;
        item.setVisible(registry.getSelectedTab() == TabType.BEDTIME
                && this.bedtimeModel.getSettings().bedtimeEnabled
                && !registry.isCardSelected(this.card));
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void performAction() {
        ClockRegistry.INSTANCE.setCardEnabled(this.card, true);
    }
}
