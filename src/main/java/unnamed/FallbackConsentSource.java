package unnamed;

/**
 * An impl of the ConsentSource that always resolves user consents to a default snapshot.
 */
public final class FallbackConsentSource implements ConsentSource {

  /**
   * Fetches the default Consent Snapshot.
   */
  @Override
  public final jid fetchSnapshot() {
    return ThemeAndFutureUtils.immediateFuture(ConsentResult.create(ixd.a));
  }
}
