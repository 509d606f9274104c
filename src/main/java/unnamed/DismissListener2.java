/*
 * Routes a popup window's dismissal to one of several targets, chosen by the integer passed at
 * construction. Each case casts the stored target to the type that case expects, then clears a
 * promo field, logs, releases, or forwards the event.
 */
package unnamed;

import android.widget.PopupWindow;

public final class DismissListener2 implements PopupWindow.OnDismissListener {
    /**
     * Kept as Object so one listener class serves every case; the type it must have depends on
     * caseId.
     */
    public final Object target;
    private final int caseId;

    public DismissListener2(PopupHelper target, int k) {
        this.caseId = k;
        this.target = target;
    }

    public DismissListener2(Object target, int k) {
        this.caseId = k;
        this.target = target;
    }

    @Override
    public final void onDismiss() {
        // Values without a case of their own, including 0, 4, 5 and negatives, fall to default, so
        // their target must be a PopupDismissHandler or the cast throws ClassCastException.
        switch (caseId) {
            // Case 0, the weather permission tip's, is WeatherPermissionTipDismissListener.

            case 1:
                ((PopupHelper) target).handleDismiss();
                break;

            // Clearing the controller's field drops its reference to the dismissed digital clock
            // promo.
            case 2:
                ((PromoController) target).digitalClockPromo = null;
                break;

            case 3:
                ((PromoController) target).sleepPromo = null;
                break;

            // Case 4, the weather brief promo's, is WeatherBriefPromoDismissListener.

            // Case 5, the snooze promo's, is SnoozePromoDismissListener.
            case 6: {
                PromoController controller = (PromoController) target;
                controller.timerPromo = null;
                controller.metrics.logPromoDismissed(3);
                break;
            }

            case 7:
                ((PromoController) target).clockPromo = null;
                DataModel.INSTANCE.markPrivacyPromoShown();
                break;

            case 8: {
                CardPopup card = (CardPopup) target;
                // The dismissal is logged only while the card is both active and visible; release
                // runs either way.
                if (card.active && card.visible) {
                    card.logger.log(card.source, 3);
                }
                card.release();
                break;
            }

            default: {
                PopupDismissHandler holder = (PopupDismissHandler) target;
                // The callback receives null for a dismissal, and the popup's own dismiss
                // listener, if one is set, runs afterwards.
                holder.callback.onResult(null);
                PopupWindow.OnDismissListener listener = holder.popup.onDismissListener;
                if (listener != null) {
                    listener.onDismiss();
                }
                break;
            }
        }
    }
}
