/*
 * Contract for reading one boolean flag value through isEnabled().
 */
package unnamed;

public interface BooleanFlagValueQ {
    boolean isEnabled();
}
