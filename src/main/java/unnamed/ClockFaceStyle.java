/*
 * Defines the four analog clock faces a widget can show. Each face ties a name, a widget layout, a
 * description and a preview drawable resource to a float scale. WidgetPreferenceDao saves a face
 * as its ordinal and restores it through fromIndex, so reordering or removing constants would give
 * saved widgets a different face.
 */
package unnamed;

import com.android.deskclock.R;

import android.content.res.Resources;

public enum ClockFaceStyle implements LabeledOption {
    SCALLOP(R.string.clock_face_name_scallop, R.layout.analog_widget_scallop, R.string.clock_face_description_scallop, R.drawable.scallop_preview, 0.93333334F),
    NUMERAL(R.string.clock_face_name_classic, R.layout.analog_widget_numeral, R.string.clock_face_description_classic, R.drawable.numeral_preview, 1.0F),
    DAY(R.string.clock_face_name_day, R.layout.analog_widget_day, R.string.clock_face_description_day, R.drawable.day_preview, 1.0F),
    CLOVER(R.string.clock_face_name_burst, R.layout.analog_widget_clover, R.string.clock_face_description_burst, R.drawable.clover_preview, 0.8811881F);

    public final int iconResId;
    public final int drawableResId;
    public final float scale;
    private final int titleResId;
    private final int descriptionResId;

    /**
     * Arguments arrive as title, widget layout, description, drawable, scale, which is not the order of the
     * fields.
     */
    ClockFaceStyle(int titleResId, int iconResId, int descriptionResId, int drawableResId, float scale) {
        this.titleResId = titleResId;
        this.descriptionResId = descriptionResId;
        this.iconResId = iconResId;
        this.drawableResId = drawableResId;
        this.scale = scale;
    }

    /**
     * Unknown indexes give SCALLOP. Examples are the -1 that getClockFace reads for a widget with
     * no saved face, or any value above 3.
     */
    public static ClockFaceStyle fromIndex(int i) {
        if (i < 0 || i >= values().length) {
            return SCALLOP;
        }
        return values()[i];
    }

    /**
     * Same ordinal that putClockFace writes and fromIndex reads back.
     */
    @Override
    public final int getIndex() {
        return this.ordinal();
    }

    @Override
    public final String getDescription(Resources r) {
        return r.getString(this.descriptionResId);
    }

    @Override
    public final String getTitle(Resources r) {
        return r.getString(this.titleResId);
    }
}
