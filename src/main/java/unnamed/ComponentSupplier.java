package unnamed;

import com.google.common.base.Optional;

/** An application that builds its own component (the app's object graph). */
public interface ComponentSupplier {
    /** Builds the component; absent when this application has none. */
    Optional createComponent();
}
