package unnamed;

import android.content.Context;

/** The app module's context: the application's context, which the component's objects are built with. */
public final class AccessibilityHelper {
    public final Context context;

    public AccessibilityHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
