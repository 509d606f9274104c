/*
 * The screen that ChooseAlarmTimeActivity.onTimeSet starts. It inflates a SetAlarmLayout and sets
 * it up with a ConfirmationFinishListener and the settings field. It then forwards user
 * interaction, start and stop receiver registration, and activity results to that layout. setUp
 * runs in onCreate, before onStart registers the receiver that setUp creates.
 */
package com.google.android.wearable.deskclock.alarm;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.deskclock.R;

import unnamed.AlarmSettings;
import unnamed.AlarmUtils;
import unnamed.BaseWearActivity;
import unnamed.ConfirmationFinishListener;

public class SetAlarmConfirmationActivity extends BaseWearActivity {

    private SetAlarmLayout setAlarmLayout;

    public AlarmSettings settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AlarmUtils.initActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_alarm_layout);
        setAlarmLayout = (SetAlarmLayout) findViewById(R.id.set_alarm_view);
        setAlarmLayout.setUp(new ConfirmationFinishListener(this), settings);
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        setAlarmLayout.confirmationAdapter.onUserInteraction();
    }

    @Override
    public void onStart() {
        super.onStart();
        setAlarmLayout.registerAlarmReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        setAlarmLayout.unregisterAlarmReceiver();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is ignored; handleResult acts on the request code and data alone.
        setAlarmLayout.handleResult(requestCode, data);
    }
}
