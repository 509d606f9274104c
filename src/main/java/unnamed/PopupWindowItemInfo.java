/*
 * Immutable value naming the city row a popup is anchored to: the city, the anchor view, the
 * adapter position and a pair of boundary positions. Equality and hashing cover all four fields,
 * so two instances built from equal values compare equal.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.util.Pair;
import android.view.View;

/**
 * Describes the city item a popup window is shown for.
 */
public final class PopupWindowItemInfo {
    public final City city;
    public final View anchorView;
    public final int adapterPosition;
    public final Pair moveableBoundaryPositions;

    public PopupWindowItemInfo(
            City city,
            View anchorView,
            int adapterPosition,
            Pair moveableBoundaryPositions
    ) {
        // city and moveableBoundaryPositions must be non-null; anchorView may be null, and equals
        // and hashCode allow for that.
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(moveableBoundaryPositions, "moveableBoundaryPositions");
        this.city = city;
        this.anchorView = anchorView;
        this.adapterPosition = adapterPosition;
        this.moveableBoundaryPositions = moveableBoundaryPositions;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PopupWindowItemInfo)) {
            return false;
        }
        final PopupWindowItemInfo info = (PopupWindowItemInfo) obj;
        // areEqual treats two nulls as equal and otherwise calls equals, so null anchor views on
        // both sides match.
        if (!Intrinsics.areEqual(city, info.city)) {
            return false;
        }
        if (!Intrinsics.areEqual(anchorView, info.anchorView)) {
            return false;
        }
        if (adapterPosition != info.adapterPosition) {
            return false;
        }
        if (!Intrinsics.areEqual(moveableBoundaryPositions, info.moveableBoundaryPositions)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the four field hashes with multiplier 31, and a null anchor view contributes 0.
        // With field hashes 1, 0, 2 and 3 this gives ((1*31+0)*31+2)*31+3 = 29856.
        return (((
                city.hashCode() * 31
                        + (anchorView == null ? 0 : anchorView.hashCode())) * 31
                + adapterPosition) * 31
                + moveableBoundaryPositions.hashCode());
    }

    @Override
    public final String toString() {
        return "PopupWindowItemInfo(city=" + city + ", anchorView=" + anchorView + ", adapterPosition=" + adapterPosition + ", moveableBoundaryPositions=" + moveableBoundaryPositions + ")";
    }
}
