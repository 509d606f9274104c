package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.android.deskclock.appwidgets.timerstarter.TimerStarterAppWidgetProvider;

/**
 * The timer-starter provider's lambdas on its controller, chosen by kind: 11 (onDisabled, the last
 * widget removed) clears, 12 (onReceive) redraws now, 13 (onEnabled, the first widget placed)
 * refreshes. The same lambdas stand in DocumentFieldMapper as its kinds 10, 8 and 9, as another
 * version numbers them; that class stays out of the build with the app-search documents it maps.
 */
public final class ControllerCallback implements Function1 {
    private final int kind;

    public ControllerCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object input) {
        TimerStarterWidgetHandler handler = (TimerStarterWidgetHandler) input;
        int initialValue = TimerStarterAppWidgetProvider.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(handler, "it");
        switch (this.kind) {
            case 11:
                handler.clearWidgets();
                break;
            case 12:
                handler.updateTimerStarterWidgets();
                break;
            default:
                handler.refreshWidgets();
                break;
        }
        return Unit.INSTANCE;
    }
}
