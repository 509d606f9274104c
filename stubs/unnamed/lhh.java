// Stand-in for the binder channel's package policy checked on an executor, which can't be had here: the server's package must be the expected one and pass the context check.
package unnamed;

import android.content.pm.PackageManager;

import java.util.concurrent.Executor;

public final class lhh extends lhm {
    private final jkw contextPolicy;
    private final ixi packageCheck;

    public lhh(jkw contextPolicy, PackageManager packageManager, ixi packageCheck, Executor executor) {
        this.contextPolicy = contextPolicy;
        this.packageCheck = packageCheck;
    }

    @Override
    public boolean a(String serverPackage) {
        return this.packageCheck.a(serverPackage) && this.contextPolicy.a(serverPackage);
    }
}
