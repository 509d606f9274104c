package com.google.android.wearable.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.StartupTimes;

/** The watch app starts from its manifest and its injection map serves the components. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsAndInjects() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof DeskClockMicroApp);
        DeskClockMicroApp watch = (DeskClockMicroApp) app;
        assertNotNull(watch.injector());
        assertNotNull(watch.initializer);
        assertNotNull(watch.dataStore);
        // the start is measured from the class load on
        assertTrue(StartupTimes.INSTANCE.startTimeMillis > 0);
        // the complication update job was scheduled at start
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        boolean found = false;
        for (JobInfo job : jobs.getAllPendingJobs()) found |= job.getId() == 1837837;
        assertTrue(found);

        // a job service from the map gets the app's initializer injected
        GservicesChangedJobService service = Robolectric.buildService(GservicesChangedJobService.class).create().get();
        assertSame(watch.initializer, service.initializer);
    }
}
