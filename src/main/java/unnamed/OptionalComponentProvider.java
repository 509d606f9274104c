package unnamed;

import j$.util.Optional;

public interface OptionalComponentProvider {
    Optional getOptionalComponent();
}
