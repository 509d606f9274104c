package unnamed;

import javax.inject.Provider;

/**
 * The provider interface of the injector code as the shrunk build names it: javax.inject.Provider with
 * get() called b(). Each call hands out an instance of the bound type (a fresh one unless the binding is
 * scoped). get() answers the same, so a ktv also serves where a Provider is expected.
 */
public interface ktv extends Provider<Object> {
    Object b();

    @Override
    default Object get() {
        return b();
    }
}
