package unnamed;

/** A firing screen's listener on what fires (registered through its {@link ActivityLifecycle}). */
public interface FiringScreenListener extends FiringModel.Listener {
}
