/*
 * Record kept for each thread, holding a volatile int state and a 20-element AtomicReferenceArray
 * of eeg entries. capacity is set to 28, separately from that array's length.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ThreadLocalState {
  public volatile int state;
  public final AtomicReferenceArray<eeg> slots;

  public final int capacity;

  public ThreadLocalState() {
    this.slots = new AtomicReferenceArray<>(20);
    this.capacity = 28;

  }
}
