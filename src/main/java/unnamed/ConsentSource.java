package unnamed;

/**
 * An interface that provides the consent snapshot of a user.
 * Various impl attempt to resolve the user's consents
 * from different sources.
 */
public interface ConsentSource {

  /**
   * Fetches the consent snapshot of the user.
   */
  jid fetchSnapshot();
}
