/*
 * Opens the alarm, hand wash, stopwatch and timer demo activities in turn with a plain intent. For
 * each one it compares the two texts on the card with their string resources, then clicks the root
 * view and expects the activity to finish.
 */
package com.google.android.wearable.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;
import com.google.android.deskclock.R;
import com.google.android.wearable.deskclock.retail.RetailAlarmActivity;
import com.google.android.wearable.deskclock.retail.RetailHandwashTimerActivity;
import com.google.android.wearable.deskclock.retail.RetailStopwatchActivity;
import com.google.android.wearable.deskclock.retail.RetailTimerActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each store-demo screen shows its feature's title and line, and a tap closes it. */
@RunWith(RobolectricTestRunner.class)
public class RetailTest {

    /**
     * setup() takes the activity through create, start and resume and makes it visible, so its
     * views exist before they are read.
     */
    private static void check(Class<? extends Activity> cls, int title, int subtitle) {
        Activity activity = Robolectric.buildActivity(cls).setup().get();
        assertEquals(activity.getString(title), ((TextView) activity.findViewById(R.id.retail_title)).getText().toString());
        assertEquals(activity.getString(subtitle), ((TextView) activity.findViewById(R.id.retail_subtitle)).getText().toString());
        // The click goes to the view with id retail_root, and isFinishing is true only after the
        // activity has called finish().
        activity.findViewById(R.id.retail_root).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void demoScreens() {
        check(RetailAlarmActivity.class, R.string.retail_alarm_title, R.string.retail_alarm_subtitle);
        check(RetailHandwashTimerActivity.class, R.string.retail_hand_wash_title, R.string.retail_hand_wash_subtitle);
        check(RetailStopwatchActivity.class, R.string.retail_stopwatch_title, R.string.retail_stopwatch_subtitle);
        check(RetailTimerActivity.class, R.string.retail_timer_title, R.string.retail_timer_subtitle);
    }
}
