/*
 * Runnable that asks the provider to start the screen-effects override using the host's context.
 */
package unnamed;

final class StartOverrideRunnable implements Runnable {
    private final SleepController host;

    @Override
    public final void run() {
        WellbeingSleepClient.startScreenEffectsOverride(host.context);
    }

    public StartOverrideRunnable(SleepController host) {
        this.host = host;
    }
}
