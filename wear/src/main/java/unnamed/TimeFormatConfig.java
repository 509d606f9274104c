package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateFormat;
import android.util.TypedValue;

import com.google.android.clockwork.common.wearable.wearmaterial.button.WearCircularButton;
import com.google.android.deskclock.R;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

/**
 * How the screens write times: 24-hour or 12-hour as the watch is set (the component injects one).
 * Also sets up the start/pause toggle button of the stopwatch and timer screens, and holds the
 * helpers the proto tiles are laid out with (the tile code names them on this class).
 */
public final class TimeFormatConfig {
    private final Context context;

    public TimeFormatConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean is24HourFormat() {
        return DateFormat.is24HourFormat(context);
    }

    /** The pattern of a time of day: "HH:mm" or "h:mm". */
    public String timePattern() {
        return is24HourFormat() ? "HH:mm" : "h:mm";
    }

    /**
     * The start/pause toggle: checked it offers to start (a play icon), unchecked to pause. Checked
     * at first.
     */
    public static void applyTo(WearCircularButton toggle) {
        toggle.setIconResource(R.drawable.ic_start_pause_toggle);
        toggle.setChecked(true);
    }

    /** Padding around a line of a tile, in dp. */
    static final float TILE_LINE_PADDING_DP = 2f;

    /** The date of a time in the watch's zone. */
    public static LocalDate toLocalDate(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** A text size resource in sp (a size given in another unit is converted from pixels). */
    public static float spSize(int dimenId, Resources resources) {
        TypedValue value = new TypedValue();
        resources.getValue(dimenId, value, true);
        if (value.type == TypedValue.TYPE_DIMENSION && value.getComplexUnit() == TypedValue.COMPLEX_UNIT_SP) {
            return TypedValue.complexToFloat(value.data);
        }
        return resources.getDimension(dimenId) / resources.getDisplayMetrics().scaledDensity;
    }

    public static int getColor(int colorId, Resources resources) {
        return resources.getColor(colorId, null);
    }

    /** The element in a box that pads it, so lines of a tile don't touch. */
    public static LayoutElement withPadding(LayoutElement element) {
        return box(element, null, null, TILE_LINE_PADDING_DP);
    }

    /**
     * The element in a box that opens the click's screen when tapped, read aloud with the
     * description; the box's padding widens the tap target.
     */
    public static LayoutElement clickable(LayoutElement element, ClickableProto click, String contentDescription, Resources resources) {
        float paddingDp = resources.getDimension(R.dimen.tile_clickable_padding) / resources.getDisplayMetrics().density;
        return box(element, click, contentDescription, paddingDp);
    }

    private static LayoutElement box(LayoutElement element, ClickableProto click, String contentDescription, float paddingDp) {
        ModifiersProto modifiers = new ModifiersProto();
        modifiers.clickable = click;
        modifiers.contentDescription = contentDescription;
        modifiers.paddingDp = paddingDp;
        MessageBuilder box = BoxProto.defaultInstance.createBuilder();
        BoxHelper.setModifiers(modifiers, box);
        BoxHelper.addContent(element, box);
        return BoxHelper.build(box);
    }
}
