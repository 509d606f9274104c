package com.android.deskclock.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.deskclock.R;

import unnamed.Utils;

/**
 * This class ensures the main content elements in a circular UI are positioned within the inscribed
 * square of the circle.
 */
public class CircleButtonsLayout extends FrameLayout {

    private TextView label;
    private Button actionButton;

    private final float ringInset;
    private View circleView;

    /**
     * @param context the circular buttons context.
     */
    public CircleButtonsLayout(Context context) {
        this(context, null /* attrs */);
    }

    /**
     * @param context the circular buttons context.
     * @param attrs xml's attributes.
     */
    public CircleButtonsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources resources = getContext().getResources();
        float ringWidth = Utils.max(resources.getDimension(R.dimen.circle_edge_width),
                resources.getDimension(R.dimen.circle_border_width),
                resources.getDimension(R.dimen.circle_stroke_low_alpha_width));
        // The inset is twice the widest ring stroke, one width per side. A widest stroke of 4px
        // gives 8px.
        ringInset = ringWidth + ringWidth;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (label == null) {
            // The child with id ticker is required, because its measured size is read below
            // without a null check.
            circleView = findViewById(R.id.ticker);
            label = findViewById(R.id.timer_label);
            actionButton = findViewById(R.id.timer_add_time);
        }

        // These sizes are valid only after the first super.onMeasure above.
        int width = circleView.getMeasuredWidth();
        int height = circleView.getMeasuredHeight();

        // Diameter of the circle without its ring.
        int size = (int) (Math.min(width, height) - ringInset);

        final ViewGroup.MarginLayoutParams actionButtonParams;
        if (actionButton != null) {
            actionButtonParams = (ViewGroup.MarginLayoutParams) actionButton.getLayoutParams();
            // The button sits one sixth of the inner diameter above the bottom. A size of 300
            // gives 50.
            actionButtonParams.bottomMargin = size / 6;
            // When the circle is narrower than the view is tall, half the vertical slack is added.
            // 300 wide by 400 tall adds 50.
            if (Math.min(width, height) == width) {
                actionButtonParams.bottomMargin += (height - width) / 2;
            }
        }

        if (label != null) {
            final ViewGroup.MarginLayoutParams labelParams =
                    (ViewGroup.MarginLayoutParams) label.getLayoutParams();
            labelParams.topMargin = size / 6;
            if (Math.min(width, height) == width) {
                labelParams.topMargin += (height - width) / 2;
            }
            // Limit the label to the length of the circle's chord at the label's position.
            int radius = size / 2;
            // h is the distance from the view's vertical center to the label's top edge.
            int h = height / 2 - labelParams.topMargin;
            // The half chord is sqrt(r² - h²). For a size of 300 and a height of 300, r = 150,
            // topMargin = 50, h = 100, halfChord ≈ 111.8, so the max width is 223.
            double halfChord = Math.sqrt((radius + h) * (radius - h));
            label.setMaxWidth((int) (halfChord + halfChord));
        }
        // Measuring again applies the new margins and max width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
