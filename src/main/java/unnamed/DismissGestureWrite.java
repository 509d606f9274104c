package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The block that stores a restored alarm dismiss gesture in the alarm-firing settings, run as a
 * coroutine in their scope (BackupRestoreHelper.restoreDismissGesture).
 */
public final class DismissGestureWrite implements Function2<Object, Object, Object> {
    private final StateHolder settings;
    private final AlarmTouchType gesture;

    public DismissGestureWrite(StateHolder settings, AlarmTouchType gesture) {
        this.settings = settings;
        this.gesture = gesture;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return this.settings.setAlarmFiringDismissGesture(this.gesture, (Continuation) continuation);
    }
}
