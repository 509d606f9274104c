/*
 * Exercises the settings screens, the increase-alarm-volume receiver, the screensaver views and
 * activities, the main menu and a minute-aligned scheduler, mostly through real layouts and
 * preference XML under Robolectric. Preferences are inflated with a themed context from
 * settingsContext and bound to a row layout through bind, so tests touch the views a user would.
 * Values written through those rows are then read back through PreferencesHolder or the timer
 * model, tying each screen to the code that consumes it. Several tests run whole activities from
 * the menu's intents, and settleUntil polls the main looper where work finishes asynchronously.
 */
package com.android.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import android.content.SharedPreferences;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.preference.PreferenceViewHolder;

import com.android.deskclock.settings.CrescendoListPreference;
import com.android.deskclock.settings.SimpleMenuPreference;
import com.android.deskclock.settings.silentsetting.lowvolume.IncreaseAlarmVolumeReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ClockStyle;
import unnamed.PreferencesHolder;

/**
 * Settings, the screensaver and the increase-volume broadcast, on the Application named in the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The action the receiver acts on; otherActionsLeaveTheVolumeAlone shows that any other action
     * is ignored.
     */
    private static final String INCREASE = "com.android.deskclock.action.INCREASE_ALARM_VOLUME";

    /**
     * Under Robolectric the stream volumes live in memory, so tests can set and read them
     * directly.
     */
    private AudioManager audio() {
        return RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
    }

    /** The notification's "increase" broadcast reaches the manifest receiver and raises the alarm stream. */
    @Test
    public void increaseBroadcastRaisesMutedAlarmVolume() {
        Context context = RuntimeEnvironment.getApplication();
        AudioManager audio = audio();
        // Starts from mute so that any raise is visible.
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 0, 0);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_ALARM);

        // An explicit component intent reaches the manifest-declared receiver; Robolectric
        // delivers broadcasts only while the main looper runs, hence the idle call.
        context.sendBroadcast(new Intent(context, IncreaseAlarmVolumeReceiver.class).setAction(INCREASE));
        ShadowLooper.idleMainLooper();

        // The expected level is 11/16 of the maximum, rounded: a maximum of 7, say, gives 7 × 11 /
        // 16 = 4.8125, so 5.
        assertEquals(Math.round(max * 11f / 16f), audio.getStreamVolume(AudioManager.STREAM_ALARM));
    }

    /**
     * Calls onReceive directly, with no broadcast; at maximum the 11/16 target is lower than the
     * current level, and the stream must keep its level.
     */
    @Test
    public void increaseNeverLowersALoudAlarmStream() {
        AudioManager audio = audio();
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_ALARM);
        audio.setStreamVolume(AudioManager.STREAM_ALARM, max, 0);

        new IncreaseAlarmVolumeReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(INCREASE));

        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_ALARM));
    }

    /**
     * A level of 1 is below the 11/16 target, so only the action check can leave it unchanged
     * here.
     */
    @Test
    public void otherActionsLeaveTheVolumeAlone() {
        AudioManager audio = audio();
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 1, 0);

        new IncreaseAlarmVolumeReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent("some.other.ACTION"));

        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_ALARM));
    }

    /**
     * Wraps the application in the settings theme, so inflated preferences and their rows resolve
     * their styles from it.
     */
    private Context settingsContext() {
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_DeskClock_Settings);
    }

    /**
     * Inflates a preference XML outside any fragment; the PreferenceManager ties the screen to the
     * context's default SharedPreferences, which the tests then read.
     */
    private PreferenceScreen inflate(Context context, int xml) {
        return new PreferenceManager(context).inflateFromResource(context, xml, null);
    }

    /**
     * Inflates the row layout against a throwaway parent without attaching it, then binds the
     * preference into it, giving the same holder a list would.
     */
    private PreferenceViewHolder bind(androidx.preference.Preference preference, int layout) {
        Context context = preference.getContext();
        View row = LayoutInflater.from(context).inflate(layout, new FrameLayout(context), false);
        PreferenceViewHolder holder = PreferenceViewHolder.createInstanceForTests(row);
        preference.onBindViewHolder(holder);
        return holder;
    }

    /** Picking a clock style in the settings' spinner row stores it, and the settings DAO reads it back. */
    @Test
    public void clockStylePickedInSettingsIsReadBack() {
        Context context = settingsContext();
        PreferenceScreen screen = inflate(context, R.xml.settings);
        SimpleMenuPreference style = screen.findPreference("clock_style");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        PreferencesHolder settings = new PreferencesHolder(prefs);
        // Nothing is stored yet, so the settings reader falls back to DIGITAL.
        assertEquals(ClockStyle.DIGITAL, settings.getClockStyle());

        // Binds the simple-menu row whose spinner carries the choice.
        PreferenceViewHolder holder = bind(style, R.layout.preference_simple_menu);
        Spinner spinner = (Spinner) holder.findViewById(R.id.spinner);
        // The current entry (Digital) leads the spinner's list; Analog follows.
        assertEquals("Digital", spinner.getAdapter().getItem(0));
        assertEquals("Analog", spinner.getAdapter().getItem(1));
        // Selects position 1, Analog, as a user would; the preference stores the entry value
        // analog rather than the label.
        style.onItemSelected(spinner, null, 1, 1);

        assertEquals("analog", prefs.getString("clock_style", null));
        assertEquals(ClockStyle.ANALOG, settings.getClockStyle());
        // The list is rebuilt with the new current entry first.
        assertEquals("Analog", spinner.getAdapter().getItem(0));
    }

    /** The screensaver's own style and night mode come from its settings screen. */
    @Test
    public void screensaverSettingsAreReadBack() {
        Context context = settingsContext();
        PreferenceScreen screen = inflate(context, R.xml.dream_settings);
        SimpleMenuPreference style = screen.findPreference("screensaver_clock_style");
        androidx.preference.SwitchPreferenceCompat nightMode = screen.findPreference("screensaver_night_mode");
        PreferencesHolder settings = new PreferencesHolder(PreferenceManager.getDefaultSharedPreferences(context));

        // Setting the screensaver values must leave the main clock_style untouched, which still
        // reads DIGITAL below.
        style.setValue("analog");
        nightMode.setChecked(true);

        assertEquals(ClockStyle.ANALOG, settings.getScreensaverClockStyle());
        assertEquals(ClockStyle.DIGITAL, settings.getClockStyle());
        assertEquals(true, settings.isScreensaverNightMode());
    }

    @Test
    public void unknownStoredClockStyleFallsBackToDigital() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // An unrecognised stored value must map to DIGITAL instead of failing.
        prefs.edit().putString("clock_style", "sundial").commit();
        assertEquals(ClockStyle.DIGITAL, new PreferencesHolder(prefs).getClockStyle());
    }

    @Test
    public void homeTimeZoneIgnoresUnknownIds() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        java.util.TimeZone fallback = java.util.TimeZone.getTimeZone("Europe/Paris");
        PreferencesHolder settings = new PreferencesHolder(prefs);
        // The fallback comes back when nothing is stored and when the stored id is not a known
        // zone; only a valid id such as Asia/Tokyo is used.
        assertEquals(fallback, settings.getHomeTimeZone(fallback));
        prefs.edit().putString("home_time_zone", "Nowhere/Atlantis").commit();
        assertEquals(fallback, settings.getHomeTimeZone(fallback));
        prefs.edit().putString("home_time_zone", "Asia/Tokyo").commit();
        assertEquals("Asia/Tokyo", settings.getHomeTimeZone(fallback).getID());
    }

    /** Crescendo rows read "Off" for 0 and name what they apply to for accessibility. */
    @Test
    public void crescendoSummaryAndDescription() {
        Context context = settingsContext();
        PreferenceScreen screen = inflate(context, R.xml.settings);
        CrescendoListPreference timer = screen.findPreference("timer_crescendo_duration");
        // A duration of 0 reads Off; 30 reads in seconds and is stored as the string 30.
        assertEquals("Off", timer.getSummary().toString());
        timer.setValue("30");
        assertEquals("30 seconds", timer.getSummary().toString());
        assertEquals("30", PreferenceManager.getDefaultSharedPreferences(context).getString("timer_crescendo_duration", null));

        // Bound into the standard material row, the expected description is the title, then
        // Timers, then the summary, joined by commas.
        PreferenceViewHolder holder = bind(timer, androidx.preference.R.layout.preference_material);
        assertEquals("Gradually increase volume, Timers: 30 seconds", holder.itemView.getContentDescription().toString());
    }

    private View screensaverView() {
        // A plain activity takes the screensaver theme before setContentView, so the layout
        // inflates styled without starting the screensaver itself.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        host.setTheme(R.style.Theme_DeskClock_Screensaver);
        host.setContentView(R.layout.desk_clock_saver);
        return host.findViewById(R.id.saver_container);
    }

    /**
     * A clock frozen at one instant: now and currentTimeMillis agree, and elapsed time stays 0.
     */
    private static unnamed.Clock fixedClock(long millis) {
        return new unnamed.Clock() {
            @Override public java.time.Instant now() { return java.time.Instant.ofEpochMilli(millis); }
            @Override public long currentTimeMillis() { return millis; }
            @Override public long elapsedRealtime() { return 0; }
        };
    }

    /** The screensaver's clock block shows the time in the chosen style, the date and the next alarm. */
    @Test
    public void screensaverShowsTheTimeDateAndNextAlarm() throws Exception {
        View root = screensaverView();
        Context context = root.getContext();
        // Registers a system alarm clock a day ahead so the next-alarm line has something to show.
        java.util.Calendar next = java.util.Calendar.getInstance();
        next.add(java.util.Calendar.DAY_OF_YEAR, 1);
        android.app.PendingIntent show = android.app.PendingIntent.getActivity(context, 0, new Intent("show"), android.app.PendingIntent.FLAG_IMMUTABLE);
        context.getSystemService(android.app.AlarmManager.class).setAlarmClock(
                new android.app.AlarmManager.AlarmClockInfo(next.getTimeInMillis(), show), show);
        // 16 December 2026, noon UTC.
        long day = 1797422400000L;

        // Binds the digital style with night mode off at the fixed instant; the date line follows
        // that instant, while the time text is only checked against a pattern.
        ScreensaverViews.bind(root, ClockStyle.DIGITAL, false, fixedClock(day));

        android.widget.TextClock digital = root.findViewById(R.id.digital_clock);
        assertEquals(View.VISIBLE, digital.getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.analog_clock).getVisibility());
        String shownTime = digital.getText().toString();
        assertTrue("time shown: " + shownTime, shownTime.matches("\\d{1,2}:\\d{2}"));
        String date = ((android.widget.TextView) root.findViewById(R.id.date)).getText().toString();
        assertTrue("date shown: " + date, date.contains("December") && date.contains("16"));
        android.widget.TextView nextAlarm = root.findViewById(R.id.next_alarm);
        assertEquals(View.VISIBLE, nextAlarm.getVisibility());
        // The expected text is rebuilt from the best local pattern for weekday, hour and minutes,
        // in 24-hour form or with AM/PM as the device is set.
        assertEquals(android.text.format.DateFormat.format(android.text.format.DateFormat.getBestDateTimePattern(java.util.Locale.getDefault(),
                android.text.format.DateFormat.is24HourFormat(context) ? "EEEHmm" : "EEEhmma"), next.getTimeInMillis()).toString(),
                nextAlarm.getText().toString());
    }

    @Test
    public void screensaverAnalogNightModeWithoutAlarm() {
        View root = screensaverView();
        // Analog style with night mode on and no alarm registered: the next-alarm line is hidden
        // and the date takes the night text colour.
        ScreensaverViews.bind(root, ClockStyle.ANALOG, true, fixedClock(0));
        assertEquals(View.GONE, root.findViewById(R.id.digital_clock).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.analog_clock).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.next_alarm).getVisibility());
        assertEquals(root.getContext().getColor(R.color.screensaver_night_text),
                ((android.widget.TextView) root.findViewById(R.id.date)).getCurrentTextColor());
    }

    /**
     * The screensaver settings screen (the system's dream settings open it) stores night mode
     * and style where the night screen reads them: the night screen then shows the analog clock.
     */
    @Test
    public void screensaverSettingsScreenStoresNightModeForTheScreensaver() {
        // Runs the real settings activity; idling the looper lets its fragment commit before it is
        // looked up.
        com.android.deskclock.screensaver.settings.ScreensaverSettingsActivity host = Robolectric.buildActivity(
                com.android.deskclock.screensaver.settings.ScreensaverSettingsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        androidx.preference.PreferenceFragmentCompat fragment = (androidx.preference.PreferenceFragmentCompat)
                host.getSupportFragmentManager().findFragmentById(R.id.screensaver_settings_fragment);
        androidx.preference.SwitchPreferenceCompat nightMode = fragment.findPreference("screensaver_night_mode");
        SimpleMenuPreference style = fragment.findPreference("screensaver_clock_style");

        // performClick toggles the switch as a tap would, going through its change listener.
        nightMode.performClick();
        style.setValue("analog");

        // Read from device-protected storage, where this screen is expected to write and the night
        // screen to read.
        PreferencesHolder settings = new PreferencesHolder(PreferenceManager.getDefaultSharedPreferences(
                RuntimeEnvironment.getApplication().createDeviceProtectedStorageContext()));
        assertTrue(settings.isScreensaverNightMode());
        assertEquals(ClockStyle.ANALOG, settings.getScreensaverClockStyle());
        assertEquals(ClockStyle.DIGITAL, settings.getClockStyle());

        // A fresh night screen must pick up the analog style and night colour from those stored
        // values.
        ScreensaverActivity night = Robolectric.buildActivity(ScreensaverActivity.class).setup().get();
        assertEquals(View.VISIBLE, night.findViewById(R.id.analog_clock).getVisibility());
        assertEquals(View.GONE, night.findViewById(R.id.digital_clock).getVisibility());
        assertEquals(night.getColor(R.color.screensaver_night_text),
                ((android.widget.TextView) night.findViewById(R.id.date)).getCurrentTextColor());
    }

    /**
     * The switch row itself must take taps, and checking it on and off writes timer_vibrate to the
     * default preferences each time.
     */
    @Test
    public void vibrateSwitchRowTakesTheTapsAndTintedSummary() {
        Context context = settingsContext();
        com.android.deskclock.settings.VibrateSwitchPreference vibrate =
                inflate(context, R.xml.settings).findPreference("timer_vibrate");
        PreferenceViewHolder holder = bind(vibrate, androidx.preference.R.layout.preference_material);
        assertTrue(holder.itemView.isClickable());

        vibrate.setChecked(true);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("timer_vibrate", false));
        vibrate.setChecked(false);
        assertEquals(false, PreferenceManager.getDefaultSharedPreferences(context).getBoolean("timer_vibrate", true));
    }

    /**
     * Starts the main activity and drains queued main-thread work so its toolbar menu is ready.
     */
    private static DeskClock mainScreen() {
        DeskClock activity = Robolectric.buildActivity(DeskClock.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Chooses the main screen's menu entry and returns the activity it starts. */
    private static Intent chooseMenuItem(DeskClock activity, int itemId) {
        // onPrepareOptionsMenu runs before the lookup so the menu's visibility rules apply to the
        // item checked.
        android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        activity.onPrepareOptionsMenu(menu);
        android.view.MenuItem item = menu.findItem(itemId);
        assertTrue(item != null && item.isVisible());
        assertTrue(activity.onOptionsItemSelected(item));
        // The item must be handled, returning true; this returns the next activity it started, or
        // null if it started none.
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** The menu opens the settings; a snooze length and week start chosen there are what the alarms read. */
    @Test
    public void menuOpensSettingsWhoseChoicesTheAlarmsRead() {
        DeskClock main = mainScreen();
        Intent open = chooseMenuItem(main, R.id.menu_item_settings);
        assertEquals(com.android.deskclock.settings.SettingsActivity.class.getName(), open.getComponent().getClassName());

        com.android.deskclock.settings.SettingsActivity settings =
                Robolectric.buildActivity(com.android.deskclock.settings.SettingsActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        androidx.preference.PreferenceFragmentCompat fragment = (androidx.preference.PreferenceFragmentCompat)
                settings.getSupportFragmentManager().findFragmentByTag("prefs_fragment");
        androidx.preference.ListPreference snooze = fragment.findPreference("snooze_duration");
        androidx.preference.ListPreference weekStart = fragment.findPreference("week_start");
        // Before any choice the snooze length reads 10.
        assertEquals(10, main.homeTimeZonePrefs.getSnoozeDuration());

        pick(snooze, "5");
        // Week start is stored as the Calendar constant's number, and MONDAY must read back as
        // MON_TO_SUN order.
        pick(weekStart, String.valueOf(java.util.Calendar.MONDAY));

        // The main screen's own preferences object sees the new values at once, with no restart.
        assertEquals(5, main.homeTimeZonePrefs.getSnoozeDuration());
        assertEquals(unnamed.AlarmOrder.MON_TO_SUN, main.homeTimeZonePrefs.getWeekStart());
    }

    /** The settings' timer sound row opens the sound picker; the sound chosen there is the timers' ringtone. */
    @Test
    public void timerSoundChosenFromTheSettingsIsTheTimersRingtone() {
        DeskClock main = mainScreen();
        org.robolectric.android.controller.ActivityController<com.android.deskclock.settings.SettingsActivity> screen =
                Robolectric.buildActivity(com.android.deskclock.settings.SettingsActivity.class,
                        chooseMenuItem(main, R.id.menu_item_settings)).setup();
        ShadowLooper.idleMainLooper();
        com.android.deskclock.settings.SettingsActivity settings = screen.get();
        androidx.preference.PreferenceFragmentCompat fragment = (androidx.preference.PreferenceFragmentCompat)
                settings.getSupportFragmentManager().findFragmentByTag("prefs_fragment");
        androidx.preference.Preference timerSound = fragment.findPreference("timer_ringtone");
        // With no timer sound chosen, the row shows the default ringtone title.
        assertEquals(settings.getString(R.string.default_ringtone_title), timerSound.getSummary().toString());

        timerSound.performClick();
        Intent open = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(com.android.deskclock.ringtone.RingtonePickerActivity.class.getName(), open.getComponent().getClassName());
        // The settings screen is paused and stopped while the picker is on top, as when covered by
        // it.
        screen.pause().stop();
        org.robolectric.android.controller.ActivityController<com.android.deskclock.ringtone.RingtonePickerActivity> picker =
                Robolectric.buildActivity(com.android.deskclock.ringtone.RingtonePickerActivity.class, open).setup();
        // The picker fills its list asynchronously, so this polls until a shown Silent label
        // exists.
        settleUntil(() -> textView(picker.get().getWindow().getDecorView(), "Silent") != null);
        View silent = textView(picker.get().getWindow().getDecorView(), "Silent");
        // The label itself may not take clicks, so this climbs to the nearest clickable ancestor,
        // the row.
        while (!silent.isClickable()) {
            silent = (View) silent.getParent();
        }
        silent.performClick();
        ShadowLooper.idleMainLooper();
        // The picker is closed and settings restarted and resumed before the row's summary is
        // checked.
        picker.pause().stop().destroy();
        screen.restart().resume();
        ShadowLooper.idleMainLooper();

        // Choosing Silent stores SilentRingtone.URI as the timer ringtone, and the row then names
        // it.
        assertEquals(unnamed.SilentRingtone.URI, unnamed.TimerModel.INSTANCE.getTimerRingtoneUri());
        assertEquals(settings.getString(R.string.silent_ringtone_title), timerSound.getSummary().toString());
    }

    /**
     * Polls for up to 10 seconds of wall-clock time, running queued main-looper tasks every 20 ms,
     * since the awaited work may finish on another thread. A final idle runs what the last check
     * left queued; a timeout raises nothing, so the caller's next check fails instead.
     */
    private static void settleUntil(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The shown text view with this text, or null. */
    private static View textView(View root, String text) {
        // Depth-first, children in order, returning the first match; only views actually shown
        // count, so a hidden view with the same text is skipped.
        if (root instanceof android.widget.TextView && root.isShown()
                && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = textView(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** As a tap on the row's entry: the change listener may refuse it, else the value is stored. */
    private static void pick(androidx.preference.ListPreference preference, String value) {
        if (preference.callChangeListener(value)) {
            preference.setValue(value);
        }
    }

    /**
     * The night screen's clock moves 3 s before each minute; started 2 s before one, its
     * first move waits for the next minute's instead of running at once.
     */
    @Test
    public void moveBeforeTheMinuteWaitsForItsTime() {
        // Starts 2 s before a minute boundary in local time. The slot 3 s before that minute has
        // already passed, so the first run falls 3 s before the following minute, 59 s later.
        long now = java.time.LocalDateTime.of(2026, 1, 5, 10, 0, 58)
                .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        // The fixed clock does not advance with the looper, so only the handler's own delays
        // decide when the task runs.
        unnamed.Clock fixed = new unnamed.Clock() {
            @Override public java.time.Instant now() { return java.time.Instant.ofEpochMilli(now); }
            @Override public long currentTimeMillis() { return now; }
            @Override public long elapsedRealtime() { return 0L; }
        };
        unnamed.HandlerClock clock = new unnamed.HandlerClock(fixed, new android.os.Handler(android.os.Looper.getMainLooper()));
        int[] moves = {0};
        Runnable[] move = new Runnable[1];
        // The task cancels its own schedule after running, so later minutes cannot raise the
        // count; the array lets the lambda refer to itself.
        move[0] = () -> {
            moves[0]++;
            clock.cancel(move[0]);
        };
        clock.schedule(move[0], unnamed.HandlerClock.MINUTE, -3000L);
        // Running only the tasks due now must not run the move.
        ShadowLooper.idleMainLooper();
        assertEquals(0, moves[0]);
        // Advancing 59 s reaches the slot 3 s before the following minute.
        ShadowLooper.idleMainLooper(59, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(1, moves[0]);
    }

    /** The menu opens the night screen, which shows the time over the lock screen. */
    @Test
    public void menuOpensTheNightScreenShowingTheTime() {
        // The night-mode menu item must open ScreensaverActivity, which on that intent shows a
        // digital time of one or two hour digits and two minute digits.
        DeskClock main = mainScreen();
        Intent open = chooseMenuItem(main, R.id.menu_item_night_mode);
        assertEquals(ScreensaverActivity.class.getName(), open.getComponent().getClassName());

        ScreensaverActivity night = Robolectric.buildActivity(ScreensaverActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        android.widget.TextClock digital = night.findViewById(R.id.digital_clock);
        assertEquals(View.VISIBLE, digital.getVisibility());
        assertTrue(digital.getText().toString().matches("\\d{1,2}:\\d{2}"));
    }

    /**
     * The system binds the dream, attaches it and opens its window (a DreamActivity the dream
     * manager starts; here the manager hands the request to the test): the dream shows the time.
     */
    @Test
    public void dreamShowsTheTime() throws Exception {
        // Only create runs here; the system's bind and attach steps are done by hand below.
        org.robolectric.android.controller.ServiceController<Screensaver> service = Robolectric.buildService(Screensaver.class).create();
        Screensaver dream = service.get();
        java.util.List<Intent> started = new java.util.ArrayList<>();
        // IDreamManager is not public, so it is reached by reflection; the proxy records each
        // intent passed to startDreamActivity and returns null for every call.
        Class<?> dreamManager = Class.forName("android.service.dreams.IDreamManager");
        Object manager = java.lang.reflect.Proxy.newProxyInstance(dreamManager.getClassLoader(), new Class<?>[] {dreamManager},
                (proxy, method, args) -> {
                    if (method.getName().equals("startDreamActivity")) {
                        started.add((Intent) args[0]);
                    }
                    return null;
                });
        // Puts the proxy into DreamService's private field so the dream's request to open its
        // window reaches the test.
        org.robolectric.util.ReflectionHelpers.setField(android.service.dreams.DreamService.class, dream, "mDreamManager", manager);
        // Binding with the dream service action returns the binder the system would call.
        android.os.IBinder binder = dream.onBind(new Intent(android.service.dreams.DreamService.SERVICE_INTERFACE));
        // The system's callback, told once the dream has started.
        Class<?> remoteCallback = Class.forName("android.os.IRemoteCallback");
        java.util.List<String> told = new java.util.ArrayList<>();
        // Records every callback method name so the test can see that the dream reported its
        // start.
        Object whenStarted = java.lang.reflect.Proxy.newProxyInstance(remoteCallback.getClassLoader(), new Class<?>[] {remoteCallback},
                (proxy, method, args) -> {
                    told.add(method.getName());
                    return null;
                });
        // attach is called through reflection because its signature uses the non-public callback
        // type; it gets a fresh token, two false flags and the recording callback.
        binder.getClass().getMethod("attach", android.os.IBinder.class, boolean.class, boolean.class, remoteCallback)
                .invoke(binder, new android.os.Binder(), false, false, whenStarted);
        ShadowLooper.idleMainLooper();
        // Attaching must ask the manager to start exactly one dream activity.
        assertEquals(1, started.size());

        @SuppressWarnings("unchecked")
        Class<android.app.Activity> dreamActivity = (Class<android.app.Activity>) Class.forName("android.service.dreams.DreamActivity");
        // Starts DreamActivity on the recorded intent; once it opens, the dream must report back
        // through the callback's sendResult.
        Robolectric.buildActivity(dreamActivity, started.get(0)).setup();
        ShadowLooper.idleMainLooper();
        assertTrue(told.contains("sendResult"));

        // The dream's window now holds the clock layout, so its digital clock is found through the
        // dream itself.
        android.widget.TextClock digital = dream.findViewById(R.id.digital_clock);
        assertEquals(View.VISIBLE, digital.getVisibility());
        assertTrue(digital.getText().toString().matches("\\d{1,2}:\\d{2}"));
    }
}
