package unnamed;

/**
 * A generated factory for one binding (dagger's Factory under its shrunk name): a ktv whose b()
 * builds the object from the providers it was given.
 */
public interface ktq extends ktv {
}
