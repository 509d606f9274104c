/*
 * Layout root for a single firing timer; once inflated, it finds its primary text, secondary text
 * and icon views. Its formatting helpers are created as the view is constructed.
 */
package com.google.android.wearable.deskclock.firing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.wearable.deskclock.R;

import com.google.android.wearable.deskclock.common.DurationFormatter;
import unnamed.ResourceWrapper;
import unnamed.TimeFormatConfig;

/** The base layout used with a single firing timer. */
public final class SingleFiringTimerRoundView extends FrameLayout {

    private TextView primaryText;
    private TextView secondaryText;
    private View iconView;

    /**
     * Field initialisers run after the FrameLayout constructor, so getContext() and getResources()
     * are already usable here.
     */
    private TimeFormatConfig timerState = new TimeFormatConfig(getContext());
    private final DurationFormatter durationFormatter =
            new DurationFormatter(getResources());
    private final ResourceWrapper labelFormatter = new ResourceWrapper(getResources());

    public SingleFiringTimerRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();

        // These lookups need the child views, which exist only after inflation finishes.
        this.primaryText = (TextView) findViewById(2131362344);
        this.secondaryText = (TextView) findViewById(2131362345);
        this.iconView = findViewById(R.id.icon);
    }
}
