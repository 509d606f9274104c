/*
 * A single double setting, served by DoubleFlagsImpl from GoogleAuthConfig.CLIENT.
 */
package unnamed;

public interface DoubleFlags {
    double getSamplingRate();
}
