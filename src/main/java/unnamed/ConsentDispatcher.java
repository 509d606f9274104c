/*
 * Pairs the DmaPolicy-to-builder table that ConsentProviderFactory builds with an optional
 * MetricsLogger. Two static helpers turn a raw id into a DmaPolicy and assemble a PolicyProto
 * whose nested PolicyDetails carries a category and a value. notifyConsentChanged packs its
 * arguments into a ConsentChange and, if a logger is present, unpacks them again into a logChange
 * call.
 */
package unnamed;

import java.util.Objects;
import java.util.Optional;

/**
 * Holds the consent request builder for each policy and an optional metrics logger.
 */
public final class ConsentDispatcher {

  /**
   * Leaves out the base DMA52_DATA_SHARING_V4 entry; only the PROD variant and V5 through V7 are
   * listed.
   */
  public static final ivi dmaPolicies;

  static {
    dmaPolicies =
        ivi.q(
            DmaPolicy.DMA52_DATA_SHARING_V4_PROD,
            DmaPolicy.DMA52_DATA_SHARING_V5,
            DmaPolicy.DMA52_DATA_SHARING_V6,
            DmaPolicy.DMA52_DATA_SHARING_V7);
  }

  public final ivb policies;
  private final Optional callback;

  public ConsentDispatcher(ivb policies, Optional callback) {
    this.policies = policies;
    this.callback = callback;
  }

  public static DmaPolicy policyFromId(int id) {
    DmaPolicy result = DmaPolicy.forNumber(id);
    // Unknown ids fall back to UNSPECIFIED_POLICY rather than null, so this method never returns
    // null.
    if (result == null) {
      return DmaPolicy.UNSPECIFIED_POLICY;
    }
    return result;
  }

  /**
   * Builds a policy proto for the given policy with category 2 and the given value minus 2.
   */
  public static PolicyProto buildPolicyProto(DmaPolicy policyId, int policyValue) {
    khy result = PolicyProto.DEFAULT_INSTANCE.k();
    int policyNumber = policyId.getNumber();
    result.p();
    PolicyProto policyProto = (PolicyProto) result.b;
    policyProto.flags |= 1;
    policyProto.policyId = policyNumber;

    khy details = PolicyDetails.DEFAULT_INSTANCE.k();
    int category = 2;
    details.p();
    PolicyDetails categoryDetails = (PolicyDetails) details.b;
    categoryDetails.category = category;
    categoryDetails.flags |= 1;

    // For example, a policyValue of 5 is stored as 3; there is no range check, so values below 2
    // become negative.
    int value = (policyValue - 2);

    details.p();
    PolicyDetails valueDetails = (PolicyDetails) details.b;
    valueDetails.flags |= 2;
    valueDetails.value = value;

    result.p();
    PolicyProto detailsProto = (PolicyProto) result.b;
    // The details builder is finished with m() and nested as the outer message's details, setting
    // flag bit 2 beside the id's bit 1.
    PolicyDetails policyDetails = (PolicyDetails) details.m();
    Objects.requireNonNull(policyDetails);
    detailsProto.details = policyDetails;
    detailsProto.flags |= 2;
    return (PolicyProto) result.m();
  }

  public final void notifyConsentChanged(
      boolean isNewUser,
      ConsentStatus consentStatus,
      ConsentOptions consentOptions,
      DmaPolicy policyType,
      int state) {
    ConsentChange change =
            new ConsentChange(
                    consentOptions, consentStatus, policyType, isNewUser, state);
    // Without a logger the change is dropped with no report.
    if (!callback.isPresent()) {
      return;
    }
    MetricsLogger logger = (MetricsLogger) callback.get();
    ConsentOptions options = change.options;
    ConsentStatus status = change.status;
    DmaPolicy policy = change.policy;
    boolean isNew = change.enabled;
    int value = change.value;
    // Options and status reach the logger wrapped in ValueSupplier with tags 2 and 3 respectively.
    logger.logChange(
            new ValueSupplier(options, 2),
            new ValueSupplier(status, 3),
            policy, isNew, value);
  }
}
