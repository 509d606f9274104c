/*
 * Holds an int code and hands out, from a(), one enz made at construction; the two-argument
 * constructor uses a different fixed number from the one-argument one, with 5 in both.
 */
package unnamed;

/**
 * Supplies a fixed Clearcut configuration value.
 */
public final class ClearcutEventProvider implements enx {

  private final int eventCode;
  private final enz eventSource;

  public ClearcutEventProvider(int eventCode) {
    this.eventCode = eventCode;
    this.eventSource = new enz(101446429, 5);
  }

  @Override
  public final enz a() {
    return this.eventSource;
  }

  public ClearcutEventProvider(int eventCode, byte[] unused) {
    this.eventCode = eventCode;
    this.eventSource = new enz(113262483, 5);
  }
}
