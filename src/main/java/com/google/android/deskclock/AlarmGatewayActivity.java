/*
 * Sends the user to alarm creation or to the alarm list, depending on the alarm count, and then
 * finishes. A Wearable API client is built in onCreate, connected in onStart and disconnected in
 * onStop. Each onResume starts an AlarmGatewayTask with this activity.
 */
package com.google.android.deskclock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import unnamed.AlarmCountResult;
import unnamed.AlarmGatewayTask;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.wearable.deskclock.alarm.SetAlarmActivity;
import com.google.android.wearable.deskclock.alarm.ShowAlarmsActivity;

public final class AlarmGatewayActivity extends Activity implements ResultCallback {
    private GoogleApiClient apiClient;
    
    /**
     * A static accessor to the private client, which stays null until onCreate runs.
     */
    public static GoogleApiClient getApiClient(AlarmGatewayActivity alarmgatewayactivity) {
        return alarmgatewayactivity.apiClient;
    }
    
    @Override
    public final void onResult(Result result) {
        AlarmCountResult alarmcountresult;
        Intent intent;
        // The cast throws if the result is any other Result type. A count of zero opens
        // SetAlarmActivity, and any other count, such as 3, opens ShowAlarmsActivity.
        alarmcountresult = (AlarmCountResult)result;
        if(alarmcountresult.getCount() == 0) {
            intent = new Intent(this, SetAlarmActivity.class);
        } else {
            intent = new Intent(this, ShowAlarmsActivity.class);
        }
        // setFlags replaces any flags already on the intent instead of adding to them.
        intent.setFlags(268468224);
        // The count is read before release, so the result is not touched after it is released.
        alarmcountresult.release();
        startActivity(intent);
        finish();
    }
    
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        apiClient = (new GoogleApiClient.Builder(this)).addApi(Wearable.API).build();
    }
    
    @Override
    public final void onStart() {
        super.onStart();
        apiClient.connect();
    }
    
    @Override
    protected final void onResume() {
        // Starting the task on every resume, not just on create, checks the count again each time
        // the activity comes back to the foreground.
        super.onResume();
        (new AlarmGatewayTask(this, (byte) 0)).execute(new Void[0]);
    }
    
    @Override
    public final void onStop() {
        super.onStop();
        apiClient.disconnect();
    }
}
