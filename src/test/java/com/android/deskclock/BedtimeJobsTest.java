package com.android.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.deskclock.bedtime.BedtimeMorningOnboardingActivity;
import com.android.deskclock.bedtime.BedtimeNightOnboardingActivity;
import com.android.deskclock.bedtime.BedtimeScheduleActivity;
import com.android.deskclock.bedtime.BedtimeReceiver;
import com.android.deskclock.bedtime.SleepSoundActivity;
import com.android.deskclock.bedtime.SleepSoundService;
import com.android.deskclock.provider.ClockContentProvider;
import com.google.android.googlequicksearchbox.GsaPublicContentProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;

import unnamed.Alarm;
import unnamed.Alarm2;
import unnamed.AlarmEventListener;
import unnamed.AlarmInstance2;
import unnamed.AlarmInstanceGroup;
import unnamed.AlarmState3;
import unnamed.AppComponentRef;
import unnamed.AlarmChanges;
import unnamed.AlarmDatabase;
import unnamed.AlarmInstanceListener;
import unnamed.AlarmList;
import unnamed.Bedtime;
import unnamed.BedtimeBuilder;
import unnamed.ClockFacade;
import unnamed.ClockRegistry;
import unnamed.DataModel;
import unnamed.LoadDirective;
import unnamed.RecurringEventBuilder;
import unnamed.StateTransition;
import unnamed.SleepSoundState;
import unnamed.SleepController;
import unnamed.TabType;
import unnamed.Weekdays;

