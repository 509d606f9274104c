/*
 * Immutable parcelable data for a list row: layout, title, icon, subtitle and line count, any of
 * which may be null. equals and hashCode use the same five components, so equal rows hash alike.
 * writeToParcel writes them in the fixed order layout, title, icon, subtitle, lineCount. A 0/1
 * presence flag precedes each nullable object field so a reader can tell null from a value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ListItemData implements Parcelable {
    /**
     * Reading is done by the shared ParcelCreator built with 9, which must consume fields in the
     * order writeToParcel writes them.
     */
    public static final Parcelable.Creator<ListItemData> CREATOR = new ParcelCreator(9);
    public final LayoutStyle layout;
    public final Integer lineCount;
    public final ColorValue icon;
    public final String subtitle;
    public final String title;

    public ListItemData(LayoutStyle layoutStyle, String str, ColorValue colorValue, String str2, Integer num) {
        this.layout = layoutStyle;
        this.title = str;
        this.icon = colorValue;
        this.subtitle = str2;
        this.lineCount = num;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    // Layouts are compared by name and icons by their int value.
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ListItemData) {
            LayoutStyle layoutStyle = this.layout;
            String layoutName = layoutStyle != null ? layoutStyle.name() : null;
            ListItemData other = (ListItemData) obj;
            LayoutStyle otherLayout = other.layout;
            if (KotlinChecks.areEqual(layoutName, otherLayout != null ? otherLayout.name() : null)
                    && KotlinChecks.areEqual(this.title, other.title)) {
                ColorValue colorValue = this.icon;
                Integer iconValue = colorValue != null ? Integer.valueOf(colorValue.value) : null;
                ColorValue otherIcon = other.icon;
                if (KotlinChecks.areEqual(iconValue, otherIcon != null ? Integer.valueOf(otherIcon.value) : null)
                        && KotlinChecks.areEqual(this.subtitle, other.subtitle)
                        && KotlinChecks.areEqual(this.lineCount, other.lineCount)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        LayoutStyle layoutStyle = this.layout;
        String layoutName;
        int hashCode;
        if (layoutStyle != null && (layoutName = layoutStyle.name()) != null) {
            hashCode = layoutName.hashCode();
        } else {
            hashCode = 0;
        }
        String title = this.title;
        int titleHash = title != null ? title.hashCode() : 0;
        ColorValue icon = this.icon;
        // Combines the fields with multiplier 31 in the order layout name, title, icon, subtitle,
        // lineCount; null contributes 0 and the icon adds its raw int. Example: with only title
        // "a" set, 97*31*31*31 gives 2889727.
        int result = ((hashCode * 31 + titleHash) * 31 + (icon != null ? icon.value : 0)) * 31;
        String subtitle = this.subtitle;
        result = (result + (subtitle != null ? subtitle.hashCode() : 0)) * 31;
        Integer lineCount = this.lineCount;
        return result + (lineCount != null ? lineCount.intValue() : 0);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        KotlinChecks.checkNotNullParameter(parcel, "dest");
        LayoutStyle layoutStyle = this.layout;
        // Writes flag 0 for null; otherwise writes 1 followed by the layout's name string.
        if (layoutStyle == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            layoutStyle.writeToParcel(parcel, i);
        }
        parcel.writeString(this.title);
        ColorValue colorValue = this.icon;
        if (colorValue == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            colorValue.writeToParcel(parcel, i);
        }
        parcel.writeString(this.subtitle);
        // lineCount is written as a presence flag followed by the raw int.
        Integer num = this.lineCount;
        if (num == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(num.intValue());
        }
    }
}
