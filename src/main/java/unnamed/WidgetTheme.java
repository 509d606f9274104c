package unnamed;

import com.android.deskclock.R;

import android.content.res.Resources;
import android.widget.RemoteViews;

/**
 * How a digital widget is drawn for its background mode: an opaque widget sits on a rounded card
 * tinted with the system's neutral colour (a fixed colour for previews drawn in the app), a
 * transparent one has no card and shows the wallpaper.
 */
public final class WidgetTheme {
    public final ClockBackgroundMode style;
    public final boolean preview;

    public WidgetTheme(ClockBackgroundMode style, boolean preview) {
        this.style = style;
        this.preview = preview;
    }

    /** The widget's views: the inflated layout, clipped to the card's outline when opaque. */
    public final RemoteViews createRemoteViews(String packageName, RemoteViews content) {
        content.setBoolean(android.R.id.background, "setClipToOutline", style == ClockBackgroundMode.OPAQUE);
        return content;
    }

    /**
     * Puts the card behind viewId when opaque; a transparent widget gets the given fallback
     * background instead (0 for none).
     */
    public final void applyBackground(RemoteViews views, int viewId, int fallbackResId) {
        views.setInt(viewId, "setBackgroundResource",
                style == ClockBackgroundMode.OPAQUE ? R.drawable.widget_background_opaque : fallbackResId);
    }

    /** Tints the opaque card; previews use the app's fixed colour, placed widgets the system's. */
    public final void applyColors(Resources resources, RemoteViews views) {
        if (style != ClockBackgroundMode.OPAQUE) {
            return;
        }
        int colorResId = preview || !CommonUtils.isAtLeastS()
                ? R.color.clock_widget_background
                : android.R.color.system_neutral1_800;
        views.setColorStateList(android.R.id.background, "setBackgroundTintList",
                resources.getColorStateList(colorResId, null));
    }
}
