// Stand-in for the Wear Material time text (clockwork wearmaterial), which can't be had here: it is an
// internal library no registry serves. Shows the current time at the top of a screen, as its
// formatter writes it, and keeps it current while attached.
package com.google.android.clockwork.common.wearable.wearmaterial.time;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.function.Function;

public class WearTimeText extends TextView {
    private Function<Long, CharSequence> formatter;
    private final Runnable tick = this::update;

    public WearTimeText(Context context) {
        this(context, null);
    }

    public WearTimeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The text for a wall-clock time in millis. */
    public void setFormatter(Function<Long, CharSequence> formatter) {
        this.formatter = formatter;
        update();
    }

    private void update() {
        removeCallbacks(tick);
        if (formatter == null) return;
        long now = System.currentTimeMillis();
        setText(formatter.apply(now));
        if (isAttachedToWindow()) postDelayed(tick, 60_000L - now % 60_000L);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        update();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
