package com.android.deskclock;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ClockFacade;
import unnamed.StartupTracker;

/** The Application named in the manifest is created and its onCreate sets up the app. */
@RunWith(RobolectricTestRunner.class)
public class DeskClockApplicationTest {

    @Test
    public void manifestApplicationStartsTheApp() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof DeskClockApplication);
        // The start-up phases gave the model singleton its application and models.
        assertSame(application, ClockFacade.INSTANCE.context);
        assertNotNull(ClockFacade.INSTANCE.app);
        // The start-up measure recorded the class load and onCreate.
        assertNotNull(StartupTracker.INSTANCE.classLoadTrace);
        assertNotNull(StartupTracker.INSTANCE.sessionTracer);
    }
}
