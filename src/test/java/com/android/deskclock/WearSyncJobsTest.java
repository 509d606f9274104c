package com.android.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.deskclock.wearable.alarmsync.service.WearableAlarmSyncListenerService;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Timer2;
import unnamed.TimerModel;
import unnamed.TimerState;

/**
 * Sync with a watch, on the Application the manifest names: a message from the watch, received by
 * the manifest's wearable listener service, acts on the stored timer.
 */
@RunWith(RobolectricTestRunner.class)
public class WearSyncJobsTest {

    private static MessageEvent message(String path, DataMap data) {
        byte[] bytes = data.toByteArray();
        return new MessageEvent() {
            @Override public int getRequestId() { return 0; }
            @Override public String getPath() { return path; }
            @Override public String getSourceNodeId() { return "watch"; }
            @Override public byte[] getData() { return bytes; }
        };
    }

    @Test
    public void dismissTimerMessage_resetsTheStoredTimer() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof DeskClockApplication);
        Timer2 timer = TimerModel.INSTANCE.createTimer(null, TimerState.RUNNING, 60_000L, "Tea",
                false);
        assertEquals(TimerState.RUNNING, TimerModel.INSTANCE.getTimerById(timer.id).state);

        WearableAlarmSyncListenerService service =
                Robolectric.buildService(WearableAlarmSyncListenerService.class).create().get();
        DataMap data = new DataMap();
        data.putInt("timer_id", timer.id);
        service.onMessageReceived(message("/dismiss_timer", data));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(TimerState.RESET, TimerModel.INSTANCE.getTimerById(timer.id).state);
    }
}
