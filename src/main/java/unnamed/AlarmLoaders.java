package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Alarm queries the slices run on the alarm thread. */
public final class AlarmLoaders {
    private AlarmLoaders() {
    }

    /** The alarms in use: the stored alarms that are switched on. */
    public static final Callable<List<Alarm2>> RECENT_ALARMS = () -> {
        final List<Alarm2> inUse = new ArrayList<>();
        for (Object alarm : DataModel.INSTANCE.getAlarms()) {
            if (((Alarm2) alarm).enabled) {
                inUse.add((Alarm2) alarm);
            }
        }
        return inUse;
    };
}
