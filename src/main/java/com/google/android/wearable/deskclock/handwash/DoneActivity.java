/*
 * Closing screen of the handwash flow. It shows the time in its time text and a description string
 * formatted with 3, and it finishes itself as soon as it stops.
 */
package com.google.android.wearable.deskclock.handwash;

import android.os.Bundle;
import android.widget.TextView;

import com.google.android.clockwork.common.wearable.wearmaterial.time.WearTimeText;
import com.google.android.wearable.deskclock.R;

import unnamed.Injector;
import unnamed.TimeFormatConfig;
import unnamed.TimeTextFormatter;
import unnamed.WearActivity;

/**
 * Handwash "Done" Activity.
 */

public class DoneActivity extends WearActivity {

    public TimeFormatConfig timerState;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so timerState is set by the time the formatter
        // below is built.
        Injector.inject(this);
        super.onCreate(savedInstanceState);

        setContentView(2131558449);

        WearTimeText timeText = findViewById(R.id.time);
        timeText.setFormatter(new TimeTextFormatter(timerState, 3, null, null));

        TextView description = findViewById(R.id.description);
        String descriptionText = getResources().getString(2131951824, 3);
        description.setText(descriptionText);
    }

    @Override
    protected final void onStop() {
        // Finishing on stop means leaving the screen removes it rather than keeping it in the back
        // stack.
        finish();
        super.onStop();
    }
}
