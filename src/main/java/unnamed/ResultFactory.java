package unnamed;

import com.google.common.base.Optional;

/**
 * The application component's optional bindings: a value bound by the app is present, any other
 * falls back to the defaults. id names the binding set (the app's component uses set 18).
 */
public final class ResultFactory {
    private final Defaults defaults;
    public final int id;

    public ResultFactory(Defaults defaults, int id) {
        this.defaults = defaults;
        this.id = id;
    }

    public final <T> Optional<T> optional(T boundValue) {
        return boundValue != null ? Optional.of(boundValue) : this.defaults.absent();
    }
}
