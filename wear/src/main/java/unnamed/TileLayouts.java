package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * The pieces the app's proto tiles are made of: texts, one-line labels, the click that opens one of
 * the app's screens, and the images the tiles' layouts name (the next-alarm tile's layouts show
 * none, so its resources carry no image).
 */
public final class TileLayouts {
    /** The app's id, the package of the screens its tiles open. */
    static final String APP_PACKAGE = "com.google.android.deskclock";

    public static final Map<String, Object> imageResources = Collections.emptyMap();

    private TileLayouts() {}

    /** A text of the given size (sp), colour and font weight (0: normal, 500: medium). */
    public static TextBuilder text(String text, float sizeSp, int color, int weight) {
        return new TextBuilder().setText(text).setFontSize(sizeSp).setColor(color).setWeight(weight);
    }

    /** A one-line text in the normal weight. */
    public static TextBuilder label(String text, float sizeSp, int color) {
        return text(text, sizeSp, color, 0).setMaxLines(1);
    }

    /** A click with the given id that opens the app's activity. */
    public static ClickableProto launchAction(Class<?> activity, String clickableId) {
        return launchAction(activity.getName(), clickableId);
    }

    /** The same, for a screen named by its class name. */
    public static ClickableProto launchAction(String activityClassName, String clickableId) {
        ClickableProto clickable = new ClickableProto();
        clickable.id = clickableId;
        clickable.packageName = APP_PACKAGE;
        clickable.className = activityClassName;
        return clickable;
    }
}
