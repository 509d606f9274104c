// Stand-in for androidx.appsearch.app.PackageIdentifier, which can't be had here: the registry serves no androidx.appsearch artifact (1.0.0 and 1.1.0 were tried).
package androidx.appsearch.app;

import java.util.Arrays;

/** A package that a schema is made visible to, named by its package name and certificate digest. */
public class PackageIdentifier {
    private final String packageName;
    private final byte[] sha256Certificate;

    public PackageIdentifier(String packageName, byte[] sha256Certificate) {
        this.packageName = packageName;
        this.sha256Certificate = sha256Certificate;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PackageIdentifier)) {
            return false;
        }
        PackageIdentifier o = (PackageIdentifier) other;
        return packageName.equals(o.packageName) && Arrays.equals(sha256Certificate, o.sha256Certificate);
    }

    @Override
    public int hashCode() {
        return 31 * packageName.hashCode() + Arrays.hashCode(sha256Certificate);
    }
}
