package com.google.android.wearable.deskclock.alarm;

import android.app.Activity;
import android.os.Bundle;

/**
 * The new-alarm entry (missing in the tree; the alarm gateway opens it when the watch has no alarm,
 * W's injection map names it): opens the alarm time picker, which creates the alarm at the time
 * picked, in its place.
 */
public class SetAlarmActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(ChooseAlarmTimeRoundActivity.createIntent(this).putExtras(getIntent()));
        finish();
    }
}
