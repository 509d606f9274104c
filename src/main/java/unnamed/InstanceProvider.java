package unnamed;

import dagger.Lazy;
import dagger.internal.Factory;

/**
 * A binding to one object that already exists (dagger's InstanceFactory): get() always answers the
 * instance it was made with.
 */
public final class InstanceProvider<T> implements Factory<T>, Lazy<T> {
    public final T instance;

    private InstanceProvider(T instance) {
        this.instance = instance;
    }

    public static <T> InstanceProvider<T> of(T instance) {
        if (instance == null) {
            throw new NullPointerException("instance cannot be null");
        }
        return new InstanceProvider<>(instance);
    }

    @Override
    public T get() {
        return this.instance;
    }
}
