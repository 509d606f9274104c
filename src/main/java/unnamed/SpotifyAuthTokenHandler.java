package unnamed;

/**
 * Hands the authorization token of the music app's sign-in to the older Spotify provider
 * (PlayerHost, the remote-player version, with its Web API search). Moved out of ClockFacade
 * (its handleAuthToken), lines unchanged: this version's Spotify provider is SpotifyMediaBrowser,
 * which signs in through the music app's media browser, and nothing calls this.
 */
final class SpotifyAuthTokenHandler {
    private final ClockFacade facade;

    SpotifyAuthTokenHandler(ClockFacade facade) {
        this.facade = facade;
    }

    public final void handleAuthToken(String token) {
        ThreadUtils.assertMainThread();
        AppComponents app = facade.app;
        // The cast requires that provider to be a PlayerHost; any other type throws
        // ClassCastException.
        PlayerHost host = (PlayerHost) app.musicModel.getProvider(RingtoneType.SPOTIFY);
        Logger logger = host.getLoggerFor(ActionType.SEARCH);
        String logMsg = "Received authorization token: ";
        // The token itself is never written to the log.
        String tokenStr = token == null ? "null" : "[redacted]";
        logger.info(tokenStr.length() != 0 ? logMsg.concat(tokenStr) : new String(logMsg));
        SearchManager searchManager = host.searchManager;
        // A null token is stored as "failed", so accessToken never becomes null through this
        // method.
        if (token == null) {
            token = "failed";
        }

        searchManager.accessToken = token;
        PlayerHost playerHost = searchManager.host;
        // The pending flag is cleared before connecting, so the deferred browse connect runs once.
        if (playerHost.pendingConnect) {
            playerHost.pendingConnect = false;
            playerHost.connect(ActionType.BROWSE);
        }

        MusicDelegate musicDelegate = searchManager.host;
        ProviderStatus status = musicDelegate.providerStatus;
        // The current status is reconciled with itself, and the result is pushed back to the
        // provider.
        ProviderStatus finalized = searchManager.reconcileState(status, status);
        musicDelegate.updateProviderStatus(finalized);
    }
}
