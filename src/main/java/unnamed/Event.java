/*
 * Abstract event carrying a nullable Integer code, a payload and an int priority.
 */
package unnamed;

public abstract class Event<T> {
    public abstract Integer getCode();

    public abstract T getPayload();

    public abstract int getPriority();
}
