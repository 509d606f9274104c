/*
 * Static constants: three package name strings passed to ivi.p, and one package name paired with a
 * number through VersionedPackage.f.
 */
package unnamed;

public final class PackageAllowlists {
    public static final ivi googlePackages = ivi.p("com.google.android.googlequicksearchbox", "com.google.android.apps.searchlite", "com.google.android.gms");
    public static final VersionedPackage betterBugPackage = VersionedPackage.f("com.google.android.apps.internal.betterbug", 72431362);
}