/**
 * Bedtime (schedule, onboarding and reminder; sleep sounds; digital wellbeing;
 * assistant routine on dismiss), on the Application named in the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class BedtimeJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The alarm database helper is process-wide: each test starts from its own database. */
    @After
    public void closeAlarmDatabase() throws Exception {
        // The alarm thread finishes the test's alarm work (the models re-reading alarms.db) first.
        offMain(() -> null);
        if (AlarmDatabase.helper != null) {
            AlarmDatabase.helper.close();
            AlarmDatabase.helper = null;
        }
        if (unnamed.AlarmDao.databaseHelper != null) {
            unnamed.AlarmDao.databaseHelper.close();
        }
        unnamed.AlarmDao.databaseHelper = null;
        unnamed.AlarmDao.database = null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Where the program stores the schedule: ModelsInitializer hands the model the default
     * preferences of the device-protected storage, so it can be read before the first unlock.
     */
    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app.createDeviceProtectedStorageContext());
    }

    /** Runs the main looper until the condition holds (background tasks post their results). */
    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        idle();
        boolean met = condition.getAsBoolean();
        while (!met && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle();
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }

    /** A schedule whose bedtime is 10 minutes from now, so its 15-minute reminder is due now. */
    private Bedtime dueSchedule() {
        Calendar bedtime = Calendar.getInstance();
        bedtime.add(Calendar.MINUTE, 10);
        Calendar wakeup = (Calendar) bedtime.clone();
        wakeup.add(Calendar.HOUR_OF_DAY, 8);
        BedtimeBuilder builder = new BedtimeBuilder(true, 2, bedtime.get(Calendar.HOUR_OF_DAY),
                bedtime.get(Calendar.MINUTE), wakeup.get(Calendar.HOUR_OF_DAY),
                wakeup.get(Calendar.MINUTE), Weekdays.ALL, false, 15, 30, null, false, true, true);
        return new Bedtime(builder);
    }

    // On the bedtime tab, "get started" starts the onboarding: the morning page, its
    // "next" the night page, whose "done" completes it; a sleep sound played then keeps the
    // schedule on in the stored preferences (what a restart reads).
    @Test
    public void getStartedRunsTheOnboardingAndTheScheduleStaysOn() throws Exception {
        DeskClock deskClock = Robolectric.buildActivity(DeskClock.class,
                new Intent().putExtra("com.google.android.deskclock.EXTRA_SHOW_TAB", TabType.BEDTIME))
                .setup().get();
        idle();
        assertEquals(TabType.BEDTIME, ClockRegistry.INSTANCE.getSelectedTab());
        deskClock.findViewById(R.id.bedtime_get_started).performClick();
        Intent opened = shadowOf(deskClock).getNextStartedActivity();
        assertEquals(BedtimeMorningOnboardingActivity.class.getName(), opened.getComponent().getClassName());
        BedtimeMorningOnboardingActivity morning =
                Robolectric.buildActivity(BedtimeMorningOnboardingActivity.class, opened).setup().get();
        await(() -> ClockFacade.INSTANCE.getBedtimeSchedule().enabled);
        morning.findViewById(R.id.next_button).performClick();
        Intent nightIntent = shadowOf(morning).getNextStartedActivityForResult().intent;
        BedtimeNightOnboardingActivity night =
                Robolectric.buildActivity(BedtimeNightOnboardingActivity.class, nightIntent).setup().get();
        night.findViewById(R.id.bedtime_onboarding_done).performClick();
        idle();
        shadowOf(morning).receiveResult(nightIntent, shadowOf(night).getResultCode(), null);
        idle();
        assertTrue(morning.isFinishing());
        assertTrue(prefs().getBoolean("onboarding_complete", false));

        SleepSoundActivity player = Robolectric.buildActivity(SleepSoundActivity.class,
                SleepSoundActivity.createIntent(app, "DeskClock")).setup().get();
        player.findViewById(R.id.sleep_sound_play_pause).performClick();
        await(() -> player.bedtimeController.getSettings().schemaVersion >= 4);
        assertTrue(prefs().getBoolean("bedtime_enabled", false));
        assertTrue(ClockFacade.INSTANCE.getBedtimeSchedule().enabled);
    }

    // On the schedule screen the schedule is switched on and a day taken out of it, and both
    // are stored (and broadcast).
    @Test
    public void scheduleStoresItsSwitchAndDays() throws Exception {
        BedtimeScheduleActivity schedule =
                Robolectric.buildActivity(BedtimeScheduleActivity.class).setup().get();
        idle();
        ((CompoundButton) schedule.findViewById(R.id.bedtime_switch)).setChecked(true);
        await(() -> ClockFacade.INSTANCE.getBedtimeSchedule().enabled);
        assertTrue(prefs().getBoolean("bedtime_enabled", false));
        // The wellbeing app hears of the changed schedule.
        assertNotNull(sentBroadcast("com.google.android.deskclock.action.BEDTIME_CHANGED",
                "com.google.android.apps.wellbeing"));

        int firstDay = ClockFacade.INSTANCE.getRoutineSettings().days.get(0);
        schedule.dayButtons[0].performClick();
        await(() -> !ClockFacade.INSTANCE.getBedtimeSchedule().weekdays.contains(firstDay));
        assertFalse(Weekdays.fromBits(prefs().getInt("wakeup_weekdays", Weekdays.ALL.bits))
                .contains(firstDay));
        assertFalse(schedule.dayButtons[0].isChecked());
    }

    // Once a schedule is set up, the bedtime tab opens on its cards: the schedule card with
    // its bedtime and wake-up, and the sleep sound and calendar cards.
    @Test
    public void tabWithAScheduleShowsItsCards() {
        BedtimeBuilder builder = new BedtimeBuilder(true, 2, 22, 30, 6, 45, Weekdays.ALL, false, 15,
                30, null, false, true, true);
        ClockFacade.INSTANCE.app.sleepController.applySettings(new Bedtime(builder));
        DeskClock deskClock = Robolectric.buildActivity(DeskClock.class,
                new Intent().putExtra("com.google.android.deskclock.EXTRA_SHOW_TAB", TabType.BEDTIME))
                .setup().get();
        idle();
        ViewGroup cards = deskClock.findViewById(R.id.bedtime_cards);
        assertEquals(View.VISIBLE, cards.getVisibility());
        assertEquals("10:30 PM", text(cards, R.id.bedtime_card_start_time));
        assertEquals("6:45 AM", text(cards, R.id.bedtime_card_end_time));
        assertEquals(app.getString(R.string.sleep_sound_card_choose), text(cards, R.id.sleep_sound_card_choose));
        // The calendar card is the last one: scrolled to, it asks for the calendar.
        RecyclerView list = (RecyclerView) cards;
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < cards.getChildCount(); i++) {
            titles.add(text(cards.getChildAt(i), R.id.feature_header_title));
        }
        assertTrue(titles.toString(), titles.contains(app.getString(R.string.calendar_card_title_permission)));

        // Once the calendar may be read, an accepted event shows on a card of its colour.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CALENDAR);
        BedtimeBuilder withEvent = new BedtimeBuilder(ClockFacade.INSTANCE.app.sleepController.getSettings());
        long now = System.currentTimeMillis();
        withEvent.overrides = java.util.Collections.singletonList(new unnamed.CalendarEvent(1, "Standup",
                null, unnamed.AttendeeStatus.ACCEPTED, now, now + 1800000, false, false));
        ClockFacade.INSTANCE.app.sleepController.applySettings(new Bedtime(withEvent));
        idle();
        View event = null;
        for (int i = 0; event == null && i < cards.getChildCount(); i++) {
            event = cards.getChildAt(i).findViewById(R.id.calendar_card_event_1);
        }
        assertEquals("Standup", text(event, R.id.event_invite_title));
        assertEquals(app.getColor(R.color.event_invite_accepted), ((com.google.android.material.card.MaterialCardView)
                event).getCardBackgroundColor().getDefaultColor());
    }

    // A sleep sound chosen from the tab's card shows on the card, and its row opens
    // the player with that sound.
    @Test
    public void soundChosenFromTheCardShowsOnItAndInThePlayer() throws Exception {
        // The sleep sound player's model is read before the schedule is set up (as at the start).
        AppComponentRef.component().getBedtimeModel().getSettings();
        ClockFacade.INSTANCE.app.sleepController.applySettings(new Bedtime(new BedtimeBuilder(true, 2,
                22, 45, 6, 30, Weekdays.ALL, false, 15, 30, null, false, true, true)));
        DeskClock deskClock = Robolectric.buildActivity(DeskClock.class,
                new Intent().putExtra("com.google.android.deskclock.EXTRA_SHOW_TAB", TabType.BEDTIME))
                .setup().get();
        idle();
        ViewGroup cards = deskClock.findViewById(R.id.bedtime_cards);
        cards.findViewById(R.id.sleep_sound_card_choose).performClick();
        ActivityController<com.android.deskclock.ringtone.RingtonePickerActivity> picker = Robolectric
                .buildActivity(com.android.deskclock.ringtone.RingtonePickerActivity.class,
                        shadowOf(deskClock).getNextStartedActivity()).setup();
        View[] defaultRow = new View[1];
        await(() -> (defaultRow[0] = RingtoneJobsTest.row(picker.get().getWindow().getDecorView(), "Default")) != null);
        defaultRow[0].performClick();
        idle();
        picker.pause().stop().destroy();
        idle();
        // The pick leaves the stored schedule.
        assertEquals(22, prefs().getInt("bedtime_hour", -1));
        assertTrue(prefs().getBoolean("onboarding_complete", false));

        View details = cards.findViewById(R.id.sleep_sound_card_details);
        assertEquals(View.VISIBLE, details.getVisibility());
        assertEquals(app.getString(R.string.sleep_sound_card_change), text(cards, R.id.sleep_sound_card_choose));
        details.performClick();
        Intent player = shadowOf(deskClock).getNextStartedActivity();
        assertEquals(SleepSoundActivity.class.getName(), player.getComponent().getClassName());
        SleepSoundActivity screen = Robolectric.buildActivity(SleepSoundActivity.class, player).setup().get();
        assertEquals(android.provider.Settings.System.DEFAULT_ALARM_ALERT_URI,
                screen.bedtimeController.getSettings().sleepSoundUri);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    // The schedule's switch drives its wakeup alarm: switched on, off and on again, the schedule
    // follows the switch and keeps one wakeup alarm.
    @Test
    public void scheduleSwitchTurnsItsOneWakeupAlarmOnAndOff() throws Exception {
        BedtimeScheduleActivity schedule =
                Robolectric.buildActivity(BedtimeScheduleActivity.class).setup().get();
        // The schedule is the process's first screen here (no DeskClock before it): it names its
        // days from the registry that this app's start set up.
        assertEquals(app, ClockRegistry.INSTANCE.context);
        assertEquals("M", schedule.dayButtons[1].getText().toString());
        CompoundButton enable = schedule.findViewById(R.id.bedtime_switch);
        AlarmList[] last = new AlarmList[1];
        ClockFacade.INSTANCE.addCallback(new AlarmInstanceListener() {
            @Override
            public void onInstanceUpdated(AlarmList alarms) {
                last[0] = alarms;
            }

            @Override
            public void onInstanceDeleted(AlarmChanges changes) {
                last[0] = changes.newAlarms;
            }
        });

        enable.setChecked(true);
        await(() -> ClockFacade.INSTANCE.getBedtimeSchedule().enabled && wakeupAlarms(last[0]) == 1);
        enable.setChecked(false);
        await(() -> !ClockFacade.INSTANCE.getBedtimeSchedule().enabled);
        assertFalse(prefs().getBoolean("bedtime_enabled", true));
        enable.setChecked(true);
        await(() -> ClockFacade.INSTANCE.getBedtimeSchedule().enabled);
        assertEquals(1, wakeupAlarms(last[0]));
    }

    // On the schedule screen the wake-up time picked moves the wake-up alarm, and
    // the schedule keeps it after a day is tapped (the schedule follows that alarm).
    @Test
    public void pickedWakeupTimeMovesTheWakeupAlarmAndStaysAfterADayTap() throws Exception {
        BedtimeScheduleActivity schedule =
                Robolectric.buildActivity(BedtimeScheduleActivity.class).setup().get();
        Alarm[] wakeup = new Alarm[1];
        ClockFacade.INSTANCE.addCallback(new AlarmInstanceListener() {
            @Override
            public void onInstanceUpdated(AlarmList alarms) {
            }

            @Override
            public void onInstanceDeleted(AlarmChanges changes) {
                for (Alarm alarm : changes.newAlarms.alarms) {
                    wakeup[0] = alarm.wakeup ? alarm : wakeup[0];
                }
            }
        });
        ((CompoundButton) schedule.findViewById(R.id.bedtime_switch)).setChecked(true);
        await(() -> wakeup[0] != null);

        schedule.findViewById(R.id.wakeup_time).performClick();
        idle();
        com.google.android.material.timepicker.MaterialTimePicker picker =
                (com.google.android.material.timepicker.MaterialTimePicker)
                        schedule.getSupportFragmentManager().findFragmentByTag("wakeup_time_picker");
        picker.setHour(6);
        picker.setMinute(10);
        picker.requireDialog().findViewById(com.google.android.material.R.id.material_timepicker_ok_button).performClick();
        await(() -> wakeup[0].hour == 6 && wakeup[0].minute == 10);

        int firstDay = ClockFacade.INSTANCE.getRoutineSettings().days.get(0);
        schedule.dayButtons[0].performClick();
        await(() -> !ClockFacade.INSTANCE.getBedtimeSchedule().weekdays.contains(firstDay));
        assertEquals(6 * 60 + 10, ClockFacade.INSTANCE.getBedtimeSchedule().wakeupMinutes());
        assertEquals(10, prefs().getInt("wakeup_minute", -1));
    }

    private static int wakeupAlarms(AlarmList alarms) {
        int count = 0;
        if (alarms != null) {
            for (Alarm alarm : alarms.alarms) {
                count += alarm.wakeup && alarm.enabled ? 1 : 0;
            }
        }
        return count;
    }

    // The morning onboarding moves the wake-up time, then its "next" opens the night
    // onboarding, whose OK ends the morning one too.
    @Test
    public void morningOnboardingSetsWakeupAndLeadsToTheNight() throws Exception {
        ActivityController<BedtimeMorningOnboardingActivity> controller =
                Robolectric.buildActivity(BedtimeMorningOnboardingActivity.class).setup();
        BedtimeMorningOnboardingActivity activity = controller.get();
        // Opening the morning onboarding switches the schedule on.
        await(() -> ClockFacade.INSTANCE.getBedtimeSchedule().enabled);
        int before = ClockFacade.INSTANCE.getBedtimeSchedule().wakeupMinutes();

        activity.findViewById(R.id.minus_button).performClick();
        int after = (before - 15 + 24 * 60) % (24 * 60);
        await(() -> ClockFacade.INSTANCE.getBedtimeSchedule().wakeupMinutes() == after);
        assertEquals(after / 60, prefs().getInt("wakeup_hour", -1));
        assertEquals(after % 60, prefs().getInt("wakeup_minute", -1));

        activity.findViewById(R.id.next_button).performClick();
        ShadowActivity.IntentForResult night = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BedtimeNightOnboardingActivity.class.getName(),
                night.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(night.intent, Activity.RESULT_OK, null);
        idle();
        assertTrue(activity.isFinishing());
    }

    // The night onboarding sets the bedtime, stores it and completes onboarding.
    @Test
    public void nightOnboardingStoresBedtimeAndCompletes() {
        ActivityController<BedtimeNightOnboardingActivity> controller =
                Robolectric.buildActivity(BedtimeNightOnboardingActivity.class).setup();
        BedtimeNightOnboardingActivity activity = controller.get();
        int before = ClockFacade.INSTANCE.getBedtimeSchedule().bedtimeMinutes();

        activity.findViewById(R.id.plus_button).performClick();
        idle();
        assertEquals((before + 15) % (24 * 60), ClockFacade.INSTANCE.getBedtimeSchedule().bedtimeMinutes());
        assertEquals((before + 15) % (24 * 60) / 60, prefs().getInt("bedtime_hour", -1));

        activity.findViewById(R.id.bedtime_onboarding_done).performClick();
        idle();
        assertTrue(ClockFacade.INSTANCE.getBedtimeSchedule().crescendo);
        assertTrue(prefs().getBoolean("onboarding_complete", false));
        assertTrue(activity.isFinishing());
    }

    // An enabled schedule whose reminder is due shows the reminder and arms the next state
    // change; hiding it through the receiver cancels it.
    @Test
    public void reminderIsScheduledShownAndHidden() throws Exception {
        SleepController model = ClockFacade.INSTANCE.app.sleepController;
        model.applySettings(dueSchedule());
        idle();
        Thread.sleep(200); // the notification helper posts on its own serial executor
        idle();

        assertEquals(3, model.getSettings().state);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
        assertNotNull(next);
        Intent stateChange = shadowOf(next.operation).getSavedIntent();
        assertEquals(BedtimeReceiver.class.getName(), stateChange.getComponent().getClassName());
        assertEquals("com.android.deskclock.action.UPDATE_BEDTIME_STATE", stateChange.getAction());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(nm).getNotification(2147483638));

        new BedtimeReceiver().onReceive(app,
                new Intent("com.android.deskclock.action.HIDE_BEDTIME_NOTIFICATION"));
        idle();
        Thread.sleep(200);
        idle();
        assertEquals(4, model.getSettings().state);
        assertNull(shadowOf(nm).getNotification(2147483638));
    }

    // Resuming the sleep sound starts the sleep sound service with its notification; closing
    // it stops the playback state.
    @Test
    public void sleepSoundPlaysAndStops() throws Exception {
        BedtimeReceiver receiver = new BedtimeReceiver();
        receiver.onReceive(app, new Intent("com.android.deskclock.action.RESUME_SLEEP_SOUND"));
        idle();
        Thread.sleep(200);
        idle();
        assertEquals(SleepSoundState.PLAY, sleepSoundState());
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(SleepSoundService.class.getName(), started.getComponent().getClassName());
        assertEquals("com.android.deskclock.action.SHOW_NOTIFICATION", started.getAction());

        ServiceController<SleepSoundService> service =
                Robolectric.buildService(SleepSoundService.class, started).create().startCommand(0, 1);
        assertEquals(2147483637, shadowOf(service.get()).getLastForegroundNotificationId());
        assertFalse(shadowOf(service.get()).isStoppedBySelf());

        receiver.onReceive(app, new Intent("com.android.deskclock.action.CLOSE_SLEEP_SOUND"));
        idle();
        assertEquals(SleepSoundState.NONE, sleepSoundState());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    /** The sleep sound's state, held by the bedtime model the player screen plays from. */
    private static SleepSoundState sleepSoundState() {
        return SleepSoundState.values()[AppComponentRef.component().getBedtimeModel().getSettings().schemaVersion - 1];
    }

    // On the sleep sound screen, play starts the sleep sound, whose notification goes to the
    // sleep sound service, and a second tap pauses it.
    @Test
    public void sleepSoundScreenPlaysAndPauses() throws Exception {
        SleepSoundActivity screen = Robolectric.buildActivity(SleepSoundActivity.class,
                SleepSoundActivity.createIntent(app, "Notification")).setup().get();
        idle();
        assertEquals(1, screen.bedtimeController.getSettings().schemaVersion);

        screen.findViewById(R.id.sleep_sound_play_pause).performClick();
        await(() -> screen.bedtimeController.getSettings().schemaVersion >= 4);
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(app).getNextStartedService()) != null);
        assertEquals(SleepSoundService.class.getName(), started[0].getComponent().getClassName());
        android.app.Notification shown =
                started[0].getParcelableExtra("com.android.deskclock.extra.NOTIFICATION");
        assertEquals("com.android.deskclock.action.PAUSE_SLEEP_SOUND",
                shadowOf(shown.actions[0].actionIntent).getSavedIntent().getAction());

        screen.findViewById(R.id.sleep_sound_play_pause).performClick();
        await(() -> screen.bedtimeController.getSettings().schemaVersion == 2);
    }

    // Play from the player screen keeps the sleep sound service running with the sound
    // playing, and the pause on its notification pauses what the screen shows.
    @Test
    public void sleepSoundServiceAndNotificationFollowTheScreen() throws Exception {
        SleepSoundActivity screen = Robolectric.buildActivity(SleepSoundActivity.class,
                SleepSoundActivity.createIntent(app, "Notification")).setup().get();
        View toggle = screen.findViewById(R.id.sleep_sound_play_pause);
        toggle.performClick();
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(app).getNextStartedService()) != null);
        ServiceController<SleepSoundService> service =
                Robolectric.buildService(SleepSoundService.class, started[0]).create().startCommand(0, 1);
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
        assertTrue(sleepSoundState().compareTo(SleepSoundState.PLAY) >= 0);

        android.app.Notification shown =
                started[0].getParcelableExtra("com.android.deskclock.extra.NOTIFICATION");
        new BedtimeReceiver().onReceive(app, shadowOf(shown.actions[0].actionIntent).getSavedIntent());
        idle();
        int state = screen.bedtimeController.getSettings().schemaVersion;
        assertTrue(state == 2 || state == 3);
        assertEquals(screen.getString(R.string.sleep_sound_play_description), toggle.getContentDescription());
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
    }

    // The sleep sound model, read before the schedule was stored, keeps the
    // schedule when the player plays: the stored times, days and onboarding stay.
    @Test
    public void playingTheSleepSoundKeepsTheStoredSchedule() throws Exception {
        AppComponentRef.component().getBedtimeModel().getSettings();
        ClockFacade.INSTANCE.app.sleepController.applySettings(new Bedtime(new BedtimeBuilder(true, 2,
                22, 45, 6, 30, Weekdays.fromBits(0b0010101), false, 15, 30, null, false, true, true)));
        SleepSoundActivity screen = Robolectric.buildActivity(SleepSoundActivity.class,
                SleepSoundActivity.createIntent(app, "DeskClock")).setup().get();
        screen.findViewById(R.id.sleep_sound_play_pause).performClick();
        await(() -> screen.bedtimeController.getSettings().schemaVersion >= 4);

        assertTrue(prefs().getBoolean("bedtime_enabled", false));
        assertEquals(22, prefs().getInt("bedtime_hour", -1));
        assertEquals(30, prefs().getInt("wakeup_minute", -1));
        assertEquals(0b0010101, prefs().getInt("wakeup_weekdays", -1));
        assertTrue(prefs().getBoolean("onboarding_complete", false));
    }

    // Dismissing a ringing alarm that carries an assistant routine from its firing
    // notification dismisses it and hands the routine's deep link to the assistant (a stand-in),
    // once.
    @Test
    public void dismissFromTheNotificationStartsTheAlarmsRoutine() throws Exception {
        GsaPublicContentProvider assistant = Robolectric.setupContentProvider(
                GsaPublicContentProvider.class, "com.google.android.googlequicksearchbox.GsaPublicContentProvider");
        assistant.insert(Uri.parse("content://com.google.android.googlequicksearchbox.GsaPublicContentProvider"
                + "/publicvalue/opa_wake_up_with_assistant_deeplink_data_uri"), values("value", "user-42"));
        DataModel model = DataModel.INSTANCE;
        model.loadAlarmWorkflows(new AlarmEventListener() {
            @Override
            public void onAlarmUpdated(AlarmInstanceGroup alarms) {
            }

            @Override
            public void onStateChanged(StateTransition change) {
            }
        }, LoadDirective.LOAD_WORKFLOWS);

        ringingAlarm("routine-7");
        Intent[] ring = new Intent[1];
        await(() -> (ring[0] = shadowOf(app).getNextStartedService()) != null
                && "com.android.deskclock.action.FIRE_INSTANCE".equals(ring[0].getAction()));
        android.app.Notification firing = ring[0].getParcelableExtra("com.android.deskclock.extra.NOTIFICATION");
        firing.actions[1].actionIntent.send();
        List<Intent> launched = new ArrayList<>();
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            idle();
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (started.getComponent() != null && HandleGoogleApiCalls.class.getName()
                        .equals(started.getComponent().getClassName())) {
                    launched.add(started);
                }
            }
            Thread.sleep(20);
        }
        assertEquals(1, launched.size());

        HandleGoogleApiCalls handoff = Robolectric.buildActivity(HandleGoogleApiCalls.class, launched.get(0)).setup().get();
        Intent toAssistant = shadowOf(handoff).getNextStartedActivityForResult().intent;
        assertEquals("com.google.android.googlequicksearchbox", toAssistant.getPackage());
        Uri link = toAssistant.getData();
        assertEquals("execute", link.getQueryParameter("workflow_action"));
        assertEquals("routine-7", link.getQueryParameter("workflow_data"));
        assertEquals("user-42", link.getQueryParameter("data"));
    }

    /** An alarm in an hour, with the given routine (or none), made to ring through the model. */
    private static AlarmInstance2 ringingAlarm(String routine) throws Exception {
        DataModel model = DataModel.INSTANCE;
        RecurringEventBuilder builder = new RecurringEventBuilder();
        builder.enabled = true;
        Calendar soon = Calendar.getInstance();
        soon.add(Calendar.HOUR_OF_DAY, 1);
        builder.setTime(soon.get(Calendar.HOUR_OF_DAY), soon.get(Calendar.MINUTE));
        if (routine != null) {
            builder.workflowLabel = "Good morning";
            builder.workflowData = routine;
        }
        Alarm2 alarm = offMain(() -> model.createAlarm(builder));
        AlarmInstance2 scheduled = (AlarmInstance2) alarm.instances.get(0);
        Alarm2 firing = offMain(() -> model.handleAlarmAction(alarm, scheduled, AlarmState3.FIRING));
        AlarmInstance2 ringing = firing.findInstanceById(scheduled.instanceId);
        assertEquals(AlarmState3.FIRING, ringing.state);
        idle();
        return ringing;
    }

    private static ContentValues values(String key, String value) {
        ContentValues values = new ContentValues();
        values.put(key, value);
        return values;
    }

    /**
     * Runs a model call on the app's alarm thread, as the program's tasks do (the alarm store has one
     * connection for the process), and returns its result.
     */
    private static <T> T offMain(java.util.concurrent.Callable<T> call) throws Exception {
        java.util.concurrent.FutureTask<T> task = new java.util.concurrent.FutureTask<>(
                () -> unnamed.ClockUtils.callOnBackground(call));
        new Thread(task).start();
        return task.get(5, java.util.concurrent.TimeUnit.SECONDS);
    }

    // A ringing alarm is announced to the apps holding RECEIVE_ALERT_BROADCASTS and to the
    // wellbeing app, and so is its end.
    @Test
    public void ringingAndDismissedAlarmsAreBroadcast() throws Exception {
        AlarmInstance2 ringing = ringingAlarm(null);
        assertNotNull(sentBroadcast("com.google.android.deskclock.action.ALARM_ALERT", null));
        assertNotNull(sentBroadcast("com.google.android.deskclock.action.ALARM_ALERT",
                "com.google.android.apps.wellbeing"));

        Alarm2 alarm = offMain(() -> DataModel.INSTANCE.getAlarmById(ringing.alarmId));
        offMain(() -> DataModel.INSTANCE.handleAlarmAction(alarm, ringing, AlarmState3.DISMISSED));
        idle();
        assertNotNull(sentBroadcast("com.google.android.deskclock.action.ALARM_DONE", null));
        assertNotNull(sentBroadcast("com.google.android.deskclock.action.ALARM_DONE",
                "com.google.android.apps.wellbeing"));
    }

    /** The broadcast of that action sent to that package (null: to any app, under the permission). */
    private Intent sentBroadcast(String action, String targetPackage) {
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(sent.getAction()) && Objects.equals(targetPackage, sent.getPackage())) {
                return sent;
            }
        }
        return null;
    }

    // The digital-wellbeing app reads the stored schedule.
    @Test
    public void getBedtimeInfoReturnsTheStoredSchedule() {
        ClockFacade.INSTANCE.setBedtimeWindow(22, 30);
        idle();

        ClockContentProvider provider = Robolectric.setupContentProvider(ClockContentProvider.class);
        shadowOf(provider).setCallingPackage("com.google.android.apps.wellbeing");
        Bundle info = provider.call("get_bedtime_info", null, null);

        assertEquals(2, info.getInt("success_status"));
        assertEquals((22 * 60 + 30) * 60000L, info.getLong("bedtime_offset_millis"));
        assertEquals(7 * 60 * 60000L, info.getLong("wakeup_offset_millis"));
        ArrayList<Integer> days = info.getIntegerArrayList("schedule_weekdays");
        assertEquals(7, days.size());
        assertEquals(Integer.valueOf(Calendar.SUNDAY), days.get(0));
    }

    @Test(expected = java.security.AccessControlException.class)
    public void getBedtimeInfoRefusesOtherApps() {
        ClockContentProvider provider = Robolectric.setupContentProvider(ClockContentProvider.class);
        shadowOf(provider).setCallingPackage("com.example.other");
        provider.call("get_bedtime_info", null, null);
    }
}
