package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

/** The layout of a round button's child (its icon): centered by default. */
public class CircularLayoutParams extends FrameLayout.LayoutParams {
    public CircularLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (gravity == UNSPECIFIED_GRAVITY) gravity = Gravity.CENTER;
    }

    public CircularLayoutParams(int width, int height) {
        super(width, height, Gravity.CENTER);
    }
}
