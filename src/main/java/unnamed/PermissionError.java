/*
 * Error kinds that a ScheduleStatus can report alongside its two permission states.
 */
package unnamed;

public enum PermissionError {
  UNKNOWN,
  INVALID_REQUEST,
  FEATURE_UNSUPPORTED,
}
