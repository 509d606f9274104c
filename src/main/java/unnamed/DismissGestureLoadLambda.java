package unnamed;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Reads the alarm dismiss-gesture setting on the view model's background context and puts it into
 * its settings flow. Split out of ClockSuspendLambda (its kind 3; the decompiler had merged six
 * unrelated coroutine bodies there), lines unchanged.
 */
public final class DismissGestureLoadLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    final Object receiver;
    Object result;
    int label;

    public DismissGestureLoadLambda(AlarmGestureViewModel gestureViewModel, Continuation completion) {
        super(2, completion);
        this.receiver = gestureViewModel;
    }

    /**
     * Copies itself through create and runs the copy from label 0, so each call starts fresh.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((DismissGestureLoadLambda) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Object deferredSettings;

        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(o);
                AlarmGestureViewModel gestureViewModel = (AlarmGestureViewModel) this.receiver;
                GestureCollector collector = new GestureCollector(gestureViewModel, null);
                // The settings target is captured before suspending. The value the
                // collector produces on backgroundContext therefore reaches this same
                // object, even after a resume.
                MutableStateFlow pendingSettings = (MutableStateFlow) (this.result = gestureViewModel.settingsFlow);
                this.label = 1;
                o = BuildersKt.withContext(gestureViewModel.backgroundContext, collector, this);
                if (o == coroutineSuspended) {
                    return coroutineSuspended;
                }
                deferredSettings = pendingSettings;
                break;
            default:
                deferredSettings = this.result;
                ResultKt.throwOnFailure(o);
                break;
        }

        ((MutableStateFlow) deferredSettings).setValue(o);
        return Unit.INSTANCE;
    }

    /**
     * Builds a fresh instance with the same receiver. p1 is not used.
     */
    @Override
    public final Continuation create(Object p1, Continuation p2) {
        p2 = new DismissGestureLoadLambda(
                (AlarmGestureViewModel) this.receiver, p2);
        return p2;
    }
}
