/*
 * Promo handler for the GNP custom UI type; it builds no view of its own. showPromo first asks the
 * renderer's f(). If that is true and the promotion isn't dummy, it logs the display, checks the
 * account, and stores the custom UI id and payload as one CustomUiData through the Resettable that
 * the renderer's b() returns. A dummy promotion, or f() returning false, instead launches
 * AccountIdLambdaSimple on scope, as variant 5 or variant 4.
 */
package unnamed;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import android.view.View;

public final class CustomUiPromoHandler implements PromoUiHandler {
    /**
     * Its f() picks the branch in showPromo, and its b() must return a Resettable.
     */
    private final irt collaboratorRenderer;
    public final PromotionDisplayEventsListener promotionEventsListener;
    private final PromoClearcutLogger clearcutLogger;
    private final CoroutineScope scope;

    public CustomUiPromoHandler(irt collaboratorCustomRenderer,
                                PromotionDisplayEventsListener promotionDisplayEventsListener,
                                PromoClearcutLogger clearcutLogger, CoroutineScope scope) {
        Intrinsics.checkNotNullParameter(collaboratorCustomRenderer, "collaboratorCustomRenderer");
        Intrinsics.checkNotNullParameter(promotionDisplayEventsListener, "promotionDisplayEventsListener");
        Intrinsics.checkNotNullParameter(clearcutLogger, "clearcutLogger");
        this.collaboratorRenderer = collaboratorCustomRenderer;
        this.promotionEventsListener = promotionDisplayEventsListener;
        this.clearcutLogger = clearcutLogger;
        this.scope = scope;
    }

    @Override
    public final boolean matchesUiType(UiType uiType) {
        return uiType == UiType.UITYPE_GNP_CUSTOM_UI;
    }

    @Override
    public final View createView(bj activity, PromoUi ui) {
        // Always null; showPromo does not use its view argument either.
        return null;
    }

    @Override
    public final void showPromo(bj activity, View view, ConfigSnapshot promoContext,
                                UiTheme theme) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(promoContext, "promoContext");
        irt renderer = this.collaboratorRenderer;
        if (renderer.f()) {
            Promotion syncRequest = promoContext.promotion;
            PromoUi uiConfig = syncRequest.ui;
            // A missing ui counts as PromoUi.DEFAULT_INSTANCE, and that instance's isDummy then
            // decides.
            boolean isDummyDataPromotion =
                    (uiConfig == null ? PromoUi.DEFAULT_INSTANCE : uiConfig).isDummy;
            if (!isDummyDataPromotion) {
                // Logging and checkAccount come before the store, so if checkAccount throws, no
                // CustomUiData is published.
                this.clearcutLogger.logPromoShown(promoContext);
                PromoChecks.checkAccount(promoContext.account);
                PromoUi ui =
                        syncRequest.ui;
                if (ui == null) {
                    ui = PromoUi.DEFAULT_INSTANCE;
                }
                // Template case 11 holds the GNP custom UI.
                GnpCustomUi gnpCustomUi;
                if (ui.uiTemplateCase == 11) {
                    gnpCustomUi = (GnpCustomUi) ui.uiTemplate;
                } else {
                    gnpCustomUi = GnpCustomUi.DEFAULT_INSTANCE;
                }
                Intrinsics.checkNotNullExpressionValue(gnpCustomUi,
                        "getGnpCustomUi(...)");
                // The cast throws ClassCastException if b() returns anything other than a
                // Resettable.
                Resettable callbackStore = (Resettable) renderer.b();
                String customUiId = gnpCustomUi.customUiId;
                Intrinsics.checkNotNullExpressionValue(customUiId,
                        "getCustomUiId(...)");
                kgr customUiPayload =
                        gnpCustomUi.customUiPayload;
                // A missing payload falls back to kgr.a; the null check below throws if that is
                // null too.
                if (customUiPayload == null) {
                    customUiPayload = kgr.a;
                }
                Intrinsics.checkNotNullExpressionValue(customUiPayload,
                        "getCustomUiPayload(...)");
                // The id and payload are set together as one CustomUiData value.
                callbackStore.setValue(new CustomUiData(customUiId, customUiPayload));
            } else {
                // Dummy promotion: nothing is logged or stored, and variant 5 receives the handler
                // and the promo context.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new AccountIdLambdaSimple(this, promoContext, null, 5, null));
            }
        } else {
            // f() is false: nothing is logged, and variant 4 handles the promo context.
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new AccountIdLambdaSimple(this, promoContext, null, 4));
        }
    }
}
