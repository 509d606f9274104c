/*
 * Reports a failure to resume playback to the connection's playWithMessage, passing the
 * throwable's message. If the throwable is null, a fixed generic text is passed.
 */
package unnamed;

final class ResumeErrorCallback implements ResultErrorCallback {
    private final SpotifyConnection controller;

    @Override
    public final void onError(Throwable throwable) {
        controller.playWithMessage(throwable == null ? "Generic Resume Playing Error" : throwable.getMessage());
    }

    public ResumeErrorCallback(SpotifyConnection controller) {
        this.controller = controller;
    }
}
