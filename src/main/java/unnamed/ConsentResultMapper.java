/*
 * Chooses a workspace PolicyProto from two booleans, a collection of FlagEntry messages and a
 * fallback switch; the input passed to a() is ignored.
 */
package unnamed;

import java.util.Collection;
import java.util.Optional;

/**
 * Maps a consent snapshot to a policy proto based on the first-party and comms consent flags.
 */
public final class ConsentResultMapper implements irn {

  public final WorkspaceConsentRequest request;
  public final boolean commsAllowed;
  public final boolean crossGoogleAllowed;
  public final iuy consentCodes;
  public final boolean fallbackEnabled;

  public ConsentResultMapper(
      WorkspaceConsentRequest request,
      boolean commsAllowed,
      boolean crossGoogleAllowed,
      iuy consentCodes,
      boolean fallbackEnabled) {
    this.request = request;
    this.commsAllowed = commsAllowed;
    this.crossGoogleAllowed = crossGoogleAllowed;
    this.consentCodes = consentCodes;
    this.fallbackEnabled = fallbackEnabled;
  }

  @Override
  public final Object a(Object obj) {

    ConsentRequestBuilder request = this.request;
    if (commsAllowed && crossGoogleAllowed) {
      // buildWithValue subtracts 1 from its first argument, so this gives category 2 with value 5.
      return request.buildWithValue(3, 5);
    }

    boolean isCommsEnabled = consentCodes.stream().anyMatch(new CodePredicate(11));

    if (commsAllowed) {
      if (isCommsEnabled) {
        return request.buildWithValue(3, 7);
      }
      // With commsAllowed true and no match, isCommsEnabled is forced false, so the value-10 case
      // below can fire only when commsAllowed is false.
      isCommsEnabled = false;
    }

    if (fallbackEnabled && isCommsEnabled) {
      return request.buildWithValue(3, 10);
    }

    // Otherwise category 1 with no value set.
    return request.buildRequest(2, Optional.empty());
  }
}
