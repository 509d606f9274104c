package unnamed;

import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.Objects;

/**
 * Fits the text views of a TransitionBuilder while started: now, and again after every layout of
 * the root view, until cancelled.
 */
public final class TransitionRunner implements View.OnLayoutChangeListener {
    private final TransitionBuilder config;
    private final Paint paint = new Paint();

    public TransitionRunner(TransitionBuilder config) {
        this.config = Objects.requireNonNull(config);
    }

    public final void start() {
        if (config.root != null) {
            config.root.addOnLayoutChangeListener(this);
        }
        fit();
    }

    public final void cancel() {
        if (config.root != null) {
            config.root.removeOnLayoutChangeListener(this);
        }
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        fit();
    }

    private void fit() {
        float shared = config.textSize;
        for (TextView textView : config.sharedTargets) {
            shared = Math.min(shared, fittingSize(textView));
        }
        for (TextView textView : config.sharedTargets) {
            apply(textView, shared);
        }
        for (TextView textView : config.targets) {
            if (!config.sharedTargets.contains(textView)) {
                apply(textView, fittingSize(textView));
            }
        }
    }

    /** The largest size up to the configured one at which the text fits the view's width. */
    private float fittingSize(TextView textView) {
        float size = config.textSize;
        int width = textView.getWidth() - textView.getTotalPaddingLeft() - textView.getTotalPaddingRight();
        CharSequence text = textView.getText();
        if (width <= 0 || text == null || text.length() == 0) {
            // Not laid out yet: keep the largest size; the next layout fits it.
            return size;
        }
        paint.set(textView.getPaint());
        // Down in steps of one pixel, but never below half the largest size.
        while (size > config.textSize / 2) {
            paint.setTextSize(size);
            if (paint.measureText(text, 0, text.length()) <= width) {
                break;
            }
            size -= 1f;
        }
        return size;
    }

    private static void apply(TextView textView, float size) {
        // Only a change is applied, so the relayout it causes settles at once.
        if (textView.getTextSize() != size) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
