/*
 * MotionLayout base for timer cards. Each constructor injects the event tracker and two formatter
 * fields from the view's component, except when the view is being rendered in edit mode. The
 * component keeper is created on first use and cached.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.android.deskclock.timer.TimerCard;

public class TimerCardBase extends MotionLayout implements HasComponent {
    private ViewComponentKeeper componentManager;
    private boolean injected;

    public TimerCardBase(Context context) {
        super(context);
        // In edit mode, injection is skipped and the injected fields stay null.
        if (!this.isInEditMode()) {
            injectMembers();
        }
    }

    @Override
    public final ViewComponentKeeper bY() {
        // Created on the first call and kept in the field, so later calls return the same keeper.
        // Unlike the other keepers, this one uses no lock.
        ViewComponentKeeper viewComponentManager = this.componentManager;
        if (viewComponentManager == null) {
            viewComponentManager = new ViewComponentKeeper(this);
            this.componentManager = viewComponentManager;
        }
        return viewComponentManager;
    }

    @Override
    public final Object bZ() {
        return this.bY().bZ();
    }

    protected final void injectMembers() {
        // Each constructor path calls this method, but the flag limits it to one run per view.
        if (!this.injected) {
            this.injected = true;
            final TimerCard card = (TimerCard)this;
            // The cast means the view's component must be a ViewComponentHolder.
            final ViewComponentHolder viewComponentHolder = (ViewComponentHolder)this.bZ();
            final AppGraph appComponent = viewComponentHolder.appComponent;
            card.timerModel = (ClearcutEventTrackerImpl) appComponent.clearcutEventTrackerImplProvider.get();
            // The timer formatter (context, date-name cache, date formats): one makes the state
            // label's ticker, one formats the lengths.
            card.durationFormatter = ((TimerRepositoryProvider) appComponent.timerRepositoryProvider).get();
            card.textFormatter = ((TimerRepositoryProvider) appComponent.timerRepositoryProvider).get();
        }
    }
    /**
     * The attribute-set constructors are the ones used by layout inflation. They inject the same
     * way.
     */
    public TimerCardBase(final Context context, final AttributeSet set) {
        super(context, set);
        if (!this.isInEditMode()) {
            this.injectMembers();
        }
    }
    public TimerCardBase(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        if (!this.isInEditMode()) {
            this.injectMembers();
        }
    }
}
