// Stand-in for the wearable support library's ComplicationData (android.support.wearable.complications), which can't be had here: the data a provider sends, of one type, with the fields its builder set (required ones checked when built).
package android.support.wearable.complications;

import android.app.PendingIntent;
import android.graphics.drawable.Icon;

/**
 * Immutable complication payload: a type plus optional texts, an icon and a tap action, made only
 * through Builder. The builder fixes the type when it is created and collects fields through
 * chained setters, where a later call to the same setter replaces the earlier value. build checks
 * only the field each type requires: short text for TYPE_SHORT_TEXT, long text for TYPE_LONG_TEXT,
 * an icon for TYPE_ICON. Any other type builds with whatever fields were set, and each getter
 * returns its field or null if it was never set.
 */
public final class ComplicationData {
    public static final int TYPE_NOT_CONFIGURED = 1;
    public static final int TYPE_EMPTY = 2;
    public static final int TYPE_SHORT_TEXT = 3;
    public static final int TYPE_LONG_TEXT = 4;
    public static final int TYPE_ICON = 6;
    public static final int TYPE_NO_DATA = 10;

    private final int type;
    private final ComplicationText shortText;
    private final ComplicationText shortTitle;
    private final ComplicationText longText;
    private final Icon icon;
    private final PendingIntent tapAction;

    /**
     * Private, so build and its checks are the only way to make an instance; every field is copied
     * once here.
     */
    private ComplicationData(Builder builder) {
        type = builder.type;
        shortText = builder.shortText;
        shortTitle = builder.shortTitle;
        longText = builder.longText;
        icon = builder.icon;
        tapAction = builder.tapAction;
    }

    public int getType() {
        return type;
    }

    public ComplicationText getShortText() {
        return shortText;
    }

    public ComplicationText getShortTitle() {
        return shortTitle;
    }

    public ComplicationText getLongText() {
        return longText;
    }

    public Icon getIcon() {
        return icon;
    }

    public PendingIntent getTapAction() {
        return tapAction;
    }

    public static final class Builder {
        /**
         * Final, so the type cannot change after the builder is created; the setters only fill
         * optional fields.
         */
        private final int type;
        private ComplicationText shortText;
        private ComplicationText shortTitle;
        private ComplicationText longText;
        private Icon icon;
        private PendingIntent tapAction;

        public Builder(int type) {
            this.type = type;
        }

        public Builder setShortText(ComplicationText text) {
            shortText = text;
            return this;
        }

        public Builder setShortTitle(ComplicationText title) {
            shortTitle = title;
            return this;
        }

        public Builder setLongText(ComplicationText text) {
            longText = text;
            return this;
        }

        public Builder setIcon(Icon icon) {
            this.icon = icon;
            return this;
        }

        public Builder setTapAction(PendingIntent tapAction) {
            this.tapAction = tapAction;
            return this;
        }

        public ComplicationData build() {
            // && binds tighter than ||, so each line is a single type check; for example,
            // Builder(TYPE_SHORT_TEXT) with only a short title throws, while TYPE_NO_DATA with no
            // fields set builds.
            if (type == TYPE_SHORT_TEXT && shortText == null
                    || type == TYPE_LONG_TEXT && longText == null
                    || type == TYPE_ICON && icon == null) {
                // The message names the type by its number, for example type 3 for short text.
                throw new IllegalStateException("A field required for type " + type + " is missing");
            }
            return new ComplicationData(this);
        }
    }
}
