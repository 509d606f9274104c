/*
 * A MotionLayout base that injects the dependencies of GastownTimerCard from each constructor,
 * except in edit mode. inject gets the component from bZ, which comes from a ViewComponentKeeper
 * made on first use. From that component's app graph it sets the card's event tracker, text binder
 * and duration formatter. The cast inside inject requires this to be a GastownTimerCard.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.android.deskclock.timer.gastown.ui.GastownTimerCard;

public class TimerCardLayout extends MotionLayout implements HasComponent {
    private ViewComponentKeeper componentHolder;
    private boolean injected;

    public TimerCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Edit mode skips injection, so tools can inflate the layout without a component.
        if (!isInEditMode()) {
            inject();
        }
    }
    
    public TimerCardLayout(Context context) {
        super(context);

        if (!isInEditMode()) {
            inject();
        }
    }

    public TimerCardLayout(Context context, AttributeSet attrs, int unused) {
        super(context, attrs, unused);

        if (!isInEditMode()) {
            inject();
        }
    }

    @Override
    public final ViewComponentKeeper bY() {
        // The keeper is created and cached on the first call without locking, and every call after
        // that returns the same keeper.
        ViewComponentKeeper holder = this.componentHolder;
        if (holder == null) {
            holder = new ViewComponentKeeper(this);
            this.componentHolder = holder;
        }

        return holder;
    }

    protected final void inject() {
        if (injected) {
        } else {
            // The flag is set first, so if a second constructor path reaches inject, it does
            // nothing.
            injected = true;

            Object generatedComponent = bZ();
            GastownTimerCard card = (GastownTimerCard)this;
            // The component must be a ViewComponentHolder. Its appComponent supplies both the
            // tracker and the timer repository provider.
            ViewComponentHolder component = (ViewComponentHolder)generatedComponent;
            AppGraph appComp = component.appComponent;
            card.eventTracker = (ClearcutEventTrackerImpl) appComp.clearcutEventTrackerImplProvider.get();
            // The timer formatter (context, number cache, date formats) makes the card's ticker and
            // formats its length.
            card.textBinder = ((TimerRepositoryProvider) appComp.timerRepositoryProvider).get();
            // The duration formatter is the same object as the text binder, so one provider get
            // serves both fields.
            card.durationFormatter = card.textBinder;
        }
    }

    @Override
    public final Object bZ() {
        return bY().bZ();
    }
}
