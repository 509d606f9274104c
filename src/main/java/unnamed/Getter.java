/*
 * Single-method contract returning an untyped value on each get().
 */
package unnamed;

public interface Getter {
    Object get();
}
