package unnamed;

import com.android.deskclock.timer.TimerCard;
import com.android.deskclock.timer.gastown.ui.GastownTimerCard;

import java.util.function.Supplier;

public final class TimerIndexSupplier implements Supplier {
    private final int variant;
    public final int index;

    public TimerIndexSupplier(int index, int variant) {
        this.variant = variant;
        this.index = index;
    }

    @Override
    public final Object get() {
        // Both variants look up the same timer by this index. The variant only changes which card
        // class's static marker (INITIAL_VALUE, DEFAULT_FLAG) is read first.
        if (variant != 0) {
            int timerCardValue = TimerCard.INITIAL_VALUE;
            int index = this.index;
            return TimerModel.INSTANCE.getTimerById(index);
        }
        int gastownValue = GastownTimerCard.DEFAULT_FLAG;
        int index = this.index;
        return TimerModel.INSTANCE.getTimerById(index);
    }
}
