package unnamed;

import com.google.common.base.Optional;

/** Values the application component uses for optional bindings that nothing in the app supplies. */
public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();

    private Defaults() {
    }

    public final <T> Optional<T> absent() {
        return Optional.absent();
    }
}
