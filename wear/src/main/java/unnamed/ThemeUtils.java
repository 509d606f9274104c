package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/** Theme helpers of the Wear Material views. */
public final class ThemeUtils {
    private ThemeUtils() {}

    /** The text a theme attribute gives, or null when the theme doesn't set it. */
    public static CharSequence resolveText(Resources.Theme theme, int attr) {
        TypedValue value = new TypedValue();
        if (!theme.resolveAttribute(attr, value, true)) return null;
        return value.type == TypedValue.TYPE_STRING ? value.coerceToString() : null;
    }

    /**
     * Notes a view made in a theme that doesn't give its default style (its default attributes
     * then apply).
     */
    public static void checkTheme(Context context, int defStyleAttr) {
        if (defStyleAttr != 0 && !context.getTheme().resolveAttribute(defStyleAttr, new TypedValue(), true)) {
            CwLog.debugFormat("WearMaterial", "Theme has no style %x for %s", defStyleAttr, context);
        }
    }
}
