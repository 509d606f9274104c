/*
 * Wraps a callback so that, when a result arrives, the host's command-in-flight flag is cleared
 * and any queued command runs once. The wrapped callback then receives the original result.
 */
package unnamed;

final class ResumeThenCallback implements ResultDataCallback {
    private final SpotifyConnection controller;
    private final ResultDataCallback callback;

    @Override
    public final void onResult(Object object) {
        PlayerHost state = controller.state;
        // The flag is cleared before the queued command runs, and the command is cleared only
        // after it returns. The wrapped callback is always called last.
        state.commandInFlight = false;
        Runnable queuedCommand = state.queuedCommand;
        if (queuedCommand != null) {
            queuedCommand.run();
            controller.state.queuedCommand = null;
        }
        callback.onResult(object);
    }

    public ResumeThenCallback(SpotifyConnection controller, ResultDataCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }
}
