/*
 * Holds a layout anchor: a position, a coordinate, a direction flag and a validity flag. reset()
 * restores sentinels. The assign methods derive coordinate from lifecycle, which the constructor
 * never sets, so callers must assign it before calling any of them.
 */
package unnamed;

import android.view.View;

public final class AnchorInfo {
    public int coordinate;
    public boolean layoutFromEnd;
    public int position;
    public lj lifecycle;
    public boolean valid;

    public AnchorInfo() {
        reset();
    }

    public final void assignCoordinate() {
        coordinate = layoutFromEnd ? lifecycle.f() : lifecycle.j();
    }

    /**
     * From the end, coordinate is a(view) plus o(); otherwise it is d(view). position is stored
     * either way.
     */
    public final void assignFromView(View view, int position) {
        if (layoutFromEnd) {
            coordinate = lifecycle.a(view) + lifecycle.o();
        } else {
            coordinate = lifecycle.d(view);
        }

        this.position = position;
    }

    /**
     * Behaves exactly like assignFromView when o() is zero or more; only a negative o() leads to
     * the adjusted coordinate computed below.
     */
    public final void assignFromViewClamped(View view, int position) {
        int previousLayoutEnd = lifecycle.o();
        if (previousLayoutEnd >= 0) {
            assignFromView(view, position);
            return;
        }
        this.position = position;
        if (layoutFromEnd) {
            // Example: f() 100, o() -10, a(view) 80 give heightLeft 30 and coordinate 70. With
            // b(view) 90, j() 0 and d(view) 30, start is -20, startReference is 0 and spaceOnStart
            // is -20, so coordinate rises by min(30, 20) to 90.
            int heightLeft = lifecycle.f() - previousLayoutEnd - lifecycle.a(view);
            coordinate = lifecycle.f() - heightLeft;
            if (heightLeft > 0) {
                int childSize = lifecycle.b(view);
                int start = coordinate - childSize;
                int startMargin = lifecycle.j();
                int intrinsicStartMargin = lifecycle.d(view);
                int startReference = startMargin + Math.min(intrinsicStartMargin - startMargin, 0);
                int spaceOnStart = start - startReference;
                if (spaceOnStart < 0) {
                    coordinate += Math.min(heightLeft, -spaceOnStart);
                    return;
                }
                return;
            }
            return;
        }
        // Example: d(view) 50 and j() 10 give 40. With b(view) 100, f() 120, o() -20 and a(view)
        // 130, spaceToEnd is -30, so coordinate drops by min(40, 30) to 20.
        int startMargin = lifecycle.d(view);
        int estimatedSpaceToStart = startMargin - lifecycle.j();
        coordinate = startMargin;
        if (estimatedSpaceToStart > 0) {
            int childEnd = coordinate + lifecycle.b(view);
            int heightLeftTowardEnd = lifecycle.f() - previousLayoutEnd - lifecycle.a(view);
            int spaceToEnd = lifecycle.f() - Math.min(0, heightLeftTowardEnd) - childEnd;
            if (spaceToEnd < 0) {
                coordinate -= Math.min(estimatedSpaceToStart, -spaceToEnd);
            }
        }
    }

    /**
     * Sentinels are position -1 and coordinate Integer.MIN_VALUE; lifecycle keeps its current
     * reference.
     */
    public final void reset() {
        position = -1;
        coordinate = Integer.MIN_VALUE;
        layoutFromEnd = false;
        valid = false;
    }

    @Override
    public final String toString() {
        return "AnchorInfo{mPosition=" + position + ", mCoordinate=" + coordinate + ", mLayoutFromEnd=" + layoutFromEnd + ", mValid=" + valid + "}";
    }
}
