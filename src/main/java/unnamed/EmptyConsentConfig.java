package unnamed;

/**
 * A ConsentConfig without any members.
 */
public final class EmptyConsentConfig implements ConsentConfig {
}
