package unnamed;
import kotlin.enums.EnumEntriesKt;

/** Defines the various types of alarm configurations we attempt to back up. */
public enum BackupRequestType {
  /**
   * Codes are 100 apart; backups add 1 to 5, so their ranges never overlap.
   */
  FIRING(/* requestCode= */ 200),
  STATE_CHANGE(/* requestCode= */ 300),
  FIRING_KEEP_ALIVE_HEARTBEAT(/* requestCode= */ 400);

  static {
    EnumEntriesKt.enumEntries(values());
  }

  public final int requestCode;

  BackupRequestType(int value) {
    this.requestCode = value;
  }
}
