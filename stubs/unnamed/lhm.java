// Stand-in for the binder channel's security policy, which can't be had here: it decides whether the weather channel may talk to a server running in a given package.
package unnamed;

public abstract class lhm {
    /** True when a server in serverPackage is allowed. */
    public abstract boolean a(String serverPackage);
}
