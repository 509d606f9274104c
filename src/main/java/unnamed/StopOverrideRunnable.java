/*
 * Runnable that asks the provider to stop the screen-effects override using the host's context.
 */
package unnamed;

final class StopOverrideRunnable implements Runnable {
    private final SleepController host;

    @Override
    public final void run() {
        WellbeingSleepClient.stopScreenEffectsOverride(host.context);
    }

    public StopOverrideRunnable(SleepController host) {
        this.host = host;
    }
}
