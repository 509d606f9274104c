/*
 * Single-method contract returning a raw Optional on each call.
 */
package unnamed;

import java.util.Optional;

public interface OptionalSupplier {
    Optional getOptional();
}
