package unnamed;

import androidx.appsearch.app.PackageIdentifier;

/**
 * A package that the clock's search documents are visible to, named by its package name and the
 * SHA-256 digest of its signing certificate (AppSearchMetadataUtils' allowlists).
 */
public final class SignatureDigest extends PackageIdentifier {
    public final String packageName;

    public SignatureDigest(String packageName, byte[] sha256Certificate) {
        super(packageName, sha256Certificate);
        this.packageName = packageName;
    }
}
