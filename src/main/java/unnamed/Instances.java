/*
 * Stateless singleton; the private constructor leaves INSTANCE as the only object.
 */
package unnamed;

public final class Instances {
    public static final Instances INSTANCE = new Instances();

    private Instances() {
    }
}
