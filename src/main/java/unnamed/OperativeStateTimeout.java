package unnamed;

import java.util.Objects;

/**
 * Posted by AlarmActivityViewModel at the deadline of a timed state (a DISMISSED or SNOOZED shown
 * for a moment): works the state out again from the latest alarms. The latest snapshot stands as
 * both the previous and the current one, so a dismissed alarm that asks for the weather brief
 * can still be found and move the screen on to WEATHER.
 */
final class OperativeStateTimeout implements Runnable {
    private final AlarmActivityViewModel viewModel;

    OperativeStateTimeout(AlarmActivityViewModel viewModel) {
        this.viewModel = Objects.requireNonNull(viewModel);
    }

    @Override
    public final void run() {
        AlarmInstanceGroup latest = viewModel.alarmStore;
        if (latest != null) {
            viewModel.updateState(latest, latest);
        }
    }
}
