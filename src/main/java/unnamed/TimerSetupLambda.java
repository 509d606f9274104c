/*
 * Coroutine body that binds the timer setup views to the view model's state. On first run it
 * builds a TimerDigitsBinder over the hint, start and preset views, the StateHolder and the
 * layout, then collects viewModel.state into it, so each emitted state reaches the binder. The
 * collection is expected never to end normally, which is why the body ends by throwing.
 */
package unnamed;
import kotlin.KotlinNothingValueException;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

final class TimerSetupLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    final TextView hintView;
    final StateHolder manager;
    final ConstraintLayout layout;
    final TimerSetupViewModel viewModel;
    final TextView startView;
    final TextView presetView;
    /**
     * State-machine position: 0 before collection starts, and 1 once collect has been entered and
     * may have suspended.
     */
    int label;

    public TimerSetupLambda(final TimerSetupViewModel viewModel, final TextView hintView, final StateHolder manager, final ConstraintLayout layout, final TextView startView, final TextView presetView, final Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.hintView = hintView;
        this.manager = manager;
        this.layout = layout;
        this.startView = startView;
        this.presetView = presetView;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Each invocation first builds a fresh instance through create, so state in label is never
        // shared between launches.
        return ((TimerSetupLambda) this.create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        final int i = this.label;
        // Rethrows any failure the coroutine was resumed with before the label is examined.
        ResultKt.throwOnFailure(result);
        if (i == 0) {
            final TimerDigitsBinder binder = new TimerDigitsBinder(this.hintView, this.manager, this.layout, this.startView, this.presetView);
            this.label = 1;
            // label is set before collect so that a resumption after suspension skips re-creating
            // the binder and goes straight to the throw.
            if (this.viewModel.state.collect(binder, this) == coroutine_SUSPENDED) {
                return coroutine_SUSPENDED;
            }
        }
        // StateFlow.collect never completes normally, so reaching this line means it returned a
        // Nothing value, which Kotlin reports this way.
        throw new KotlinNothingValueException();
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        // Copies the captured view model and views together with the new continuation.
        return new TimerSetupLambda(this.viewModel, this.hintView, this.manager, this.layout, this.startView, this.presetView, continuation);
    }
}
