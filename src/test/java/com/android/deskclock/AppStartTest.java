/*
 * Checks start-up pieces on a plain Application. ObservedActivity registers a Recorder during
 * onCreate, and the lifecycle tests compare the event strings it logs with an expected order.
 * Other tests build an IndexedFlags block, run a task on ThreadUtils' executor and the main-thread
 * check on a worker thread, send a touch and accessibility calls to DeskClockViewPager, and drive
 * OptionsMenuHandler on a MenuBuilder, reading the started activity from Robolectric's shadow.
 */
package com.android.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;
import android.content.Intent;
import android.view.MenuItem;
import android.view.MotionEvent;

import androidx.appcompat.view.menu.MenuBuilder;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.android.deskclock.widget.DeskClockViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import unnamed.ComponentActivityBase;
import unnamed.DeskClockFlags;
import unnamed.IndexedFlags;
import unnamed.LifecycleListener;
import unnamed.MenuCallback;
import unnamed.OptionsMenuHandler;
import unnamed.PrivacyMenuItem;
import unnamed.ThreadUtils;
import com.google.common.base.Supplier;

/**
 * The start pieces that stand on their own while the Application's models don't compile yet: the
 * activities' lifecycle observers, the flag blocks, the shared executor and the tab pager.
 * (The Application named in the manifest can't be built yet, so these run on a plain one.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppStartTest {

    /** An activity of the app's base, with one observer added in onCreate as DeskClock does. */
    public static class ObservedActivity extends ComponentActivityBase {
        /**
         * Shared with recorder, so each test reads the log straight from the activity.
         */
        final List<String> events = new ArrayList<>();
        /**
         * Kept in a field so removedObserverIsNoLongerCalled can unregister this exact object.
         */
        final Recorder recorder = new Recorder(this.events, "early");

        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            // Set before super.onCreate, so the theme is in place while the base class runs its
            // creation.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            this.observerRegistry.addObserver(this.recorder);
        }
    }

    /**
     * Logs each callback as name:event into a list it is given, so a single list records the order
     * of calls across a whole lifecycle.
     */
    static final class Recorder implements LifecycleListener {
        private final List<String> events;
        private final String name;

        Recorder(List<String> events, String name) {
            this.events = events;
            this.name = name;
        }

        @Override
        public void onCreate() {
            this.events.add(this.name + ":create");
        }

        @Override
        public void onStart() {
            this.events.add(this.name + ":start");
        }

        @Override
        public void onResume() {
            this.events.add(this.name + ":resume");
        }

        @Override
        public void onPause() {
            this.events.add(this.name + ":pause");
        }

        @Override
        public void onStop() {
            this.events.add(this.name + ":stop");
        }

        @Override
        public void onDestroy() {
            this.events.add(this.name + ":destroy");
        }
    }

    @Test
    public void observersFollowTheActivityLifecycleInOrder() {
        // setup() takes the activity through create, start and resume; the pause, stop and destroy
        // below finish the cycle.
        ActivityController<ObservedActivity> controller =
                Robolectric.buildActivity(ObservedActivity.class).setup();
        ObservedActivity activity = controller.get();
        controller.pause().stop().destroy();

        // Added after super.onCreate, the observer still gets onCreate first.
        assertEquals(List.of("early:create", "early:start", "early:resume", "early:pause",
                "early:stop", "early:destroy"), activity.events);
    }

    @Test
    public void observerAddedLateCatchesUpOnceAndIsNotAddedTwice() {
        ActivityController<ObservedActivity> controller =
                Robolectric.buildActivity(ObservedActivity.class).setup();
        ObservedActivity activity = controller.get();
        List<String> late = new ArrayList<>();
        Recorder recorder = new Recorder(late, "late");

        // Added twice while the activity is resumed: the recorder catches up through create, start
        // and resume once, and the second add logs nothing.
        activity.observerRegistry.addObserver(recorder);
        activity.observerRegistry.addObserver(recorder);
        controller.pause();

        assertEquals(List.of("late:create", "late:start", "late:resume", "late:pause"), late);
    }

    @Test
    public void removedObserverIsNoLongerCalled() {
        ActivityController<ObservedActivity> controller =
                Robolectric.buildActivity(ObservedActivity.class).setup();
        ObservedActivity activity = controller.get();
        // Removed while resumed, so the pause and stop that follow are not logged.
        activity.observerRegistry.removeObserver(activity.recorder);
        controller.pause().stop();

        assertEquals(List.of("early:create", "early:start", "early:resume"), activity.events);
    }

    @Test
    public void flagBlockKeepsEachFlagsDeclaredDefaultAndValue() {
        // A block of three flags, indices 0 to 2.
        IndexedFlags flags = new IndexedFlags(DeskClockFlags.config, 3);
        // The index picks the slot and the last argument is the default, which get() returns here.
        Supplier enabled = flags.booleanFlag(0, "", true);
        Supplier delay = flags.longFlag(1, "", 30000L);

        assertEquals(Boolean.TRUE, enabled.get());
        assertEquals(30000L, delay.get());
        // A flag is worked out once: asking again gives the same flag.
        assertSame(enabled, flags.booleanFlag(0, "", true));
    }

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void flagOutsideTheBlockIsRejected() {
        // Index 3 is one past the end of a three-flag block, so the lookup throws
        // ArrayIndexOutOfBoundsException.
        new IndexedFlags(DeskClockFlags.config, 3).booleanFlag(3, "", false);
    }

    @Test
    public void sharedExecutorRunsTasksOffTheMainThreadOnNamedThreads() throws Exception {
        AtomicReference<Thread> ran = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        // The latch lets the test thread wait for the task, and the reference carries the worker
        // thread back for checking.
        ThreadUtils.execute(() -> {
            ran.set(Thread.currentThread());
            done.countDown();
        });

        // Gives up after five seconds, so a stuck executor fails the test instead of hanging it.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertNotEquals(Looper.getMainLooper().getThread(), ran.get());
        // No pool size is configured, so the cached pool's threads run the tasks.
        assertTrue(ran.get().getName(), ran.get().getName().startsWith("DeskClockUtilsExecutorFixedSize-"));
    }

    @Test(expected = IllegalAccessError.class)
    public void mainThreadCheckFailsOffTheMainThread() throws Throwable {
        AtomicReference<Throwable> failure = new AtomicReference<>();
        // The check runs on a new thread, and whatever it throws is saved and rethrown on the test
        // thread, where @Test(expected) can see it.
        Thread thread = new Thread(() -> {
            try {
                ThreadUtils.assertMainThread();
            } catch (Throwable t) {
                failure.set(t);
            }
        });
        thread.start();
        // join makes sure failure is set before it is read; if nothing was thrown, failure is null
        // and throw null raises NullPointerException, failing the test.
        thread.join();
        throw failure.get();
    }

    @Test
    public void tabPagerTakesNoSwipesAndOffersNoScrolling() {
        DeskClockViewPager pager = new DeskClockViewPager(
                Robolectric.buildActivity(ObservedActivity.class).setup().get());
        // A single down event at (10, 10) at time 0; both calls returning false means the pager
        // neither intercepts nor consumes the gesture.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);

        assertFalse(pager.onInterceptTouchEvent(down));
        assertFalse(pager.onTouchEvent(down));
        AccessibilityNodeInfoCompat info = AccessibilityNodeInfoCompat.obtain();
        // The accessibility node is not scrollable, and a scroll-forward request returns false.
        ViewCompat.onInitializeAccessibilityNodeInfo(pager, info);
        assertFalse(info.isScrollable());
        assertFalse(ViewCompat.performAccessibilityAction(pager,
                AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD, null));
    }

    @Test
    public void optionsMenuAddsItsEntriesAndRunsTheChosenOne() {
        ObservedActivity activity = Robolectric.buildActivity(ObservedActivity.class).setup().get();
        OptionsMenuHandler handler = new OptionsMenuHandler();
        // Both entries are registered with the handler, so the menu ends up holding two items.
        handler.setUp(new PrivacyMenuItem(activity), new MenuCallback(activity, 0));
        MenuBuilder menu = new MenuBuilder(activity);

        // onCreateMenu adds the items and onPrepareMenu then runs as it would before the menu is
        // shown.
        handler.onCreateMenu(menu);
        handler.onPrepareMenu(menu);

        assertEquals(2, menu.size());
        MenuItem settings = menu.findItem(R.id.menu_item_settings);
        assertEquals("Settings", settings.getTitle().toString());
        assertEquals("Privacy policy", menu.findItem(R.id.menu_item_privacy).getTitle().toString());
        // Selecting settings returns true and starts SettingsActivity, which the shadow records as
        // the next started intent.
        assertTrue(handler.onItemSelected(settings));
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.deskclock.settings.SettingsActivity",
                started.getComponent().getClassName());
    }

    @Test
    public void optionsMenuLeavesOtherItemsToTheActivity() {
        ObservedActivity activity = Robolectric.buildActivity(ObservedActivity.class).setup().get();
        OptionsMenuHandler handler = new OptionsMenuHandler();
        handler.setUp(new MenuCallback(activity, 0));
        MenuBuilder menu = new MenuBuilder(activity);
        // android.R.id.home matches none of the handler's items, so onItemSelected returns false
        // and no activity is started.
        MenuItem other = menu.add(0, android.R.id.home, 0, "Up");

        assertFalse(handler.onItemSelected(other));
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }
}
