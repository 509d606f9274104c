/*
 * Date-picker day decorator that marks the weekdays in its set; show fills the set with the
 * alarm's repeat days. initialize must run before the getters, because it builds every drawable
 * from theme colours and dimensions. Each day then gets a transparent spacer on top. Below, it
 * gets a coloured oval on a marked weekday or a transparent oval of the same size otherwise, so
 * all cells keep equal height. The content description adds an alarm-day phrase for marked days.
 */
package unnamed;

import com.android.deskclock.R;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Parcel;
import android.os.Parcelable;

import java.time.LocalDate;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.datepicker.DayViewDecorator;
import com.google.common.collect.ImmutableSet;

public final class DayDecoration extends DayViewDecorator {

    public static final Parcelable.Creator<DayDecoration> CREATOR = new DecorationCreator(1);
    private final ImmutableSet days;
    private Drawable dayDrawable;

    private Drawable rangeDrawable;
    private Drawable dividerDrawable;
    private Drawable edgeDrawable;
    private Drawable plainDrawable;

    public DayDecoration(ImmutableSet days) {
        this.days = days;
    }

    @Override
    public final void initialize(Context context) {
        Resources resources = context.getResources();
        int dayRadius = resources.getDimensionPixelSize(R.dimen.sesl_day_radius_size);
        int dividerHeight = resources.getDimensionPixelOffset(R.dimen.number_picker_insets);

        int highlightColor = MaterialColors.getColor(context, androidx.appcompat.R.attr.colorPrimary, -1);
        int edgeColor = MaterialColors.getColor(context, androidx.appcompat.R.attr.colorPrimaryDark, -1);

        int baseAccent = MaterialColors.getColor(context, androidx.appcompat.R.attr.colorAccent, -1);
        // 97 of 255 alpha, about 38% opacity, for the faint mark.
        int tintedColor = ColorUtils.setAlphaComponent(baseAccent, 97);
        int rangeHeight = resources.getDimensionPixelSize(R.dimen.sesl_date_picker_range_height);

        // Transparent and zero wide; only its height, the range height, takes space.
        Drawable blankDrawable = new ColorDrawable(0);
        this.dividerDrawable = blankDrawable;
        dividerDrawable.setBounds(0, 0, 0, rangeHeight);
        // Colour 0 is fully transparent, so unmarked days reserve the mark's space without showing
        // it.
        this.plainDrawable = createDrawable(0, dayRadius, dividerHeight);

        this.dayDrawable = createDrawable(tintedColor, dayRadius, dividerHeight);
        this.edgeDrawable = createDrawable(highlightColor, dayRadius, dividerHeight);

        this.rangeDrawable = createDrawable(edgeColor, dayRadius, dividerHeight);
    }

    /**
     * Builds an oval filled with the colour and inset from the bottom by dividerHeight, with
     * bounds dayRadius wide and dayRadius plus dividerHeight tall. For example, radius 8 and inset
     * 4 give an 8 by 12 box.
     */
    private static Drawable createDrawable(int color, int dayRadius, int dividerHeight) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(color);
        shape.setCornerRadius(dayRadius);

        // Leaves room below the circle for the divider.
        InsetDrawable drawable = new InsetDrawable(shape, 0, 0, 0, dividerHeight);
        drawable.setBounds(0, 0, dayRadius, dayRadius + dividerHeight);
        return drawable;
    }

    // In the library's terms the two flags are (valid, selected): whether the day can be picked,
    // and whether it is in the picked selection.
    @Override
    public final Drawable getCompoundDrawableBottom(Context context, int year, int month, int day, boolean selected, boolean hasRange) {
        // On a marked weekday, a valid but unselected day gets the primary-colour oval and a valid
        // selected day the primary-dark oval. A day that cannot be picked gets the faint accent
        // oval.
        if (isSelectedDay(year, month, day)) {
            return selected ? !hasRange ? edgeDrawable : rangeDrawable : dayDrawable;
        } else {
            return plainDrawable;
        }
    }

    // The empty spacer on top balances the mark below, so the day number stays centred.
    @Override
    public final Drawable getCompoundDrawableTop(Context context, int year, int month, int day, boolean valid, boolean selected) {
        return dividerDrawable;
    }

    @Override
    public final CharSequence getContentDescription(Context context, int year, int month, int day, boolean selected, boolean inSelection, CharSequence label) {
        // Both the first flag and the weekday must match; otherwise the library's label passes
        // through unchanged.
        if (selected && isSelectedDay(year, month, day)) {
            return context.getString(R.string.clock_ui_date_picker_alarm_day_content_description, label);
        }
        return label;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Only the weekday set is parcelled; the drawables exist only after initialize runs.
        dest.writeSerializable(days);
    }

    // The month is zero-based.
    private boolean isSelectedDay(int year, int month, int day) {
        // For example, month 11 becomes December (12); the date's DayOfWeek is then looked up in
        // the set.
        LocalDate date = LocalDate.of(year, month + 1, day);
        return days.contains(date.getDayOfWeek());
    }
}
