package com.google.android.wearable.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;
import com.google.android.wearable.deskclock.timer.TimerManagerService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import unnamed.TimerController;

/** W12: the phone's messages reach DataLayerListenerService and act on the watch's timers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w227dp-h227dp-round-watch")
public class WearMessagesTest {

    /** A message as the data layer delivers it. */
    private static final class Message implements MessageEvent {
        private final String path;
        private final byte[] data;

        Message(String path, DataMap data) {
            this.path = path;
            this.data = data == null ? null : data.toByteArray();
        }

        @Override public int getRequestId() { return 1; }
        @Override public String getPath() { return path; }
        @Override public byte[] getData() { return data; }
        @Override public String getSourceNodeId() { return "phone-node"; }
    }

    private static WearableListenerService listener() {
        return Robolectric.buildService(DataLayerListenerService.class).create().get();
    }

    @Test
    public void phoneTimerFiresOnWatchAndIsDismissedByPhone() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = Shadows.shadowOf(app);
        TimerController timers = Robolectric.buildService(TimerManagerService.class).create().get().timerController;

        DataMap fire = new DataMap();
        fire.putInt("timer_id", 7);
        fire.putLong("timer_fire_time", System.currentTimeMillis());
        fire.putString("timer_label", "Pasta");
        listener().onMessageReceived(new Message("/fire_timer", fire));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(timers.isActive());
        Intent screen = shadowApp.getNextStartedActivity();
        assertEquals("com.google.android.wearable.deskclock.firing.FiringTimerActivity", screen.getComponent().getClassName());

        DataMap dismiss = new DataMap();
        dismiss.putInt("timer_id", 7);
        listener().onMessageReceived(new Message("/dismiss_timer", dismiss));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(timers.isActive());
    }

    @Test
    public void messagesWithoutTimerIdOrWithUnknownPathAreDropped() {
        Application app = RuntimeEnvironment.getApplication();
        TimerController timers = Robolectric.buildService(TimerManagerService.class).create().get().timerController;
        DataMap other = new DataMap();
        other.putString("timer_label", "Pasta");
        listener().onMessageReceived(new Message("/fire_timer", other));
        listener().onMessageReceived(new Message("/fire_timer", null));
        DataMap fire = new DataMap();
        fire.putInt("timer_id", 7);
        listener().onMessageReceived(new Message("/no_such_path", fire));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(timers.isActive());
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    }
}
