/*
 * Declares a no-argument run hook. The private constructor limits who can subclass it.
 */
package unnamed;

abstract class Listener {
    private Listener() {
    }

    public abstract void run();
}
