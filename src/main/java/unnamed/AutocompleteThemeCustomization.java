/*
 * An immutable value that records which of five theme areas (color, typography, measurement,
 * shape, attribution) were customized, with value equality and parceling. equals, hashCode and
 * toString all walk the five flags in the same order. writeToParcel writes them as ints that
 * ParcelCreator kind 0 reads back by position in that order, so the two must change together.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class AutocompleteThemeCustomization implements Parcelable {
    public static final Parcelable.Creator<AutocompleteThemeCustomization> CREATOR = new ParcelCreator(0);
    public final boolean attributionApplied;
    public final boolean colorApplied;
    public final boolean measurementApplied;
    public final boolean shapeApplied;
    public final boolean typographyApplied;

    public AutocompleteThemeCustomization(boolean isCustomColorApplied, boolean isCustomTypographyApplied, boolean isCustomMeasurementApplied, boolean isCustomShapeApplied, boolean isCustomAttributionApplied) {
        this.colorApplied = isCustomColorApplied;
        this.typographyApplied = isCustomTypographyApplied;
        this.measurementApplied = isCustomMeasurementApplied;
        this.shapeApplied = isCustomShapeApplied;
        this.attributionApplied = isCustomAttributionApplied;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AutocompleteThemeCustomization)) {
            return false;
        }
        AutocompleteThemeCustomization autocompleteThemeCustomization = (AutocompleteThemeCustomization) obj;
        if (this.colorApplied != autocompleteThemeCustomization.colorApplied || this.typographyApplied != autocompleteThemeCustomization.typographyApplied || this.measurementApplied != autocompleteThemeCustomization.measurementApplied || this.shapeApplied != autocompleteThemeCustomization.shapeApplied || this.attributionApplied != autocompleteThemeCustomization.attributionApplied) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Folds the five flag hashes with multiplier 31 in field order, so equal instances always
        // hash equally, and the position of each flag affects the result.
        return (((((((CommonUtils.hashBoolean(this.colorApplied) * 31) + CommonUtils.hashBoolean(this.typographyApplied)) * 31) + CommonUtils.hashBoolean(this.measurementApplied)) * 31) + CommonUtils.hashBoolean(this.shapeApplied)) * 31) + CommonUtils.hashBoolean(this.attributionApplied);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "AutocompleteThemeCustomization(isCustomColorApplied=" + this.colorApplied + ", isCustomTypographyApplied=" + this.typographyApplied + ", isCustomMeasurementApplied=" + this.measurementApplied + ", isCustomShapeApplied=" + this.shapeApplied + ", isCustomAttributionApplied=" + this.attributionApplied + ")";
    }

    /**
     * The no-argument form means no area was customized.
     */
    public AutocompleteThemeCustomization() {
        this(false, false, false, false, false);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Throws when dest is null, before anything is written.
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // This order must match the argument order used by ParcelCreator kind 0.
        parcel.writeInt(this.colorApplied ? 1 : 0);
        parcel.writeInt(this.typographyApplied ? 1 : 0);
        parcel.writeInt(this.measurementApplied ? 1 : 0);
        parcel.writeInt(this.shapeApplied ? 1 : 0);
        parcel.writeInt(this.attributionApplied ? 1 : 0);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }
}
