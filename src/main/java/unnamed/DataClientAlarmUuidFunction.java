package unnamed;

import java.util.function.Function;

/**
 * The uuid string of a watch-synced alarm, the key by which the alarm sync matches alarms; split
 * out of SwitchFunction (kinds 2 and 3, which gave the same result).
 */
public final class DataClientAlarmUuidFunction implements Function {
    @Override
    public Object apply(Object arg0) {
        return ((DataClientAlarm)arg0).uuid;
    }
}
