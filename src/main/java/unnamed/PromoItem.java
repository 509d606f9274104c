package unnamed;

/**
 * A view of the music promo (MusicAlertPromo.promoItems) that is told when the promo's state
 * changes so it can show or hide the promo.
 */
public interface PromoItem {
    /** The music providers changed: the promo text is rebuilt on the next read. */
    void refresh();

    /** The promo was dismissed for good. */
    void dismiss();

    /** The promo was shown on the timers tab. */
    void onTimerPromoShown();

    /** The promo was shown on the alarms tab. */
    void onAlarmPromoShown();
}
