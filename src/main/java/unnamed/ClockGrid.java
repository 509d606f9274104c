package unnamed;

import android.util.Size;

/**
 * The cities widget's grid: how many clocks across and down (gridSize) and the pixel size of one
 * clock's cell.
 */
public final class ClockGrid {
    public final Size gridSize;
    public final Size cellSizePx;

    public ClockGrid(Size gridSize, Size cellSizePx) {
        this.gridSize = gridSize;
        this.cellSizePx = cellSizePx;
    }

    @Override
    public final String toString() {
        return "ClockGrid{gridSize=" + gridSize + ", cellSizePx=" + cellSizePx + "}";
    }
}
