package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * LinearLayout child layout parameters. Every constructor passes straight to a
 * LinearLayout.LayoutParams constructor; only the single-int form adds a value of its own.
 */
public class ViewAnchorLayoutParams extends LinearLayout.LayoutParams {
    public ViewAnchorLayoutParams(int i) {
        // The int becomes the width, and -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the height
        // wraps its content.
        super(i, -2);
    }

    public ViewAnchorLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public ViewAnchorLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ViewAnchorLayoutParams(ViewGroup.LayoutParams layoutParams, int i) {
        super(layoutParams);
    }

    public ViewAnchorLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }
}
