/*
 * Tracks screen state: which activity classes have started, whether a screensaver is active, and
 * who listens for changes. Listeners come from an injected set and from runtime registration;
 * getAllListeners copies both into a new list, injected ones first. isUserPresent reports false
 * while a screensaver is active, and otherwise reports whether the keyguard is unlocked.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Context;
import android.util.ArraySet;

import com.android.deskclock.ScreensaverActivity;

import java.util.Optional;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.inject.Provider;

public final class ScreenStateModel {
    private final Provider listenersProvider;
    /**
     * A CopyOnWriteArrayList lets listeners be added or removed while another thread is iterating
     * over them.
     */
    private final List listeners = new CopyOnWriteArrayList();

    public boolean screensaverForced;
    public boolean started;

    /**
     * Holds started activity classes for hasStartedActivity to check; the field is public, so it
     * is filled from outside this class.
     */
    public final Set startedActivities = new ArraySet(2);
    public int unlockCount = 0;
    private final Optional screensaverSupport;
    public final Context context;

    public ScreenStateModel(
            Context context, Optional screensaverSupport, Provider listenersProvider) {
        this.listenersProvider = listenersProvider;
        this.context = context;
        this.screensaverSupport = screensaverSupport;
    }

    public final List getAllListeners() {
        ArrayList allListeners = new ArrayList();
        allListeners.addAll((Set) this.listenersProvider.get());
        allListeners.addAll(this.listeners);
        return allListeners;
    }

    public final void addListener(BooleanListener foregroundListener) {
        listeners.add(foregroundListener);
    }
    public final void removeListener(BooleanListener foregroundListener) {
        listeners.remove(foregroundListener);
    }

    public final boolean hasStartedActivity(Class cls) {
        return startedActivities.contains(cls);
    }

    public final boolean isUserPresent() {
        if (isScreensaverActive()) {
            return false;
        }
        KeyguardManager keyguardManager = this.context.getSystemService(KeyguardManager.class);
        // A device without a KeyguardManager counts as having the user present.
        if (keyguardManager == null) {
            return true;
        }
        return !keyguardManager.isKeyguardLocked();
    }

    public final boolean isScreensaverActive() {
        // A forced screensaver wins outright. Otherwise the screensaver counts as active only when
        // screensaver support is present and ScreensaverActivity is among the started activities.
        if (screensaverForced) {
            return true;
        }
        Optional optional = screensaverSupport;
        if (optional.isPresent()) {
            SharedHolder holder = (SharedHolder) optional.get();
            if (hasStartedActivity(ScreensaverActivity.class)) {
                return true;
            }
        }
        return false;
    }
}
