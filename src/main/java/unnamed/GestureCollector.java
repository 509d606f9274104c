package unnamed;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;

/**
 * The body that DismissGestureLoadLambda runs on the view model's background context: reads the
 * stored alarm dismiss gesture (its id under "alarm_firing_dismiss_gesture") from the view model's
 * preferences. A missing value, or an id with no gesture, gives TAP.
 */
public final class GestureCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    final AlarmGestureViewModel viewModel;

    public GestureCollector(AlarmGestureViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((GestureCollector) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        AlarmTouchType tap = AlarmTouchType.TAP;
        AlarmTouchType gesture = AlarmTouchType.fromId(this.viewModel.prefs.getInt("alarm_firing_dismiss_gesture", tap.id));
        return gesture != null ? gesture : tap;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        return new GestureCollector(this.viewModel, completion);
    }
}
