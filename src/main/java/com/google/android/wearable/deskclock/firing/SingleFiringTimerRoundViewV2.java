/*
 * Round layout for a single firing timer that shows the remaining time as text and keeps the
 * spoken descriptions in step. The caller sets timer, and inflation finds the text and icon views.
 * refreshTime() then reads the remaining time once and writes it to the text, the text's own
 * description and the whole view's description.
 */
package com.google.android.wearable.deskclock.firing;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.wearable.deskclock.R;
import com.google.android.wearable.deskclock.common.DurationFormatter;

import unnamed.FiringTimer;
import unnamed.FiringTimerAccessibilityDelegate;
import unnamed.ResourceWrapper;
import unnamed.TimeFormatConfig;

/** The base layout used with a single firing timer. */
public final class SingleFiringTimerRoundViewV2 extends FrameLayout {

    private final Context themeContext;

    private TextView timeText;
    public ImageView leftIcon;
    public ImageView rightIcon;

    public FiringTimer timer;

    private TimeFormatConfig timerState;
    private final DurationFormatter durationFormatter;
    private final ResourceWrapper labelFormatter;

    public SingleFiringTimerRoundViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The constructor's context is kept so that, after inflation, the text colour is resolved
        // against its theme.
        themeContext = context;
        durationFormatter = new DurationFormatter(getResources());
        labelFormatter = new ResourceWrapper(getResources());

        // The accessibility delegate is installed at construction, before any child view exists.
        final FiringTimerAccessibilityDelegate accessibilityDelegate =
                new FiringTimerAccessibilityDelegate(this);

        setAccessibilityDelegate(accessibilityDelegate);
    }

    /**
     * Requires timer to be set. The description is a string resource formatted with the spoken
     * form of the remaining duration.
     */
    public final void updateContentDescription() {
        // Update the content description
        final String description =
                durationFormatter.describe(timer.getRemainingTime());
        setContentDescription(
                getResources().getString(2131951636, description));
    }

    public final void refreshTime() {
        final long remainingTime = timer.getRemainingTime();

        // One remaining-time reading feeds both the visible text and its description, so the two
        // cannot disagree.
        final String text = labelFormatter.format(remainingTime);

        timeText.setText(text);
        timeText.setContentDescription(durationFormatter.label(remainingTime));

        // Needs timer set and onFinishInflate already run, because timeText is null before
        // inflation.
        updateContentDescription();
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();

        timeText = findViewById(R.id.title);
        leftIcon = findViewById(R.id.icon1);
        rightIcon = findViewById(R.id.icon2);

        timeText.setTextColor(
                getResources().getColor(2131100528, themeContext.getTheme()));
    }
}
