// Stand-in for the binder channel's signature policy, which can't be had here: the server's package must be the expected one and, unless it is the in-process weather stand-in, be signed by a key Play services trusts.
package unnamed;

import android.content.pm.PackageManager;

import com.google.android.gms.common.GoogleSignatureVerifier;

public final class jkx extends lhm {
    private final ixi packageCheck;
    private final GoogleSignatureVerifier verifier;

    public jkx(PackageManager packageManager, ixi packageCheck, GoogleSignatureVerifier verifier) {
        this.packageCheck = packageCheck;
        this.verifier = verifier;
    }

    @Override
    public boolean a(String serverPackage) {
        if (!this.packageCheck.a(serverPackage)) {
            return false;
        }
        return WeatherServiceStandIn.PACKAGE.equals(serverPackage) || this.verifier.isPackageGoogleSigned(serverPackage);
    }
}
