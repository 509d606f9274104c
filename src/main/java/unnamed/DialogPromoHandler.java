/*
 * Promo handler for the dialog UI type. It resolves a theme from the requested theme and the
 * dialog template, then either shows a PromoUiDialogFragment or, for a dummy promotion, reports
 * success to the state holder without showing anything.
 */
package unnamed;

import android.view.View;

public final class DialogPromoHandler implements PromoUiHandler {
    private final StateHolder stateHolder;
    private final PromoClearcutLogger clearcutLogger;

    public DialogPromoHandler(StateHolder stateHolder, PromoClearcutLogger clearcutLogger) {
        this.stateHolder = stateHolder;
        this.clearcutLogger = clearcutLogger;
    }

    @Override
    public final boolean matchesUiType(UiType uiType) {
        return uiType == UiType.UITYPE_GM_DIALOG;
    }

    @Override
    public final View createView(bj activity, PromoUi ui) {
        // Always null; showPromo shows a fragment instead of using a view.
        return null;
    }

    @Override
    public final void showPromo(bj activity, View view, ConfigSnapshot promoContext,
                                UiTheme requestedTheme) {
        Promotion syncRequest = promoContext.promotion;
        PromoUi uiConfig = syncRequest.ui;
        if (uiConfig == null) {
            uiConfig = PromoUi.DEFAULT_INSTANCE;
        }
        // Template case 2 holds the dialog UI.
        DialogUi style = uiConfig.uiTemplateCase == 2 ? (DialogUi) uiConfig.uiTemplate :
                DialogUi.DEFAULT_INSTANCE;

        try {
            // resolveTheme may throw ThemeNotFoundException; that is reported as
            // FAILED_THEME_NOT_FOUND, and nothing is logged or shown.
            UiTheme theme = AuthResults.resolveTheme(requestedTheme, style);
            PromoUi uiConfig2 = syncRequest.ui;
            if (!(uiConfig2 == null ? PromoUi.DEFAULT_INSTANCE : uiConfig2).isDummy) {
                this.clearcutLogger.logPromoShown(promoContext);
                // The display is logged before the fragment is added under the tag
                // PromoUiDialogFragment.
                PromoUiDialogFragment.newInstance(promoContext, theme).q(activity.bN(), "PromoUiDialogFragment");
            } else {
                // A dummy promotion reports SUCCESS directly, without logging.
                this.stateHolder.reportResult(promoContext, DisplayResult.SUCCESS);
            }
        } catch (ThemeNotFoundException error) {
            this.stateHolder.reportResult(promoContext, DisplayResult.FAILED_THEME_NOT_FOUND);
        }
    }
}
