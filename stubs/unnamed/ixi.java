// Stand-in for the weather app's package check of the binder channel's security policy, which can't be had here: it matches the serving package's name.
package unnamed;

public final class ixi {
    private final String packageName;

    public ixi(String packageName) {
        this.packageName = packageName;
    }

    /** True when the server runs in the expected package. */
    public boolean a(String serverPackage) {
        return this.packageName.equals(serverPackage);
    }
}
