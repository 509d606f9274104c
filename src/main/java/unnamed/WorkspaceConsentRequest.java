/*
 * Resolves a workspace-processing consent into a future PolicyProto for its policy.
 * buildConsentCodes turns integer codes into FlagEntry messages, taking each level from a fixed
 * table and an enabled bit from FlagCodeSet. resolveConsent applies this to the codes from
 * ConsentCodeExtractor and to those in the options' extras, tests the entries with CodePredicate
 * variants, and either returns an immediate result or hands a snapshot future to
 * ConsentResultMapper through jge.i.
 */
package unnamed;

import java.util.Collection;

import java.util.List;

public final class WorkspaceConsentRequest extends ConsentRequestBuilder {

  // Create a new Consent Request.
  public WorkspaceConsentRequest(DmaPolicy dmaPolicy) {
    super(dmaPolicy);
  }

  // Build consent codes from a given flag codes
  private static iuy buildConsentCodes(List codeList, DmaPolicy policy) {
    int size = iuy.d;

    iut immutableListBuilder = new iut(4);

    // Elements are unboxed, so a null code throws NullPointerException; each code yields one
    // entry, in input order, with duplicates kept.
    for (Integer code : (List<Integer>) codeList) {
      int value = code;
      // Levels: first listed group 4, second group 3, third group 2, any other code 5.
      int flagLevel = 3;
      switch (value) {
        case 68344477:
        case 69195241:
        case 69605552:
        case 70557198:
        case 72867899:
        case 73814155:
        case 75916514:
        case 81806614:
        case 82159412:
        case 87388084:
        case 96817595:
        case 101527765:
        case 104903338:
        case 108180415:
        case 108436427:
        case 109303191:
        case 111538494:
        case 112573462:
        case 112976253:
        case 114872520:
        case 115095178:
        case 116396109:
        case 117714891:
        case 122381546:
        case 122395678:
        case 122975727:
        case 127255101:
        case 127380830:
        case 128376602:
        case 134092141:
          flagLevel = 4;
          break;
        case 68435380:
        case 70701636:
        case 72175901:
        case 104729802:
        case 105535705:
        case 110734447:
        case 126290990:
          break;
        case 70251319:
        case 72702104:
        case 73833047:
        case 75443034:
        case 76390225:
          flagLevel = 2;
          break;
        default:
          flagLevel = 5;
          break;
      }

      khy entry = FlagEntry.DEFAULT_INSTANCE.k();
      // Under the V2 policy, code 75443034 moves from level 2 to level 4.
      if (policy.equals(DmaPolicy.WORKSPACE_PROCESSING_USER_CONSENT_V2) && value == 75443034) {
        flagLevel = 4;
      }

      entry.p();
      FlagEntry levelEntry = (FlagEntry) entry.b;
      // Stored one lower, so level 4 is written as 3 and an unlisted code as 4.
      levelEntry.level = flagLevel - 1;
      levelEntry.flags |= 1;

      boolean enabled = FlagCodeSet.FLAG_CODES.contains(value);
      entry.p();
      FlagEntry enabledEntry = (FlagEntry) entry.b;
      enabledEntry.flags |= 2;
      enabledEntry.enabled = enabled;
      immutableListBuilder.g((FlagEntry) entry.m());
    }

    return immutableListBuilder.f();
  }

  // Resolve Consent requests: decide what policy value to use for the given user.
  @Override
  public final jid resolveConsent(
      ConsentStatus consentStatus, ConsentRequest consentRequest, ConsentOptions consentOptions) {
    DmaPolicy dmaPolicy;
    List flagCodeList = ConsentCodeExtractor.extractCodes(consentStatus, consentOptions);
    dmaPolicy = this.policy;

    List fistPartydesiredFlags = buildConsentCodes(flagCodeList, dmaPolicy);

    boolean isFirstPartyConsentSet = fistPartydesiredFlags.stream().anyMatch(new CodePredicate(8));
    boolean isFirstPartyConsentReset = fistPartydesiredFlags.stream().anyMatch(new CodePredicate(9));
    // With neither a set nor a reset entry present, the result is category 1, value 2.
    if (!isFirstPartyConsentSet && !isFirstPartyConsentReset) {
      return ThemeAndFutureUtils.immediateFuture(this.buildWithValue(2, 2));
    }

    boolean isCommsEnabled = false;
    // allMatch is true on an empty stream, so the isEmpty guard keeps an empty code list from
    // counting as comms-enabled.
    if (!fistPartydesiredFlags.isEmpty() && fistPartydesiredFlags.stream().allMatch(new CodePredicate(6))) {
      isCommsEnabled = true;
    }

    ConsentExtras consentExtras1 = consentOptions.extras;
    // Missing extras fall back to the default instance.
    if (consentExtras1 == null) {
      consentExtras1 = ConsentExtras.DEFAULT_INSTANCE;
    }

    List commsApps1ConsentCodeList = consentExtras1.codes;
    iuy commAppsDesiredFlags = buildConsentCodes(commsApps1ConsentCodeList, dmaPolicy);

    if (isCommsEnabled) {
      // allMatch is again true on empty, so with no extras codes this returns category 1, value 3.
      if (commAppsDesiredFlags.stream().allMatch(new CodePredicate(5))) {
        return ThemeAndFutureUtils.immediateFuture(this.buildWithValue(2, 3));
      }
      // This test runs on the raw extras codes, not on their FlagEntry messages; a match gives
      // value 17.
      if (!commsApps1ConsentCodeList.isEmpty() && commsApps1ConsentCodeList.stream().allMatch(new CodePredicate(10))) {
        return ThemeAndFutureUtils.immediateFuture(this.buildWithValue(2, 17));
      }
    }

    boolean hasCommsConsent = commAppsDesiredFlags.stream().anyMatch(new CodePredicate(7));

    // True when the extracted list's c field is 1 (the list must be an iwx or the cast fails) and
    // the extras list holds one code equal to the extracted list's first code.
    boolean isFallbackConsentRequested =
        ((iwx) flagCodeList).c == 1
            && commsApps1ConsentCodeList.size() == 1
            && ((Integer) flagCodeList.get(0)).equals(commsApps1ConsentCodeList.get(0));

    if (!isFirstPartyConsentSet && !hasCommsConsent && isFallbackConsentRequested) {
      return ThemeAndFutureUtils.immediateFuture(this.buildWithValue(2, 4));
    }

    UserConsentSettings userConsentSettings = consentRequest.settings;
    if (userConsentSettings == null) {
      userConsentSettings = UserConsentSettings.DEFAULT_INSTANCE;
    }
    String allowedValue = userConsentSettings.allowedValue;

    // The mapper receives isFirstPartyConsentSet as commsAllowed, hasCommsConsent as
    // crossGoogleAllowed and the reset flag as fallbackEnabled; it ignores the snapshot itself.
    return jge.i(
        ThemeAndFutureUtils.immediateFuture(new UserConsentsSnapshot(0)),
        new ConsentResultMapper(
            this, isFirstPartyConsentSet, hasCommsConsent, commAppsDesiredFlags, isFirstPartyConsentReset),
        jhb.INSTANCE
    );
  }
}
