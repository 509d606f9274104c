package unnamed;

import android.content.Context;
import android.content.Intent;

import com.android.deskclock.DeskClock;

/**
 * The clock-app link promo/routines/view, which the routines promo opens: the alarms tab, where
 * each alarm offers its routine.
 */
public final class RoutinePromoAction {
    private final Context context;

    public RoutinePromoAction(Context context) {
        this.context = context;
    }

    public final void execute() {
        ClockRegistry.INSTANCE.selectTab(TabType.ALARMS, InteractionType.DEEP_LINK);
        context.startActivity(new Intent(context, DeskClock.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
