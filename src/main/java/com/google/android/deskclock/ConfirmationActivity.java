/*
 * Shows a full-screen confirmation and closes itself once its animation has played. With no
 * extra_line1 it uses the animation-only layout; otherwise the text layout shows one or two lines,
 * moves a lone line to the bottom and adds bottom padding on round screens. In both cases
 * animateConfirmation starts the AnimationDrawable in R.id.animated_confirmation, so both layouts
 * need that ImageView with such a drawable, and its total duration decides when finish runs.
 */
package com.google.android.deskclock;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * An activity to display a full-screen confirmation to the user.
 */
public class ConfirmationActivity extends BaseActivity {

    private Handler mHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound to the main looper so the delayed finish runs on the UI thread.
        mHandler = new Handler(getMainLooper());
    }

    @Override
    public void onReadyForContent() {
        final Intent intent = getIntent();
        final String line1 = intent.getStringExtra("extra_line1");

        if (TextUtils.isEmpty(line1)) {
            setContentView(R.layout.animated_confirmation);
        } else {
            setContentView(R.layout.confirmation);
            final TextView line1View = (TextView) findViewById(R.id.line1);
            line1View.setText(line1);

            final String line2 = intent.getStringExtra("extra_line2");
            final TextView line2View = (TextView) findViewById(R.id.line2);
            if (!TextUtils.isEmpty(line2)) {
                line2View.setText(line2);
            } else {
                // Without a second line, align line1 to the bottom and hide line2.
                ((RelativeLayout.LayoutParams) line1View.getLayoutParams())
                        .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                line2View.setVisibility(View.GONE);
            }

            if (isRound()) {
                // Add bottom padding on round screens.
                findViewById(R.id.layout_container).setPadding(0, 0, 0,
                        (int) getResources().getDimension(R.dimen.confirmation_bottom_padding));
            }
        }
        // The delay equals the animation length returned by AlarmUtil.getAnimationDuration, so the
        // screen closes when the animation ends.
        long duration = animateConfirmation();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The posted runnable is not removed when the activity goes away, so this check
                // skips finish on an activity that is already destroyed.
                if (!ConfirmationActivity.this.isDestroyed()) {
                    ConfirmationActivity.this.finish();
                }
            }
        }, duration);
    }

    // Animate the confirmation image.
    private long animateConfirmation() {
        final ImageView confirmImageView = (ImageView) findViewById(R.id.animated_confirmation);
        final AnimationDrawable confirmAnim =
                (AnimationDrawable) confirmImageView.getDrawable();
        confirmAnim.start();
        return AlarmUtil.getAnimationDuration(confirmAnim);
    }
}
