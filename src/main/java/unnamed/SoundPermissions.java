package unnamed;

import java.util.Objects;

import com.google.common.collect.ImmutableList;

/** Summarizes the state of the sleep sound permissions. */
public final class SoundPermissions {
  /** The list of sounds. */
  public final ImmutableList<SleepSummary> sounds;
  /** The permission state. */
  public final PermissionState permission;
  /** The notification permission state. */
  public final PermissionState notificationPermission;
  /** An error raised during the permission request. */
  public final PermissionError error;

  public SoundPermissions(
      ImmutableList<SleepSummary> sounds,
      PermissionState permission,
      PermissionState notificationPermission,
      PermissionError error) {
    this.sounds = sounds;
    this.permission = permission;
    this.notificationPermission = notificationPermission;
    this.error = error;
  }

  /**
   * sounds are compared through CollectionUtils.isEqual. The enum fields are compared by identity,
   * which is exact for enum constants and also matches two nulls.
   */
  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof SoundPermissions)) return false;
    SoundPermissions that = (SoundPermissions) other;
    return
        CollectionUtils.isEqual(sounds, that.sounds)
        && permission == that.permission
        && notificationPermission == that.notificationPermission
        && error == that.error;
  }

  @Override
  public final int hashCode() {
    // Objects.hash accepts null fields, so instances with null fields still hash.
    return Objects.hash(sounds, permission, notificationPermission, error);
  }
}
