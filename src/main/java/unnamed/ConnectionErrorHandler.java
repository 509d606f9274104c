/*
 * Turns a failed connection attempt for one ActionType into a logged error and a new provider
 * status. Unchecked exceptions are rethrown untouched. Every other error first detaches the remote
 * client for the request; then the first matching exception type picks the log text, an optional
 * CONNECT_FAILED event and the status to publish. Unrecognised errors end like
 * RemoteServiceException, with the provider unreachable.
 */
package unnamed;

public final class ConnectionErrorHandler {
  public final PlayerHost presenter;

  public final ActionType request;

  public ConnectionErrorHandler(PlayerHost playerHost, ActionType actionType) {
    this.presenter = playerHost;
    this.request = actionType;
  }

  public final void handleError(Throwable error) {
    // Rethrowing here skips setRemote, so the remote client for the request stays set.
    if (error instanceof RuntimeException)
      throw (RuntimeException)error; 
    this.presenter.setRemote(this.request, (RemoteClient) null);
    if (error instanceof ConnectionClosedException) {
      this.presenter.getLoggerFor(this.request).error("Spotify closed the connection to API", error);
      MusicDelegate musicDelegate1 = this.presenter;
      ProviderStatus providerStatus = musicDelegate1.providerStatus;
      ProviderStatus newStatus = providerStatus;
      // Rebuilds the status with app state 1 and the three following fields at 1, keeping provider
      // and account type; if app state is already 1 the existing status is republished unchanged.
      if (providerStatus.appState != 1)
        newStatus = new ProviderStatus(providerStatus.provider, 1, 1, 1, 1, providerStatus.accountType); 
      musicDelegate1.updateProviderStatus(newStatus);
    } else if (error instanceof AppNotFoundException) {
      this.presenter.getLoggerFor(this.request).error("Failed to connect to Spotify API", error);
      this.presenter.logProviderEvent(this.request, UserAction.CONNECT_FAILED, "Music App Not Installed");
      MusicDelegate musicDelegate = this.presenter;
      musicDelegate.updateProviderStatus(musicDelegate.providerStatus.withUninstalled());
    } else if (error instanceof NotLoggedInException) {
      this.presenter.getLoggerFor(this.request).error("Failed to connect to Spotify API", error);
      this.presenter.logProviderEvent(this.request, UserAction.CONNECT_FAILED, "Music App Requires User Login");
      MusicDelegate musicDelegate = this.presenter;
      musicDelegate.updateProviderStatus(musicDelegate.providerStatus.withNotLoggedIn());
    } else if (error instanceof LoggedOutException) {
      this.presenter.getLoggerFor(this.request).error("Spotify user logged out; closed the connection to API", error);
      MusicDelegate musicDelegate1 = this.presenter;
      musicDelegate1.updateProviderStatus(musicDelegate1.providerStatus.withNotLoggedIn());
    } else if (error instanceof NotAuthorizedException) {
      this.presenter.getLoggerFor(this.request).error("Failed to connect to Spotify API", error);
      this.presenter.logProviderEvent(this.request, UserAction.CONNECT_FAILED, "Music App Not Authorized For Use With Clock");
      MusicDelegate musicDelegate1 = this.presenter;
      ProviderStatus providerStatus = musicDelegate1.providerStatus;
      ProviderStatus newStatus = providerStatus;
      // A new status with app state 7 and the other three fields at 1 is built unless app state is
      // already 7 and allApisUnavailable reports true.
      if (providerStatus.appState != 7 || !providerStatus.allApisUnavailable())
        newStatus = new ProviderStatus(providerStatus.provider, 7, 1, 1, 1, providerStatus.accountType); 
      musicDelegate1.updateProviderStatus(newStatus);
    } else if (error instanceof OfflineModeException) {
      Logger logger = this.presenter.getLoggerFor(this.request);
      String str = String.valueOf(this.request);
      // 34 is the length of "Failed to connect to Spotify API: ", so the builder needs no
      // resizing.
      logger.error(new StringBuilder(34 + String.valueOf(str).length())
          .append("Failed to connect to Spotify API: ")
          .append(str)
          .toString(), error);
      this.presenter.logProviderEvent(this.request, UserAction.CONNECT_FAILED, "Music App In Offline Mode");
      MusicDelegate musicDelegate1 = this.presenter;
      ProviderStatus providerStatus = musicDelegate1.providerStatus;
      ProviderStatus newStatus = providerStatus;
      // Same rebuild rule as the authorization case, with app state 9.
      if (providerStatus.appState != 9 || !providerStatus.allApisUnavailable())
        newStatus = new ProviderStatus(providerStatus.provider, 9, 1, 1, 1, providerStatus.accountType); 
      musicDelegate1.updateProviderStatus(newStatus);
    } else if (error instanceof RemoteServiceException) {
      // The exception message becomes the event detail and may be null.
      this.presenter.logProviderEvent(this.request, UserAction.CONNECT_FAILED, error.getMessage());
      this.presenter.getLoggerFor(this.request).error("Failed to connect to Spotify API", error);
      MusicDelegate musicDelegate = this.presenter;
      musicDelegate.updateProviderStatus(musicDelegate.providerStatus.withUnreachable());
    } else {
      this.presenter.logProviderEvent(this.request, UserAction.CONNECT_FAILED, error.getMessage());
      this.presenter.getLoggerFor(this.request).error("Failed to connect to Spotify API with non-SpotifyAppRemoteException", error);
      MusicDelegate musicDelegate = this.presenter;
      musicDelegate.updateProviderStatus(musicDelegate.providerStatus.withUnreachable());
    } 
  }
}
