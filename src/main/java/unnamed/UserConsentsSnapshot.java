/*
 * Field-less value type: all instances are equal, share one fixed hash code and print with both
 * workspace consent flags false; the int constructor ignores its argument. WorkspaceConsentRequest
 * wraps one in an immediate future for ConsentResultMapper.
 */
package unnamed;

/**
 * A snapshot of user consent values in which both workspace data consents are false.
 */
public final class UserConsentsSnapshot {

  public UserConsentsSnapshot() {
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UserConsentsSnapshot) {
      UserConsentsSnapshot other = (UserConsentsSnapshot) o;
      return true;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return 385622423;
  }

  @Override
  public final String toString() {
    return "EeccUserConsentsSnapshot{workspaceDataIsCommsAppsConsentAllowedWithFallback=false, workspaceDataIsCrossGoogleConsentAllowedWithFallback=false}";
  }

  public UserConsentsSnapshot(int unused) {
  }
}
