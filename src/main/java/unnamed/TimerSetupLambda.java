package unnamed;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Coroutine body that binds the view model's state to the timer setup views. The collection it
 * starts is not expected to finish normally.
 */
final class TimerSetupLambda extends lxa implements lya {
    final TextView hintView;
    final StateHolder manager;
    final ConstraintLayout layout;
    final TimerSetupViewModel viewModel;
    final TextView startView;
    final TextView presetView;
    int label;

    public TimerSetupLambda(final TimerSetupViewModel viewModel, final TextView hintView, final StateHolder manager, final ConstraintLayout layout, final TextView startView, final TextView presetView, final lwi continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.hintView = hintView;
        this.manager = manager;
        this.layout = layout;
        this.startView = startView;
        this.presetView = presetView;
    }

    @Override
    public final Object a(final Object o, final Object o2) {
        return ((TimerSetupLambda) this.c((mbu) o, (lwi) o2)).b(lut.a);
    }

    @Override
    public final Object b(Object result) {
        final lwp coroutine_SUSPENDED = lwp.COROUTINE_SUSPENDED;
        final int i = this.label;
        ltz.f(result);
        // Only the first entry, at label 0, starts collecting. A resume at label 1, or a
        // collection that returns without suspending, reaches the throw below.
        if (i == 0) {
            final TimerDigitsBinder binder = new TimerDigitsBinder(this.hintView, this.manager, this.layout, this.startView, this.presetView);
            // The label is set before the call so that a resumed call is recognised as past the
            // first step.
            this.label = 1;
            if (this.viewModel.state.a(binder, this) == coroutine_SUSPENDED) {
                return coroutine_SUSPENDED;
            }
        }
        throw new lue();
    }

    @Override
    public final lwi c(final Object o, final lwi continuation) {
        return new TimerSetupLambda(this.viewModel, this.hintView, this.manager, this.layout, this.startView, this.presetView, continuation);
    }
}
