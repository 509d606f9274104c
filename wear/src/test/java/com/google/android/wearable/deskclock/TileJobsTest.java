/*
 * Acts as the tile host for three tile providers. The next-alarm tile is requested as a proto
 * layout through the bound TileProvider, and walk flattens it into its texts and clickable
 * regions. The timer and hand-wash tiles are reached through a TileHost binder: Host's listener
 * records each TileState sent and counts the sends, and show inflates the RemoteViews so the test
 * can click them. Timers are set up through a created TimerContinuityService's TimerStore, alarms
 * through AlarmListTest.handle, and background work is advanced by idling the main looper. The
 * last test enables a settings component, after which the tiles open the retail demo screens.
 */
package com.google.android.wearable.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.AlarmClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.google.android.deskclock.R;
import com.google.android.wearable.deskclock.alarm.AlarmManagerService;
import com.google.android.wearable.deskclock.alarm.ShowAlarmsActivity;
import com.google.android.wearable.deskclock.alarm.tile.NextAlarmTileProviderService;
import com.google.android.wearable.deskclock.handwash.HandWashTileProviderService;
import com.google.android.wearable.deskclock.handwash.StartHandWashActivity;
import com.google.android.wearable.deskclock.retail.RetailAlarmActivity;
import com.google.android.wearable.deskclock.retail.RetailHandwashTimerActivity;
import com.google.android.wearable.deskclock.retail.RetailTimerActivity;
import com.google.android.wearable.deskclock.timer.ShowRunningTimerGatewayActivity;
import com.google.android.wearable.deskclock.timer.TimerContinuityService;
import com.google.android.wearable.deskclock.timer.tile.TimerTileProviderService;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import unnamed.BaseTileProviderService;
import unnamed.BaseTileService;
import unnamed.BoxProto;
import unnamed.ClickableProto;
import unnamed.ColumnProto;
import unnamed.DeviceParameters;
import unnamed.LayoutElement;
import unnamed.LayoutElementProto;
import unnamed.RowProto;
import unnamed.TextProto;
import unnamed.TileProto;
import unnamed.TileRequest;
import unnamed.TileState;
import unnamed.TimerStore;

