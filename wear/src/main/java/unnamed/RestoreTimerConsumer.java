package unnamed;

import com.google.android.wearable.deskclock.timer.TimerContinuityService;

import java.util.function.Consumer;

/** After boot, once the user unlocked: the active timer goes on through the service's {@link BootRestorer}. */
public final class RestoreTimerConsumer implements Consumer<TimerSnapshot> {
    private final TimerContinuityService service;
    private final int unusedCase;

    public RestoreTimerConsumer(TimerContinuityService service, int unusedCase) {
        this.service = service;
        this.unusedCase = unusedCase;
    }

    @Override
    public void accept(TimerSnapshot snapshot) {
        service.bootRestorer.restore(snapshot);
    }
}
