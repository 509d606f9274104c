/*
 * Checks that a bare StopwatchReceiver gets its StopwatchModel through the application. The test's
 * application, set by @Config, acts as its own component; each onStopwatchReceived call counts
 * itself and hands over one lazily built model. Two toggle broadcasts to one receiver start and
 * then pause that model, while the injection count stays at one.
 */
package com.android.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.android.deskclock.stopwatch.StopwatchReceiver;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.Clock;
import unnamed.EventOrigin;
import unnamed.NotificationSupport;
import unnamed.StopwatchModel;
import unnamed.StopwatchNotificationBuilder;
import unnamed.StopwatchReceiverListener;
import unnamed.HasComponent;

/**
 * StopwatchReceiver takes its model from the application's component, as a Hilt receiver does:
 * the application holds the component (HasComponent.bZ()), and the component injects the receiver
 * (StopwatchReceiverListener). The manifest's application does not build yet, so this test's
 * application plays that part.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StopwatchReceiverInjectionTest.ComponentApplication.class)
public class StopwatchReceiverInjectionTest {

    /** An application whose component builds one stopwatch model and injects receivers with it. */
    public static class ComponentApplication extends Application implements HasComponent, StopwatchReceiverListener {
        /**
         * Number of onStopwatchReceived calls; the test expects one for two broadcasts to the same
         * receiver.
         */
        int injections;
        StopwatchModel model;

        /**
         * Both this method and bZ return the application itself, so the application is its own
         * component.
         */
        @Override
        public Object bY() {
            return this;
        }

        @Override
        public Object bZ() {
            return this;
        }

        @Override
        public void onStopwatchReceived(StopwatchReceiver receiver) {
            injections++;
            // Built on the first injection only, so every receiver gets the same model and
            // assertSame holds.
            if (model == null) {
                // The proxy answers any NotificationSupport call with the channel id string.
                NotificationSupport channels = (NotificationSupport) Proxy.newProxyInstance(
                        NotificationSupport.class.getClassLoader(), new Class<?>[] {NotificationSupport.class},
                        (proxy, method, args) -> "Stopwatch v2");
                model = new StopwatchModel(getSharedPreferences("injection_test", 0), Clock.SYSTEM,
                        null, channels, null, null, new StopwatchNotificationBuilder(this, Clock.SYSTEM, channels), null);
            }
            receiver.stopwatchModel = model;
        }
    }

    @Test
    public void receiverIsInjectedOnceFromTheApplicationComponent() {
        ComponentApplication app = (ComponentApplication) RuntimeEnvironment.getApplication();
        StopwatchReceiver receiver = new StopwatchReceiver();
        // The origin travels as the enum's name in a string extra.
        Intent toggle = StopwatchReceiver.createActionIntent(app, StopwatchReceiver.ACTION_TOGGLE_STOPWATCH, EventOrigin.NOTIFICATION);
        assertEquals("NOTIFICATION", toggle.getStringExtra("com.android.deskclock.extra.STOPWATCH_EVENT_SOURCE"));

        receiver.onReceive(app, toggle);
        assertSame(app.model, receiver.stopwatchModel);
        assertTrue(app.model.getStopwatch().isRunning());
        // The same receiver again: it toggles to paused without a second injection.
        receiver.onReceive(app, toggle);
        assertTrue(app.model.getStopwatch().isPaused());
        assertEquals(1, app.injections);
    }
}
