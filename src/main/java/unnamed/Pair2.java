/*
 * Contract exposing two untyped values through getFirst and getSecond.
 */
package unnamed;

public interface Pair2 {
    Object getFirst();

    Object getSecond();
}
