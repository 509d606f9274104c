/*
 * Holds one static logger created for the shared preferences module's log site.
 */
package unnamed;

public final class SharedPreferencesModuleLogger
{
    public static final Logger2 logger;
    
    static {
        logger = Logger2.create("com/android/deskclock/common/sharedpreferences/SharedPreferencesModule");
    }
}
