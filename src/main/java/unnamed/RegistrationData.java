package unnamed;

import java.util.Map;

/**
 * Registration data that offers a map view and can add its entries to a builder.
 */
public interface RegistrationData {
    Map<?, ?> asMap();
    void addTo(iuz builder);
}
