/*
 * Single-method callback that takes one object and returns nothing.
 */
package unnamed;

public interface Consumer2 {
    void accept(Object obj);
}
