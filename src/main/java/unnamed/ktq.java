package unnamed;

import javax.inject.Provider;

/**
 * A generated factory for one binding (dagger's Factory under its shrunk name): a Provider whose get()
 * builds the object from the providers it was given.
 */
public interface ktq extends Provider<Object> {
}
