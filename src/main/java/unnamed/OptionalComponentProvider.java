/*
 * Entry point exposing a component that may be absent, as an Optional.
 */
package unnamed;

import java.util.Optional;

public interface OptionalComponentProvider {
    Optional getOptionalComponent();
}
