/*
 * Exposes one Optional, which AnimatedButtonController fetches through an app entry point.
 */
package unnamed;

import java.util.Optional;

public interface OptionalLookup {
   Optional findOptional();
}