/**
 * The tiles, with this test as the tile host: the next-alarm tile's layout (the next alarm's
 * time and day, or the button to add one), the timer tile (the recent and preset lengths that
 * start a timer, or the running timer) and the hand-wash tile that starts the hand wash.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w227dp-h227dp-round-watch")
public class TileJobsTest {
    /**
     * One bind intent serves both provider styles: each service's onBind receives it, and the
     * result is cast to TileProvider or TileHost.
     */
    private static final Intent BIND = new Intent(BaseTileProviderService.ACTION_BIND_TILE_PROVIDER);

    // -- the next-alarm tile (proto layout) --

    private static TileProto requestNextAlarmTile() {
        // Creates a fresh service on each call, so each request reads the alarm state as the test
        // has set it up so far.
        NextAlarmTileProviderService service = Robolectric.buildService(NextAlarmTileProviderService.class).create().get();
        BaseTileProviderService.TileProvider provider = (BaseTileProviderService.TileProvider) service.onBind(BIND);
        TileRequest request = new TileRequest();
        // 227 by 227 dp matches the round-watch qualifier; the no-alarm test checks the inner box
        // width against this width.
        request.deviceParameters = new DeviceParameters();
        request.deviceParameters.screenWidthDp = 227;
        request.deviceParameters.screenHeightDp = 227;
        return provider.onTileRequest(request);
    }

    /** The texts of a layout, in order, and its clicks with the texts under them. */
    private static void walk(LayoutElementProto element, List<String> texts, Map<ClickableProto, List<String>> clicks) {
        // Recurses depth first, adding text leaves in layout order. A box with a clickable
        // modifier first walks its children into its own list, keyed by its ClickableProto in
        // clicks. It then walks them again through the shared loop, so those texts appear in both
        // places. The first pass uses a throwaway map, so nested clickables are recorded once, by
        // the second pass.
        List<LayoutElementProto> children = new ArrayList<>();
        switch (element.kind) {
            case LayoutElement.TEXT:
                texts.add(((TextProto) element.element).text);
                // Text leaves have no children, so return skips the shared loop at the end.
                return;
            case LayoutElement.BOX: {
                BoxProto box = (BoxProto) element.element;
                children.addAll(box.contents);
                if (box.modifiers != null && box.modifiers.clickable != null) {
                    List<String> under = new ArrayList<>();
                    for (LayoutElementProto child : children) walk(child, under, new HashMap<>());
                    clicks.put(box.modifiers.clickable, under);
                }
                break;
            }
            case LayoutElement.COLUMN:
                children.addAll(((ColumnProto) element.element).contents);
                break;
            case LayoutElement.ROW:
                children.addAll(((RowProto) element.element).contents);
                break;
            default:
                // Any other element kind fails the test, so an unhandled layout type surfaces as
                // an assertion error instead of being skipped.
                throw new AssertionError("unknown element " + element.kind);
        }
        for (LayoutElementProto child : children) walk(child, texts, clicks);
    }

    @Test
    public void nextAlarmTile_showsTheAlarmsTimeAndDay() {
        Application app = RuntimeEnvironment.getApplication();
        // a repeating alarm at 10:15 on the weekday three days from today: its day is named
        LocalDate day = LocalDate.now().plusDays(3);
        // DayOfWeek numbers Monday 1 to Sunday 7, and % 7 + 1 shifts this to Calendar's numbering.
        // For example, Wednesday 3 gives 4, and the mask below sets the single bit 1 << 3 = 8.
        int calendarDay = day.getDayOfWeek().getValue() % 7 + 1; // Sunday is Calendar's 1
        AlarmListTest.handle(AlarmManagerService.createAlarmIntent(app, 10, 15, "", 1 << (calendarDay - 1), false, null, true));

        TileProto tile = requestNextAlarmTile();
        assertEquals("1", tile.resourcesVersion);
        // The tile asks to be requested again every 60,000 ms, once a minute.
        assertEquals(60_000L, tile.freshnessIntervalMillis);
        assertEquals(1, tile.timeline.entries.size());
        List<String> texts = new ArrayList<>();
        Map<ClickableProto, List<String>> clicks = new HashMap<>();
        walk(tile.timeline.entries.get(0).layout.root, texts, clicks);

        // time left, the time with its AM/PM (12-hour watch), the day
        assertEquals(4, texts.size());
        // The time left is hours with optional minutes, or minutes alone; three days ahead it has
        // hours, but the pattern accepts either form.
        assertTrue(texts.get(0), texts.get(0).matches("\\d+ hr(, \\d+ min)?|\\d+ min"));
        assertEquals("10:15", texts.get(1));
        assertEquals("AM", texts.get(2));
        assertEquals(day.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.getDefault()), texts.get(3));
        // the time (with its AM/PM) opens the alarm list
        assertEquals(1, clicks.size());
        ClickableProto click = clicks.keySet().iterator().next();
        // walk gathers the texts beneath each clickable box, so this shows the one click covers
        // exactly the time and its AM/PM, not the time left or the day.
        assertEquals(List.of("10:15", "AM"), clicks.get(click));
        assertEquals("NextAlarm", click.id);
        assertEquals(ShowAlarmsActivity.class.getName(), click.className);
        assertEquals(app.getPackageName(), click.packageName);
    }

    @Test
    public void nextAlarmTile_todayTomorrowAnd24Hours() {
        Application app = RuntimeEnvironment.getApplication();
        // Switching the system setting to 24 hours removes the AM/PM text from the tile, leaving
        // three texts.
        android.provider.Settings.System.putString(app.getContentResolver(), android.provider.Settings.System.TIME_12_24, "24");
        // a one-time alarm two minutes from now: today, or tomorrow when that is past midnight
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, 2);
        AlarmListTest.handle(AlarmManagerService.createAlarmIntent(app, at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), "", 0, false, null, true));

        TileProto tile = requestNextAlarmTile();
        List<String> texts = new ArrayList<>();
        walk(tile.timeline.entries.get(0).layout.root, texts, new HashMap<>());
        // 24 hours: no AM/PM
        assertEquals(3, texts.size());
        // Seconds are dropped when the alarm is set. At 10:00:30 the alarm is 10:02, and 90 s left
        // rounds up to 2 min; if the clock reaches 10:01:05 before the request, 55 s left reads 1
        // min.
        assertTrue(texts.get(0), texts.get(0).equals("2 min") || texts.get(0).equals("1 min")); // rounded up
        assertEquals(String.format(Locale.US, "%02d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)), texts.get(1));
        // Adding two minutes shortly before midnight moves the alarm to the next day, which the
        // DAY_OF_YEAR comparison detects.
        boolean today = at.get(Calendar.DAY_OF_YEAR) == Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        assertEquals(today ? "Today" : "Tomorrow", texts.get(2));
    }

    @Test
    public void nextAlarmTile_withoutAlarmOnOffersToAddOne() {
        // an alarm that is turned off doesn't count
        AlarmListTest.handle(AlarmManagerService.createAlarmIntent(RuntimeEnvironment.getApplication(), 7, 0, "", 0, false, null, false));
        TileProto tile = requestNextAlarmTile();
        List<String> texts = new ArrayList<>();
        Map<ClickableProto, List<String>> clicks = new HashMap<>();
        walk(tile.timeline.entries.get(0).layout.root, texts, clicks);
        // With no enabled alarm, the whole tile holds the single add text.
        assertEquals(List.of("Add alarm"), texts);
        ClickableProto click = clicks.keySet().iterator().next();
        assertEquals("Create", click.id);
        assertEquals("com.google.android.wearable.deskclock.alarm.ChooseAlarmTimeRoundActivity", click.className);
        // the root fills the tile; the content takes its share of the screen's width
        BoxProto root = (BoxProto) tile.timeline.entries.get(0).layout.root.element;
        assertTrue(root.width.expand && root.height.expand);
        BoxProto inner = (BoxProto) root.contents.get(0).element;
        // 0.8 of the 227 dp width is 181.6 dp, compared within 0.01 to allow for float rounding.
        assertEquals(227 * 0.8f, inner.width.dp, 0.01f);
    }

    // -- the timer and hand-wash tiles (RemoteViews) --

    private static final class Host {
        /**
         * The map keeps only the latest state per tile id, while updates counts every send,
         * including repeats for the same id.
         */
        final Map<Integer, TileState> tiles = new HashMap<>();
        int updates;
        final BaseTileService.TileHost binder;

        /**
         * The listener is registered right after binding, so every state the service pushes
         * afterwards is captured.
         */
        Host(BaseTileService service) {
            binder = (BaseTileService.TileHost) service.onBind(BIND);
            binder.addListener((id, state) -> {
                tiles.put(id, state);
                updates++;
            });
        }

        /**
         * Fails if no state was sent for the id; otherwise it inflates the RemoteViews into a new
         * FrameLayout parent. Each call inflates anew, so views from an earlier show do not
         * change.
         */
        View show(int tileId) {
            Application app = RuntimeEnvironment.getApplication();
            TileState state = tiles.get(tileId);
            assertNotNull("tile " + tileId + " sent", state);
            return state.remoteViews.apply(app, new FrameLayout(app));
        }
    }

    private static String text(View tile, int id) {
        return ((TextView) tile.findViewById(id)).getText().toString();
    }

    /**
     * Runs 10 ms of main-looper time, the step the polling loop below uses.
     */
    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /** The timer tile after a timer of the given length was run and removed (its length is the recent one). */
    private static View timerTileAfterATimerOf(long millis) throws InterruptedException {
        // Starting a timer and deleting it at once makes its length the recent one the tile lists
        // first.
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        TimerStore store = Robolectric.buildService(TimerContinuityService.class).create().get().timerStore;
        store.startTimer(millis, null);
        store.delete();

        Host host = new Host(Robolectric.buildService(TimerTileProviderService.class).create().get());
        // The tile is listened to before the wait; requestUpdate afterwards makes it send its
        // layout again with the recent length.
        host.binder.startListening(7);
        // the recent lengths are brought up to date in the background
        for (int i = 0; i < 500 && !prefs.contains("pref_user_recent_timers"); i++) {
            Thread.sleep(10);
            idle();
        }
        host.binder.requestUpdate(7);
        return host.show(7);
    }

    @Test
    public void timerTile_showsRecentTimersAndStartsOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        View tile = timerTileAfterATimerOf(2 * 60_000L);
        // The recent 2m comes first, followed by 1m, 3m, 5m and 10m; 2m is not shown a second time
        // among them.
        assertEquals("2m", text(tile, R.id.tile_timer_duration_1));
        assertEquals("1m", text(tile, R.id.tile_timer_duration_2));
        assertEquals("3m", text(tile, R.id.tile_timer_duration_3));
        assertEquals("5m", text(tile, R.id.tile_timer_duration_4));
        assertEquals("10m", text(tile, R.id.tile_timer_duration_5));

        // a tap starts a timer of that length at once
        tile.findViewById(R.id.tile_timer_duration_1).performClick();
        Intent start = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmClock.ACTION_SET_TIMER, start.getAction());
        // EXTRA_LENGTH is in seconds: 2 × 60,000 ms becomes 120.
        assertEquals(120, start.getIntExtra(AlarmClock.EXTRA_LENGTH, 0));
        assertTrue(start.getBooleanExtra(AlarmClock.EXTRA_SKIP_UI, false));
        // Setting the package limits the intent to this app, and SKIP_UI asks for the timer to
        // start with no setup screen.
        assertEquals(app.getPackageName(), start.getPackage());
    }

    @Test
    public void timerTile_wideLabelsTakeMoreRoom() throws Exception {
        // 1h30m is wide: the first row holds it and 1m, the second 3m and 5m, and no more presets fit
        View tile = timerTileAfterATimerOf(90 * 60_000L);
        assertEquals("1h30m", text(tile, R.id.tile_timer_duration_1));
        assertEquals("1m", text(tile, R.id.tile_timer_duration_2));
        assertEquals(View.GONE, tile.findViewById(R.id.tile_timer_duration_3).getVisibility());
        assertEquals("3m", text(tile, R.id.tile_timer_duration_4));
        assertEquals("5m", text(tile, R.id.tile_timer_duration_5));
    }

    @Test
    public void timerTile_withoutRecentTimersShowsPresets_runningTimerShowsItsTime() {
        Application app = RuntimeEnvironment.getApplication();
        TimerTileProviderService service = Robolectric.buildService(TimerTileProviderService.class).create().get();
        Host host = new Host(service);
        // requestUpdate alone, without startListening, still sends a state, which show needs.
        host.binder.requestUpdate(3);
        View presets = host.show(3);
        assertEquals("1m", text(presets, R.id.tile_timer_duration_1));
        assertEquals("15m", text(presets, R.id.tile_timer_duration_5));

        // a running timer: the tile shows its time left and opens it
        TimerStore store = Robolectric.buildService(TimerContinuityService.class).create().get().timerStore;
        store.startTimer(5 * 60_000L, null);
        host.binder.requestUpdate(3);
        View running = host.show(3);
        String left = text(running, R.id.tile_timer_time);
        // 5:00 or 4:59, depending on whether a wall-clock second passed between starting the timer
        // and building the tile.
        assertTrue(left, left.equals("5:00") || left.equals("4:59"));
        assertTrue(text(running, R.id.tile_timer_label).startsWith("Ends "));
        running.findViewById(R.id.tile_timer_big).performClick();
        assertEquals(ShowRunningTimerGatewayActivity.class.getName(),
                Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // paused: the time stays
        store.pause();
        host.binder.requestUpdate(3);
        assertEquals("Paused", text(host.show(3), R.id.tile_timer_label));

        // the timer runs out: the tile shows it firing and opens the firing screen
        store.resume();
        service.timerSource.fire(-1, System.currentTimeMillis(), null);
        // Drops the activity starts recorded so far, so the next one read comes from the firing
        // tile's click.
        Shadows.shadowOf(app).clearNextStartedActivities();
        host.binder.requestUpdate(3);
        View firing = host.show(3);
        assertEquals("Time's up (1)", text(firing, R.id.tile_timer_label));
        firing.findViewById(R.id.tile_timer_big).performClick();
        assertEquals("com.google.android.wearable.deskclock.firing.FiringTimerActivity",
                Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Removing the tile ends its per-second refresh, which the next two tests check.
        host.binder.removeTile(3);
    }

    @Test
    public void timerTile_refreshesWhileShownUntilRemoved() {
        TimerStore store = Robolectric.buildService(TimerContinuityService.class).create().get().timerStore;
        store.startTimer(5 * 60_000L, null);
        Host host = new Host(Robolectric.buildService(TimerTileProviderService.class).create().get());
        host.binder.startListening(5);
        int first = host.updates;
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds of looper time must bring at least three more sends; more are allowed.
        assertTrue("sent again each second", host.updates >= first + 3);

        host.binder.removeTile(5);
        int removed = host.updates;
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Once the tile is removed, the send count stays frozen for another three seconds of
        // looper time.
        assertEquals("nothing sent after the tile was removed", removed, host.updates);
    }

    @Test
    public void timerTile_updatedWhileShownStopsRefreshingWhenRemoved() {
        TimerTileProviderService service = Robolectric.buildService(TimerTileProviderService.class).create().get();
        Host host = new Host(service);
        // a timer fires: the shown tile lists it and refreshes each second
        service.timerSource.fire(-1, System.currentTimeMillis(), null);
        host.binder.startListening(6);
        // the host asks for the shown tile again: its refresh stays the one refresh
        host.binder.requestUpdate(6);
        host.binder.removeTile(6);
        int removed = host.updates;
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("nothing sent after the tile was removed", removed, host.updates);
    }

    @Test
    public void handWashTile_startsTheHandWash() {
        Application app = RuntimeEnvironment.getApplication();
        HandWashTileProviderService service = Robolectric.buildService(HandWashTileProviderService.class).create().get();
        Host host = new Host(service);
        // addTile also produces a state for the tile, since show finds one right after.
        host.binder.addTile(4);
        View tile = host.show(4);
        tile.findViewById(R.id.handwash_tile).performClick();
        Intent start = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(StartHandWashActivity.class.getName(), start.getComponent().getClassName());
        assertEquals(1002, start.getIntExtra("start_hand_wash", 0));
        // The clicked element's id reaches the started activity as the clickable-id extra.
        assertEquals("OpenHW", start.getStringExtra(ClickableProto.EXTRA_CLICKABLE_ID));

        StartHandWashActivity screen = Robolectric.buildActivity(StartHandWashActivity.class, start).setup().get();
        // The hand-wash screen opens on a count-in showing 3 and stays open.
        assertEquals("3", ((TextView) screen.findViewById(R.id.hand_wash_count_in)).getText().toString());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void storeDemo_tilesOpenTheDemoScreens() {
        Application app = RuntimeEnvironment.getApplication();
        // the settings app's retail status service is on while the watch runs as a store demo
        app.getPackageManager().setComponentEnabledSetting(new ComponentName("com.google.android.apps.wearable.settings",
                "com.google.android.clockwork.settings.RetailStatusService"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0);

        // With that component enabled, each tile's click leads to a retail activity instead of the
        // usual screen.
        TileProto alarmTile = requestNextAlarmTile();
        Map<ClickableProto, List<String>> clicks = new HashMap<>();
        walk(alarmTile.timeline.entries.get(0).layout.root, new ArrayList<>(), clicks);
        assertEquals(RetailAlarmActivity.class.getName(), clicks.keySet().iterator().next().className);

        Host timers = new Host(Robolectric.buildService(TimerTileProviderService.class).create().get());
        timers.binder.requestUpdate(1);
        View timerTile = timers.show(1);
        // No recent timer was stored in this test, so the demo tile starts with the 1m preset.
        assertEquals("1m", text(timerTile, R.id.tile_timer_duration_1));
        timerTile.findViewById(R.id.tile_timer_duration_1).performClick();
        assertEquals(RetailTimerActivity.class.getName(), Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        Host handWash = new Host(Robolectric.buildService(HandWashTileProviderService.class).create().get());
        handWash.binder.requestUpdate(2);
        handWash.show(2).findViewById(R.id.handwash_tile).performClick();
        assertEquals(RetailHandwashTimerActivity.class.getName(), Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
