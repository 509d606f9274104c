// Stand-in for the platform's supervision service (Android 16, API 36), which can't be had here: the app compiles against API 35, and on API 36 and later the platform's own class is loaded instead of this one.
package android.app.supervision;

public class SupervisionManager {
    private SupervisionManager() {
    }

    /**
     * Whether supervision is on for the user. Callers query it only on API 36 and later, where the
     * platform's class answers; this copy is never reached.
     */
    public boolean isSupervisionEnabled() {
        throw new UnsupportedOperationException("SupervisionManager needs API 36");
    }
}
