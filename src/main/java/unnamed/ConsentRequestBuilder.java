package unnamed;

import java.util.Objects;
import java.util.Optional;

/**
 * Abstract class for building Consent Requests.
 */
public abstract class ConsentRequestBuilder {
  protected final DmaPolicy policy;

  protected ConsentRequestBuilder(DmaPolicy policy) {
    this.policy = policy;
  }

  /**
   * Builds a policy proto with the given category and value.
   */

  protected final PolicyProto buildWithValue(int code, int enabled) {
    return buildRequest(code, Optional.of(enabled));
  }

  /**
   * Builds a policy proto with the given category and, if present, the given value.
   */

  public final PolicyProto buildRequest(int enabled, Optional<Integer> code) {
    khy details = PolicyDetails.DEFAULT_INSTANCE.k();

    details.p();
    PolicyDetails categoryDetails = (PolicyDetails) details.b;
    categoryDetails.category = enabled - 1;
    categoryDetails.flags |= 1;

    BuilderWrapper wrapper = new BuilderWrapper(details, 17);

    if (true == code.isPresent()) {
      Object value = code.get();
      Object wrapped = wrapper.builder;

      int originalValue = (Integer) value;
      khy holder = (khy) wrapped;
      holder.p();
      PolicyDetails valueDetails = (PolicyDetails) holder.b;
      valueDetails.flags |= 2;
      valueDetails.value = originalValue;
    }

    khy result = PolicyProto.DEFAULT_INSTANCE.k();
    int id = this.policy.getNumber();
    result.p();
    PolicyProto idProto = (PolicyProto) result.b;
    idProto.flags |= 1;
    idProto.policyId = id;
    result.p();
    PolicyProto detailsProto = (PolicyProto) result.b;
    PolicyDetails approvedDetails = (PolicyDetails) details.m();

    Objects.requireNonNull(approvedDetails);

    detailsProto.details = approvedDetails;
    detailsProto.flags |= 2;

    return (PolicyProto) result.m();
  }

  /**
   * Resolve the consent status to build.
   */
  public abstract jid resolveConsent(
      ConsentStatus consentStatus, ConsentRequest consentRequest, ConsentOptions consentOptions);
}
