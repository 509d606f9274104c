package unnamed;

import android.content.Context;
import android.os.UserManager;

/**
 * Tells whether this device takes app actions now: only once the user is unlocked, when the
 * app's alarms and timers can be read and changed.
 */
public final class PolicyProvider {
    private final UserManager userManager;

    private PolicyProvider(UserManager userManager) {
        this.userManager = userManager;
    }

    public static PolicyProvider get(Context context) {
        return new PolicyProvider((UserManager) context.getSystemService(Context.USER_SERVICE));
    }

    public boolean allowsActions() {
        return userManager.isUserUnlocked();
    }
}
