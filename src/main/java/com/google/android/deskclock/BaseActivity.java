package com.google.android.deskclock;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.wearable.activity.WearableActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

/**
 * An extension for WearableActivity with additional setup for circular views.
 */
public abstract class BaseActivity extends WearableActivity {

    private InsetView mInsetView;

    /**
     * Content must not be set here: setContentView throws until the first insets arrive, so
     * subclasses set it in onReadyForContent.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set listeners for window insets (i.e. circular dimensions of the screen).
        mInsetView = new InsetView(this);
        final View decor = getWindow().getDecorView();
        decor.setOnApplyWindowInsetsListener(mInsetView);

        decor.setFitsSystemWindows(true);
        // Triggers an insets dispatch to the listener set above; the activity is not ready until
        // it arrives.
        decor.requestApplyInsets();
        // Wait for insets to be applied before setting content view.
    }

    /**
     * Determines whether the watch face is round or not.
     * @return true if screen is round, false for a square screen
     */
    public boolean isRound() {
        // Throws IllegalStateException before the first insets, since mIsRound is only known after
        // them.
        checkInsetsApplied();
        return mInsetView.isRound();
    }

    /**
     * By default, content is displayed off-center when the screen is round
     * so that it fits on the visible area.
     * @return true if content should be centered horizontally even when screen is round,
     * false if content should be shifted with the visible area of round screen
     */
    public boolean isContentCenteredHorizontally() {
        return false;
    }

    /**
     * By default, content is padded so that it fits on the visible area.
     * Subclasses may override this to remove the padding.
     * @return true if content should extend to the edge of a round screen,
     * false if they should be constrained to the visible area of round screen
     */
    public boolean isContentExtendToEdge() {
        return false;
    }

    /**
     * Inflates the layout into the inset view so that the round screen padding is applied.
     */
    @Override
    public void setContentView(int layoutResId) {
        checkInsetsApplied();
        // Inflates straight into mInsetView so the round-screen padding applies to the layout
        // root. Earlier children of mInsetView are not removed.
        final XmlResourceParser parser = getResources().getLayout(layoutResId);
        try {
            getLayoutInflater().inflate(parser, mInsetView, true);
        } finally {
            parser.close();
        }
        super.setContentView(mInsetView);
    }

    /**
     * Adds the view to the inset view so that the round screen padding is applied.
     */
    @Override
    public void setContentView(View view) {
        checkInsetsApplied();
        mInsetView.addView(view);
        super.setContentView(mInsetView);
    }

    /**
     * Adds the view to the inset view so that the round screen padding is applied.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        checkInsetsApplied();
        mInsetView.addView(view, params);
        super.setContentView(mInsetView);
    }

    private void checkInsetsApplied() {
        if (!mInsetView.isReady()) {
            throw new IllegalStateException("BaseActivity not ready yet.");
        }
    }

    /**
     * This method is invoked when insets are applied
     * and the activity can set contents safely.
     */
    public abstract void onReadyForContent();

    /**
     * Serves both as the content root and as the decor's insets listener; its padding keeps
     * content inside the visible area of a round screen.
     */
    private class InsetView extends FrameLayout implements View.OnApplyWindowInsetsListener {
        private boolean mIsRound;
        private boolean mInsetsApplied;
        private Rect mInsets;

        InsetView(Context ctx) {
            super(ctx);
        }

        private boolean isRound() {
            return mIsRound;
        }

        private boolean isReady() {
            return mInsetsApplied;
        }

        /**
         * Only the first dispatch is handled, so onReadyForContent runs once. Later dispatches are
         * ignored, and the system window insets are always consumed.
         */
        @Override
        public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
            if (!mInsetsApplied) {
                if (insets.isRound()) {
                    mIsRound = true;
                    mInsets = new Rect(insets.getSystemWindowInsetLeft(),
                            insets.getSystemWindowInsetTop(),
                            insets.getSystemWindowInsetRight(),
                            insets.getSystemWindowInsetBottom());
                }

                // The overrides are read during this first dispatch only. On a square screen
                // without extend-to-edge, the padding is left untouched.
                if (isContentExtendToEdge()) {
                    // no extra padding
                    mInsetView.setPadding(0, 0, 0, 0);
                } else if (mIsRound) {
                    final Resources resources = getContext().getResources();

                    int leftPadding = (int) (resources.getDimension(R.dimen.circular_left_padding));
                    int rightPadding = (int) (resources.getDimension(R.dimen.circular_right_padding));

                    // The centered dimensions replace the default left and right padding rather
                    // than adding to it.
                    if (isContentCenteredHorizontally()) {
                        leftPadding = (int)
                                (resources.getDimension(R.dimen.circular_left_padding_centered));
                        rightPadding = (int)
                                (resources.getDimension(R.dimen.circular_right_padding_centered));
                    }

                    mInsetView.setPadding(leftPadding, 0, rightPadding, 0);
                }

                // Set before the callback so that setContentView inside onReadyForContent passes
                // checkInsetsApplied.
                mInsetsApplied = true;
                onReadyForContent();
            }

            // Consume the system window insets.
            return insets.consumeSystemWindowInsets();
        }
    }
}
