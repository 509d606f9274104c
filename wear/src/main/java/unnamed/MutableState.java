/*
 * Holds one value and hands each new value to every observer, on the thread that sets it; an
 * observer added later hears only later sets, not the current value.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** A value that can be observed: each {@link #setValue} is passed to the observers. */
public final class MutableState<T> {
    private volatile T value;
    private final List<Consumer<T>> observers = new CopyOnWriteArrayList<>();

    public MutableState(T initial) {
        value = initial;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T newValue) {
        value = newValue;
        // The loop walks a snapshot, so an observer added or removed during notification does not
        // disturb this round.
        for (Consumer<T> observer : observers) {
            observer.accept(newValue);
        }
    }

    public void observe(Consumer<T> observer) {
        observers.add(observer);
    }

    public void removeObserver(Consumer<T> observer) {
        observers.remove(observer);
    }
}
