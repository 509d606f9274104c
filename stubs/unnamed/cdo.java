// Stand-in for Play services' help theme settings (play-services-googlehelp), which can't be had here: the theme the help screen is shown in.
package unnamed;

public final class cdo {
    /** The theme: 0 light, 1 dark, 2 as the system's night mode. */
    public int a;
}
