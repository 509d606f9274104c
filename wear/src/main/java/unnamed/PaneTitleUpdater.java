package unnamed;

import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The picker's hint on its list: shown until the list has scrolled by the hint's height (a
 * negative height: always shown), then hidden.
 */
public final class PaneTitleUpdater extends RecyclerView.ItemDecoration {
    private final TextView hintView;
    private final int height;

    public PaneTitleUpdater(TextView hintView, int height) {
        this.hintView = hintView;
        this.height = height;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int scrolled = Math.max(parent.computeHorizontalScrollOffset(), parent.computeVerticalScrollOffset());
        int visibility = height < 0 || scrolled < height ? View.VISIBLE : View.INVISIBLE;
        if (hintView.getVisibility() != visibility) hintView.setVisibility(visibility);
    }
}
