package unnamed;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

/**
 * The app module's context: the application's context, which the component's objects are built with.
 * The Wear Material views make one with (context, null, null) to ask whether accessibility is on
 * through its {@link #accessibilityManager}.
 */
public final class AccessibilityHelper {
    public final Context context;
    public final Object accessibilityManager;

    public AccessibilityHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.accessibilityManager = null;
    }

    /** The last two arguments are unused by this build (null). */
    public AccessibilityHelper(Context context, Object unused1, Object unused2) {
        this.context = context;
        this.accessibilityManager = context.getSystemService(AccessibilityManager.class);
    }

    /** For a Wear Material preference: whether accessibility is on, in the preference's context. */
    public AccessibilityHelper(androidx.preference.Preference preference) {
        this(preference.getContext(), null, null);
    }

    public boolean isAccessibilityEnabled() {
        return accessibilityManager != null && ((AccessibilityManager) accessibilityManager).isEnabled();
    }
}
