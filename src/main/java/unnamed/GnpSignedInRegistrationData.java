/*
 * Registration data for accounts known by name. addTo walks the keys of gaiaAccounts and, for each
 * name, adds a Gaia identifier paired with the set of channels stored under that name. The
 * delegated map is always null, so equality and hashing depend on gaiaAccounts alone.
 */
package unnamed;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class GnpSignedInRegistrationData implements RegistrationData {
    private final iwp gaiaAccounts;
    private final Map<?, ?> delegatedGaiaAccounts;

    public GnpSignedInRegistrationData(iwp gaiaAccounts) {
        this.gaiaAccounts = gaiaAccounts;
        this.delegatedGaiaAccounts = null;
    }

    @Override
    public Map<?, ?> asMap() {
        return RegistrationDefaults.asMap(this);
    }

    @Override
    public void addTo(iuz builder) {
        iwp accounts = this.gaiaAccounts;
        // Returns without touching the builder when the b field, read through the isz cast, is
        // zero.
        if (((isz) accounts).b == 0) {
            return;
        }
        for (Object keyObj : accounts.k()) {
            Intrinsics.checkNotNullExpressionValue(keyObj, "next(...)");
            // Each key must be a non-null String. A null key fails the check above, and a key of
            // another type fails this cast.
            String name = (String) keyObj;
            Gaia gaia = new Gaia(name);
            // toSet copies the values for this name into a set, so a value listed twice appears
            // only once.
            AccountRegistrationInfo info = new AccountRegistrationInfo(CollectionsKt.toSet(((itd) accounts).b(name)));
            // One call per key, in the iteration order of k().
            builder.e(gaia, info);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GnpSignedInRegistrationData)) return false;
        GnpSignedInRegistrationData that = (GnpSignedInRegistrationData) other;
        if (!Intrinsics.areEqual(this.gaiaAccounts, that.gaiaAccounts)) return false;
        Map<?, ?> b = that.delegatedGaiaAccounts;
        return Intrinsics.areEqual((Object) null, (Object) null);
    }

    @Override
    public int hashCode() {
        int h = this.gaiaAccounts.hashCode();
        // The null map adds nothing, so the hash is 31 times the hash of gaiaAccounts.
        return h * 31;
    }

    @Override
    public String toString() {
        return "GnpSignedInRegistrationData(gaiaAccounts=" + this.gaiaAccounts
                + ", delegatedGaiaAccounts=null)";
    }
}
