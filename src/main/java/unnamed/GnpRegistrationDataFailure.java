/*
 * Stateless registration data that adds nothing to a builder. One shared instance is exposed, and
 * any two instances compare equal.
 */
package unnamed;

import java.util.Map;

public final class GnpRegistrationDataFailure implements RegistrationData {
    public static final GnpRegistrationDataFailure INSTANCE = new GnpRegistrationDataFailure();
    
    private GnpRegistrationDataFailure() {
    }

    @Override
    public Map<?, ?> asMap() {
        return RegistrationDefaults.asMap(this);
    }

    @Override
    public void addTo(iuz builder) {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GnpRegistrationDataFailure)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A constant hash, which agrees with equals treating every instance as equal.
        return -878336550;
    }

    @Override
    public String toString() {
        return "GnpRegistrationDataFailure";
    }
}
