/*
 * Stateless registration data whose addTo registers the shared Zwieback identifier for the IN_APP
 * channel only. Any two instances are equal.
 */
package unnamed;
import kotlin.collections.SetsKt;

import java.util.Map;

public final class GnpZwiebackInAppRegistrationData implements RegistrationData {
    public static final GnpZwiebackInAppRegistrationData INSTANCE = new GnpZwiebackInAppRegistrationData();
    
    private GnpZwiebackInAppRegistrationData() {
    }

    @Override
    public Map<?, ?> asMap() {
        return RegistrationDefaults.asMap(this);
    }

    @Override
    public void addTo(iuz builder) {
        AccountIdentifier zwieback = Zwieback.INSTANCE;
        // A new one-element set holding IN_APP is built on each call, so repeated calls give the
        // builder equal but distinct info objects.
        AccountRegistrationInfo registrationInfo =
                new AccountRegistrationInfo(SetsKt.setOf(NotificationChannel2.IN_APP));
        // Always uses the same shared identifier instance.
        builder.e(zwieback, registrationInfo);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GnpZwiebackInAppRegistrationData)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A constant hash, which agrees with equals treating every instance as equal.
        return -14934830;
    }

    @Override
    public String toString() {
        return "GnpZwiebackInAppRegistrationData";
    }
}
