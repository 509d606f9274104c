/*
 * Mutable holder of five boxed Long values, each null until assigned.
 */
package unnamed;

final class MemoryThresholds {
  Long totalPss;
  Long dalvikPss;
  Long nativePss;
  Long otherPss;
  Long javaHeap;

  public MemoryThresholds() {}
}
