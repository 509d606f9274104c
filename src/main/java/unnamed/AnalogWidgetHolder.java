/*
 * Bundles the application context and a widget state store as public final fields, alongside one
 * shared static logger created with a controller path as its tag.
 */
package unnamed;

import android.content.Context;

public final class AnalogWidgetHolder {

    public static final Logger2 logger = Logger2.create(
            "com/android/deskclock/controller/LegacyAnalogAppWidgetController");

    public final Context context;
    public final WidgetStateStore settings;

    public AnalogWidgetHolder(Context context, WidgetStateStore settings) {
        this.context = context;
        this.settings = settings;
    }
}
