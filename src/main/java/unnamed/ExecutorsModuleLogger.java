/*
 * Holds one static Logger2, created when the class initializes, tagged with the given class path.
 */
package unnamed;

public final class ExecutorsModuleLogger {
  public static final Logger2 logger = Logger2.create("com/google/android/libraries/performance/primes/PrimesExecutorsModule");
}
