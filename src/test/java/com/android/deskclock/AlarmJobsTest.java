package com.android.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import unnamed.Alarm2;
import unnamed.AlarmDays;
import unnamed.DataModel;
import unnamed.RecurringEventBuilder;

/**
 * The alarms from the program's start (the manifest's Application): a new alarm made on
 * the alarm tab's detail sheet, an alarm firing at its time with snooze and dismiss, the
 * alarms armed again after a reboot or a time or zone change.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmJobsTest {

    /**
     * The app keeps its alarms.db connections in static fields, which live as long as the process;
     * each test here is a new start of the app, so they are let go after it.
     */
    @org.junit.After
    public void closeAlarmDatabase() {
        if (unnamed.AlarmDao.databaseHelper != null) {
            unnamed.AlarmDao.databaseHelper.close();
        }
        unnamed.AlarmDao.databaseHelper = null;
        unnamed.AlarmDao.database = null;
        unnamed.AlarmDatabase.helper = null;
        unnamed.AlarmDatabase.database = null;
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static ShadowAlarmManager alarmManager(Context context) {
        return Shadows.shadowOf(context.getSystemService(AlarmManager.class));
    }

    /** Stores an enabled weekday alarm through the app's model, off the main thread as its callers do. */
    private static Alarm2 storeAlarm(int hour, int minute, AlarmDays days) throws Exception {
        return storeAlarm(hour, minute, days, null);
    }

    private static Alarm2 storeAlarm(int hour, int minute, AlarmDays days, String label) throws Exception {
        RecurringEventBuilder builder = new RecurringEventBuilder();
        builder.enabled = true;
        builder.setTime(hour, minute);
        builder.setWeekdays(days);
        builder.vibrate = true;
        if (label != null) {
            builder.message = label;
        }
        builder.ringtone = android.provider.Settings.System.DEFAULT_ALARM_ALERT_URI;
        Alarm2[] stored = new Alarm2[1];
        Thread thread = new Thread(() -> stored[0] = DataModel.INSTANCE.createAlarm(builder));
        thread.start();
        waitFor(() -> !thread.isAlive());
        assertNotNull(stored[0]);
        return stored[0];
    }

    /**
     * On the alarm tab: the fab opens the detail sheet on a new alarm with the time picker;
     * the picked time, a repeat day, a label and vibrate off are saved, the alarm is stored and
     * the system alarm clock is set for it. The main looper's clock is not moved after the save:
     * the list's new row is not drawn here (a repeating alarm's row names its days through
     * ClockRegistry.localize, whose entry point the app's component does not provide yet).
     */
    @Test
    public void alarmTab_newAlarmFromTheSheet_isStoredAndScheduled() throws Exception {
        org.robolectric.android.controller.ActivityController<DeskClock> controller =
                org.robolectric.Robolectric.buildActivity(DeskClock.class).setup();
        try {
            newAlarmFromTheSheet(controller.get());
            // The tab's load primed the default sound's title in the ringtone title cache.
            for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogsForTag("AlarmModel")) {
                assertFalse(item.msg, item.msg.startsWith("Error priming"));
            }
        } finally {
            // The tab's banners stop with it (their providers are the app's, kept past this test).
            controller.pause().stop().destroy();
        }
    }

    /** The tab's empty view shows exactly while the list is empty: gone after an add, back after a delete. */
    @Test
    public void alarmTab_emptyViewShowsWhileNoAlarm() throws Exception {
        org.robolectric.android.controller.ActivityController<DeskClock> controller =
                org.robolectric.Robolectric.buildActivity(DeskClock.class).setup();
        try {
            DeskClock activity = controller.get();
            newAlarmFromTheSheet(activity);
            android.view.View empty = activity.findViewById(R.id.alarms_empty_view);
            waitForIdle(() -> empty.getVisibility() == android.view.View.GONE);
            openSheet(activity).requireView().findViewById(2131427752).performClick();
            waitForIdle(() -> empty.getVisibility() == android.view.View.VISIBLE);
        } finally {
            controller.pause().stop().destroy();
        }
    }

    private static void newAlarmFromTheSheet(DeskClock activity) throws Exception {
        ShadowLooper.idleMainLooper();
        activity.navigationRail.setSelectedItemId(unnamed.TabType.ALARMS.viewId);
        ShadowLooper.idleMainLooper();
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.desk_clock_pager);
        unnamed.GastownAlarmFragment tab = (unnamed.GastownAlarmFragment)
                ((unnamed.TabAdapter) pager.getAdapter()).getFragment(pager.getCurrentItem());
        tab.onFabClick();
        // The sheet opens the picker a moment after it is shown.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        androidx.fragment.app.FragmentManager manager = tab.getParentFragmentManager();
        androidx.fragment.app.DialogFragment sheet =
                (androidx.fragment.app.DialogFragment) manager.findFragmentByTag("ALARM_DETAIL");
        com.google.android.material.timepicker.MaterialTimePicker picker =
                (com.google.android.material.timepicker.MaterialTimePicker) manager.findFragmentByTag("TimePickerDialog");
        assertNotNull(sheet);
        assertNotNull(picker);
        picker.setHour(19);
        picker.setMinute(30);
        // On a 12-hour picker the hour keeps the shown period: 7:30 PM is picked with the PM button.
        picker.requireDialog().findViewById(com.google.android.material.R.id.material_clock_period_pm_button).performClick();
        picker.requireDialog().findViewById(com.google.android.material.R.id.material_timepicker_ok_button).performClick();
        ShadowLooper.idleMainLooper();

        android.view.View view = sheet.requireView();
        com.android.deskclock.gastown.widget.GastownWeekdaysSelector days =
                view.findViewById(R.id.alarm_detail_weekdays_selector);
        // Days run Sunday to Saturday here: Tuesday is the third box.
        ((android.view.View) days.getCheckBoxes().get(2)).performClick();
        view.findViewById(2131428006).performClick(); // the label row starts editing
        ((android.widget.EditText) view.findViewById(2131427445)).setText("Gym");
        view.findViewById(2131428848).performClick(); // vibrate off
        ShadowLooper.idleMainLooper();
        view.findViewById(2131428491).performClick(); // save

        unnamed.AlarmModel model = (unnamed.AlarmModel) DataModel.INSTANCE.component.alarmModel;
        waitForIdle(() -> !model.getSnapshot().alarms.isEmpty());
        Alarm2 alarm = (Alarm2) model.getSnapshot().alarms.get(0);
        assertEquals(19, alarm.hour);
        assertEquals(30, alarm.minute);
        assertEquals(AlarmDays.fromCalendarDays(java.util.Calendar.TUESDAY).bits, alarm.daysOfWeek.bits);
        assertEquals("Gym", alarm.label);
        assertFalse(alarm.vibrate);
        assertTrue(alarm.enabled);
        waitForIdle(() -> activity.getSystemService(AlarmManager.class).getNextAlarmClock() != null);
        java.util.Calendar rings = java.util.Calendar.getInstance();
        rings.setTimeInMillis(activity.getSystemService(AlarmManager.class).getNextAlarmClock().getTriggerTime());
        assertEquals(java.util.Calendar.TUESDAY, rings.get(java.util.Calendar.DAY_OF_WEEK));
        assertEquals(19, rings.get(java.util.Calendar.HOUR_OF_DAY));
        assertEquals(30, rings.get(java.util.Calendar.MINUTE));
    }

    /** The main screen opened on the alarm tab, with the stored alarm's row bound in its list. */
    private static unnamed.AlarmItemViewHolder openAlarmRow(DeskClock activity) throws InterruptedException {
        activity.navigationRail.setSelectedItemId(unnamed.TabType.ALARMS.viewId);
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.desk_clock_pager);
        unnamed.TabFragment tab = ((unnamed.TabAdapter) pager.getAdapter()).getFragment(pager.getCurrentItem());
        androidx.recyclerview.widget.RecyclerView list = tab.requireView().findViewById(2131427446);
        unnamed.AlarmItemViewHolder[] row = new unnamed.AlarmItemViewHolder[1];
        waitForIdle(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                Object holder = list.getChildViewHolder(list.getChildAt(i));
                if (holder instanceof unnamed.AlarmItemViewHolder) {
                    row[0] = (unnamed.AlarmItemViewHolder) holder;
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    /** The alarm's detail sheet, opened by a tap on its row. */
    static androidx.fragment.app.DialogFragment openSheet(DeskClock activity) throws InterruptedException {
        openAlarmRow(activity).itemView.performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("ALARM_DETAIL");
        assertNotNull(sheet);
        return sheet;
    }

    private static Alarm2 modelAlarm(long id) {
        unnamed.AlarmModel model = (unnamed.AlarmModel) DataModel.INSTANCE.component.alarmModel;
        for (Object alarm : model.getSnapshot().alarms) {
            if (((Alarm2) alarm).alarmId == id) {
                return (Alarm2) alarm;
            }
        }
        return null;
    }

    private static AlarmManager.AlarmClockInfo nextAlarmClock(Context context) {
        return context.getSystemService(AlarmManager.class).getNextAlarmClock();
    }

    /** The row's switch turns the stored alarm off and on; the system alarm clock follows. */
    @Test
    public void alarmTab_rowSwitchTurnsTheAlarmOffAndOn() throws Exception {
        // A repeating alarm: its row shows its days (ClockRegistry.localize, through the app's entry point).
        long id = storeAlarm(7, 15, AlarmDays.ALL_DAYS, "Gym").alarmId;
        org.robolectric.android.controller.ActivityController<DeskClock> controller =
                org.robolectric.Robolectric.buildActivity(DeskClock.class).setup();
        try {
            DeskClock activity = controller.get();
            waitForIdle(() -> nextAlarmClock(activity) != null);
            // The enabled alarm's card shows its label, and its time can be read on the card's
            // own (tinted) background.
            android.view.View card = openAlarmRow(activity).itemView;
            android.widget.TextView label = card.findViewById(R.id.item_label);
            assertTrue(label.isShown());
            assertEquals("Gym", label.getText().toString());
            assertNotNull(card.getBackground());
            int time = ((android.widget.TextView) card.findViewById(R.id.digital_clock)).getCurrentTextColor();
            assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(time,
                    card.getBackgroundTintList().getDefaultColor()) >= 4.5);
            openAlarmRow(activity).alarmSwitch.performClick();
            waitFor(() -> !modelAlarm(id).enabled && nextAlarmClock(activity) == null);
            // The row is bound again with the alarm off before its switch is used again.
            waitFor(() -> {
                try {
                    return !((Alarm2) ((unnamed.AlarmGridEntry) openAlarmRow(activity).boundItem).item).enabled;
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            });
            openAlarmRow(activity).alarmSwitch.performClick();
            waitFor(() -> modelAlarm(id).enabled && nextAlarmClock(activity) != null);
            assertEquals("1", storedColumn(id, "enabled"));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /** An alarm opened from its row gets a new time, repeat day and label on its sheet. */
    @Test
    public void alarmTab_sheetEditsTheStoredAlarm() throws Exception {
        long id = storeAlarm(7, 15, AlarmDays.NONE).alarmId;
        org.robolectric.android.controller.ActivityController<DeskClock> controller =
                org.robolectric.Robolectric.buildActivity(DeskClock.class).setup();
        try {
            DeskClock activity = controller.get();
            androidx.fragment.app.DialogFragment sheet = openSheet(activity);
            android.view.View view = sheet.requireView();
            view.findViewById(2131427645).performClick(); // the time row
            ShadowLooper.idleMainLooper();
            com.google.android.material.timepicker.MaterialTimePicker picker =
                    (com.google.android.material.timepicker.MaterialTimePicker)
                            sheet.getParentFragmentManager().findFragmentByTag("TimePickerDialog");
            assertNotNull(picker);
            picker.setHour(8);
            picker.setMinute(40);
            picker.requireDialog().findViewById(com.google.android.material.R.id.material_timepicker_ok_button).performClick();
            ShadowLooper.idleMainLooper();
            com.android.deskclock.gastown.widget.GastownWeekdaysSelector days =
                    view.findViewById(R.id.alarm_detail_weekdays_selector);
            ((android.view.View) days.getCheckBoxes().get(5)).performClick(); // Friday too
            view.findViewById(2131428006).performClick();
            ((android.widget.EditText) view.findViewById(2131427445)).setText("Swim");
            ShadowLooper.idleMainLooper();
            view.findViewById(2131428491).performClick();
            waitForIdle(() -> "Swim".equals(modelAlarm(id).label));
            Alarm2 alarm = modelAlarm(id);
            assertEquals(8, alarm.hour);
            assertEquals(40, alarm.minute);
            assertEquals(AlarmDays.fromCalendarDays(java.util.Calendar.FRIDAY).bits, alarm.daysOfWeek.bits);
            waitForIdle(() -> nextAlarmClock(activity) != null
                    && java.time.Instant.ofEpochMilli(nextAlarmClock(activity).getTriggerTime())
                            .atZone(java.time.ZoneId.systemDefault()).getMinute() == 40);
            java.util.Calendar rings = java.util.Calendar.getInstance();
            rings.setTimeInMillis(nextAlarmClock(activity).getTriggerTime());
            assertEquals("Swim", storedColumn(id, "label"));
            assertEquals(java.util.Calendar.FRIDAY, rings.get(java.util.Calendar.DAY_OF_WEEK));
            assertEquals(8, rings.get(java.util.Calendar.HOUR_OF_DAY));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /** The sheet's delete button removes the alarm; nothing is left armed for it. */
    @Test
    public void alarmTab_sheetDeletesTheAlarm() throws Exception {
        long id = storeAlarm(7, 15, AlarmDays.NONE).alarmId;
        org.robolectric.android.controller.ActivityController<DeskClock> controller =
                org.robolectric.Robolectric.buildActivity(DeskClock.class).setup();
        try {
            DeskClock activity = controller.get();
            waitForIdle(() -> nextAlarmClock(activity) != null);
            openSheet(activity).requireView().findViewById(2131427752).performClick();
            waitForIdle(() -> modelAlarm(id) == null && nextAlarmClock(activity) == null);
            idle(300);
            assertEquals(null, storedColumn(id, "enabled"));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /**
     * An alarm deleted on the tab stays gone for the instance update that AlarmReceiver
     * runs on the older AlarmController, which had read the alarms before the delete.
     */
    @Test
    public void alarmTab_deletedAlarmIsNotArmedAgainByTheInstanceUpdate() throws Exception {
        long id = storeAlarm(7, 15, AlarmDays.NONE).alarmId;
        org.robolectric.android.controller.ActivityController<DeskClock> controller =
                org.robolectric.Robolectric.buildActivity(DeskClock.class).setup();
        try {
            DeskClock activity = controller.get();
            waitForIdle(() -> nextAlarmClock(activity) != null);
            assertTrue(storedAlarm(id) != null);
            openSheet(activity).requireView().findViewById(2131427752).performClick();
            waitForIdle(() -> modelAlarm(id) == null && nextAlarmClock(activity) == null);
            idle(300);
            activity.sendBroadcast(com.android.deskclock.alarms.AlarmReceiver.createUpdateAlarmInstancesIntent(activity, null));
            idle(300);
            assertEquals(null, nextAlarmClock(activity));
            assertEquals(null, storedAlarm(id));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /**
     * The sound picked from the sheet's ringtone row comes back to the sheet, and its Save
     * keeps it (the picker hands its choice back instead of storing it behind the sheet).
     */
    @Test
    public void alarmTab_soundChosenOnTheSheetSurvivesSave() throws Exception {
        long id = storeAlarm(7, 15, AlarmDays.NONE).alarmId;
        org.robolectric.android.controller.ActivityController<DeskClock> controller =
                org.robolectric.Robolectric.buildActivity(DeskClock.class).setup();
        try {
            DeskClock activity = controller.get();
            androidx.fragment.app.DialogFragment sheet = openSheet(activity);
            sheet.requireView().findViewById(2131428480).performClick(); // the ringtone row
            Intent open = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
            org.robolectric.android.controller.ActivityController<com.android.deskclock.ringtone.RingtonePickerActivity> picking =
                    org.robolectric.Robolectric.buildActivity(com.android.deskclock.ringtone.RingtonePickerActivity.class, open).setup();
            com.android.deskclock.ringtone.RingtonePickerActivity picker = picking.get();
            String silent = picker.getString(R.string.silent_ringtone_title);
            android.view.View[] row = new android.view.View[1];
            waitFor(() -> (row[0] = rowShowing(picker.getWindow().getDecorView(), silent)) != null);
            row[0].performClick();
            picker.finish();
            picking.pause().stop().destroy();
            org.robolectric.shadows.ShadowActivity shown = Shadows.shadowOf(picker);
            Shadows.shadowOf(activity).receiveResult(open, shown.getResultCode(), shown.getResultIntent());
            ShadowLooper.idleMainLooper();
            sheet.requireView().findViewById(2131428491).performClick(); // save
            waitForIdle(() -> unnamed.SilentRingtone.URI.equals(modelAlarm(id).getRingtoneUri()));
            idle(300);
            assertEquals(unnamed.SilentRingtone.URI.toString(), storedColumn(id, "ringtone"));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /** A column of the alarm's row in alarms.db (the alarm model's store), or null without the row. */
    private static String storedColumn(long id, String column) {
        try (android.database.Cursor cursor = unnamed.AlarmDao.getDatabase(RuntimeEnvironment.getApplication())
                .query("alarm_templates", new String[] {column}, "_id = ?", new String[] {String.valueOf(id)},
                        null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** The clickable row that shows this text. */
    private static android.view.View rowShowing(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && root.isShown()
                && text.equals(((android.widget.TextView) root).getText().toString())) {
            android.view.View view = root;
            while (view != null && !view.isClickable()) {
                view = (android.view.View) view.getParent();
            }
            return view;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.view.View found = rowShowing(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the background work, running the main looper's due tasks without moving its clock. */
    private static void waitForIdle(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    @Test
    public void bootAndTimeChanges_armTheStoredAlarmsAgain() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof DeskClockApplication);
        storeAlarm(6, 45, AlarmDays.fromCalendarDays(java.util.Calendar.MONDAY, java.util.Calendar.FRIDAY));
        waitFor(() -> alarmManager(context).getScheduledAlarms().size() > 0);

        for (String action : new String[] {Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_TIME_CHANGED,
                Intent.ACTION_TIMEZONE_CHANGED}) {
            // A reboot (or the system's reset on a clock change) leaves no alarm armed.
            for (ShadowAlarmManager.ScheduledAlarm scheduled : alarmManager(context).getScheduledAlarms()) {
                if (scheduled.operation != null) {
                    context.getSystemService(AlarmManager.class).cancel(scheduled.operation);
                }
            }
            assertEquals(0, alarmManager(context).getScheduledAlarms().size());
            context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
            waitFor(() -> alarmManager(context).getScheduledAlarms().size() > 0);
        }
    }

    private static unnamed.AlarmInstance2 instance(long id) {
        unnamed.AlarmModel model = (unnamed.AlarmModel) DataModel.INSTANCE.component.alarmModel;
        return model.getSnapshot().findInstanceById(id);
    }

    /**
     * The stored alarm as the alarm tasks read it (ClockFacade, on the alarm thread as its callers
     * run); read once the app's own alarm work is done, as the facade allows one connection at a time.
     */
    private static unnamed.Alarm storedAlarm(long alarmId) {
        unnamed.Alarm[] alarm = new unnamed.Alarm[1];
        java.util.concurrent.CountDownLatch read = new java.util.concurrent.CountDownLatch(1);
        // On the app's alarm thread, after the alarm work queued before it.
        unnamed.AlarmThread.execute(() -> {
            alarm[0] = unnamed.ClockFacade.INSTANCE.getWorkflowById(alarmId);
            read.countDown();
        });
        // The alarm thread's work may wait for the main thread, which keeps running meanwhile.
        waitFor(() -> read.getCount() == 0);
        return alarm[0];
    }

    /** The instance's state as the notification actions' tasks see it, or null once it is over. */
    /** The alarm as DataModel.getAlarms gives it to the alarm tab, read on the app's alarm thread. */
    private static Alarm2 shownAlarm(long alarmId) {
        Alarm2[] shown = new Alarm2[1];
        java.util.concurrent.CountDownLatch read = new java.util.concurrent.CountDownLatch(1);
        unnamed.AlarmThread.execute(() -> {
            for (Object alarm : DataModel.INSTANCE.getAlarms()) {
                shown[0] = ((Alarm2) alarm).alarmId == alarmId ? (Alarm2) alarm : shown[0];
            }
            read.countDown();
        });
        waitFor(() -> read.getCount() == 0);
        return shown[0];
    }

    /** Waits until the open alarm tab's card shows what is asked of it. */
    private static void waitForCard(DeskClock activity, java.util.function.Predicate<unnamed.AlarmItemViewHolder> shows) {
        waitFor(() -> {
            try {
                return shows.test(openAlarmRow(activity));
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
    }

    private static unnamed.AlarmState storedState(long alarmId, long instanceId) {
        unnamed.AlarmInstance instance = storedAlarm(alarmId).findInstanceById(instanceId);
        return instance == null || instance.state == unnamed.AlarmState.DISMISSED ? null : instance.state;
    }

    private static void idle(int millis) throws InterruptedException {
        for (int i = 0; i < millis / 10; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /**
     * Stores a one-time alarm two minutes ahead, then moves the zone three minutes east so its
     * wall-clock time has just come, as a zone change at the alarm's minute does: the app's own
     * re-arming moves the instance to FIRING and starts AlarmService with the firing notification.
     * The system's part is played here: the service is started with that intent.
     */
    private static Intent fireAlarm(Context context) throws Exception {
        return fireAlarm(context, null);
    }

    private static Intent fireAlarm(Context context, String label) throws Exception {
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("UTC"));
        java.util.Calendar soon = java.util.Calendar.getInstance();
        soon.add(java.util.Calendar.MINUTE, 2);
        storeAlarm(soon.get(java.util.Calendar.HOUR_OF_DAY), soon.get(java.util.Calendar.MINUTE), AlarmDays.NONE, label);
        idle(300);
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("GMT+00:03"));
        context.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED).setPackage(context.getPackageName()));
        org.robolectric.shadows.ShadowApplication app = Shadows.shadowOf((android.app.Application) context);
        Intent[] fire = new Intent[1];
        waitFor(() -> {
            Intent next = app.getNextStartedService();
            if (next != null && "com.android.deskclock.action.FIRE_INSTANCE".equals(next.getAction())) {
                fire[0] = next;
            }
            return fire[0] != null;
        });
        return fire[0];
    }

    @Test
    public void alarmFires_serviceRingsWithTheFiringNotification_snoozeArmsItAgain() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        java.util.TimeZone saved = java.util.TimeZone.getDefault();
        org.robolectric.android.controller.ActivityController<DeskClock> tab = null;
        try {
            Intent fire = fireAlarm(context);
            long instanceId = fire.getLongExtra("com.android.deskclock.extra.ALARM_INSTANCE_ID", -1);
            long alarmId = instance(instanceId).alarmId;
            assertEquals(unnamed.AlarmState3.FIRING, instance(instanceId).state);
            assertEquals(com.android.deskclock.alarms.AlarmService.class.getName(), fire.getComponent().getClassName());

            com.android.deskclock.alarms.AlarmService service = org.robolectric.Robolectric
                    .buildService(com.android.deskclock.alarms.AlarmService.class, fire).create().startCommand(0, 1).get();
            idle(300);
            android.app.Notification firing = Shadows.shadowOf(service).getLastForegroundNotification();
            assertNotNull(firing);
            // The full-screen intent opens the ringing screen; the actions snooze and dismiss.
            assertEquals(com.android.deskclock.alarms.gastown.ui.GastownAlarmActivity.class.getName(),
                    Shadows.shadowOf(firing.fullScreenIntent).getSavedIntent().getComponent().getClassName());
            assertEquals(2, firing.actions.length);

            // The alarm tab is open on the firing alarm's card.
            tab = org.robolectric.Robolectric.buildActivity(DeskClock.class).setup();
            DeskClock activity = tab.get();
            waitForCard(activity, card -> card.alarmSwitch.isChecked());

            alarmManagerReset(context);
            long snoozedAt = System.currentTimeMillis();
            firing.actions[0].actionIntent.send();
            // The snoozed alarm is armed again as the upcoming alarm clock, at the whole minute ten
            // minutes after the snooze: more than 9 minutes after the tap, at most 10 after now.
            waitFor(() -> context.getSystemService(AlarmManager.class).getNextAlarmClock() != null);
            long trigger = context.getSystemService(AlarmManager.class).getNextAlarmClock().getTriggerTime();
            assertTrue(trigger - snoozedAt > TimeUnit.MINUTES.toMillis(9)
                    && trigger - System.currentTimeMillis() <= TimeUnit.MINUTES.toMillis(10));
            idle(500);
            assertEquals(unnamed.AlarmState.SNOOZED, storedState(alarmId, instanceId));
            // The open tab's card says until when it is snoozed, and DataModel has it snoozed too.
            String snoozed = context.getString(R.string.alarm_snoozed_until, "").trim();
            waitForCard(activity, card -> ((android.widget.TextView) card.itemView.findViewById(R.id.upcoming_instance_label))
                    .getText().toString().startsWith(snoozed));
            assertEquals(unnamed.AlarmState3.SNOOZED, shownAlarm(alarmId).findInstanceById(instanceId).state);
        } finally {
            if (tab != null) {
                tab.pause().stop().destroy();
            }
            java.util.TimeZone.setDefault(saved);
        }
    }

    @Test
    public void alarmFires_dismissFromTheNotificationEndsIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        java.util.TimeZone saved = java.util.TimeZone.getDefault();
        org.robolectric.android.controller.ActivityController<DeskClock> tab = null;
        try {
            Intent fire = fireAlarm(context);
            long instanceId = fire.getLongExtra("com.android.deskclock.extra.ALARM_INSTANCE_ID", -1);
            long alarmId = instance(instanceId).alarmId;
            android.app.Notification firing = fire.getParcelableExtra("com.android.deskclock.extra.NOTIFICATION");
            // The alarm tab is open on the firing alarm's card.
            tab = org.robolectric.Robolectric.buildActivity(DeskClock.class).setup();
            DeskClock activity = tab.get();
            waitForCard(activity, card -> card.alarmSwitch.isChecked());
            firing.actions[1].actionIntent.send();
            // A dismissed one-time alarm is done: no alarm clock is set, its instance is over and
            // the alarm is switched off.
            idle(500);
            assertEquals(null, context.getSystemService(AlarmManager.class).getNextAlarmClock());
            assertEquals(null, storedState(alarmId, instanceId));
            assertFalse(storedAlarm(alarmId).enabled);
            // The open tab's card and DataModel show it so too (the older controller wrote it).
            waitForCard(activity, card -> !card.alarmSwitch.isChecked());
            assertFalse(shownAlarm(alarmId).enabled);
            assertTrue(shownAlarm(alarmId).instances.isEmpty());
        } finally {
            if (tab != null) {
                tab.pause().stop().destroy();
            }
            java.util.TimeZone.setDefault(saved);
        }
    }

    private static void alarmManagerReset(Context context) {
        for (ShadowAlarmManager.ScheduledAlarm scheduled : alarmManager(context).getScheduledAlarms()) {
            if (scheduled.operation != null) {
                context.getSystemService(AlarmManager.class).cancel(scheduled.operation);
            }
        }
    }

    /**
     * On the ringing screen: the firing notification (titled with the alarm's label) starts
     * AlarmService ringing, and its full-screen intent, started as the system does, shows the
     * alarm's label and time; the screen's snooze button snoozes the stored alarm (the snoozed
     * alarm's notification is shown), and on a second alarm's screen its dismiss button dismisses
     * it. Either stops the ringing service.
     */
    @Test
    public void alarmFires_ringingScreenShowsItAndItsButtonsSnoozeAndDismiss() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        java.util.TimeZone saved = java.util.TimeZone.getDefault();
        try {
            for (int button : new int[] {2131427582, 2131427581}) { // snooze, then dismiss
                Intent fire = fireAlarm(context, "Wake");
                long instanceId = fire.getLongExtra("com.android.deskclock.extra.ALARM_INSTANCE_ID", -1);
                unnamed.AlarmInstance2 firing = instance(instanceId);
                android.app.Notification notification = fire.getParcelableExtra("com.android.deskclock.extra.NOTIFICATION");
                assertEquals("Wake", notification.extras.getString(android.app.Notification.EXTRA_TITLE));
                com.android.deskclock.alarms.AlarmService service = org.robolectric.Robolectric
                        .buildService(com.android.deskclock.alarms.AlarmService.class, fire).create().startCommand(0, 1).get();
                Intent screen = Shadows.shadowOf(notification.fullScreenIntent).getSavedIntent();
                org.robolectric.android.controller.ActivityController<com.android.deskclock.alarms.gastown.ui.GastownAlarmActivity> controller =
                        org.robolectric.Robolectric.buildActivity(com.android.deskclock.alarms.gastown.ui.GastownAlarmActivity.class, screen).setup();
                com.android.deskclock.alarms.gastown.ui.GastownAlarmActivity activity = controller.get();
                waitFor(() -> "Wake".contentEquals(activity.titleView.getText()));
                String time = activity.timeView.getText().toString();
                assertTrue(time, time.contains(String.format(java.util.Locale.US, ":%02d", firing.minute)));
                activity.findViewById(button).performClick();
                // The alarm model the screen's task wrote: snoozed, or dismissed and the one-time alarm off.
                unnamed.AlarmState3 done = button == 2131427582 ? unnamed.AlarmState3.SNOOZED : unnamed.AlarmState3.DISMISSED;
                waitFor(() -> instance(instanceId) == null ? done == unnamed.AlarmState3.DISMISSED : instance(instanceId).state == done);
                assertEquals(done == unnamed.AlarmState3.SNOOZED, ((unnamed.AlarmModel) DataModel.INSTANCE.component.alarmModel)
                        .getAlarmById(firing.alarmId).enabled);
                waitFor(() -> Shadows.shadowOf(service).isStoppedBySelf());
                if (done == unnamed.AlarmState3.SNOOZED) {
                    String snoozedTitle = context.getString(R.string.alarm_notification_snoozed);
                    waitFor(() -> Shadows.shadowOf(context.getSystemService(android.app.NotificationManager.class))
                            .getAllNotifications().stream().anyMatch(shown -> snoozedTitle.equals(
                                    shown.extras.getString(android.app.Notification.EXTRA_TITLE))));
                }
                if (done == unnamed.AlarmState3.DISMISSED) {
                    // Once the dismissed alarm's screen is over, its sunrise controller tells the
                    // dock app why (the screen was showing DISMISSED).
                    org.robolectric.shadows.ShadowApplication app = Shadows.shadowOf((android.app.Application) context);
                    Intent[] finished = new Intent[1];
                    waitFor(() -> {
                        for (Intent sent : app.getBroadcastIntents()) {
                            if ("com.google.android.deskclock.action.SUNRISE_FINISHED".equals(sent.getAction())) {
                                finished[0] = sent;
                            }
                        }
                        return finished[0] != null;
                    });
                    assertEquals("com.google.android.apps.dreamliner", finished[0].getPackage());
                    assertEquals(unnamed.SunriseFinishReason.DISMISS_SUNRISE.code,
                            finished[0].getIntExtra("com.google.android.deskclock.extra.SUNRISE_FINISH_REASON", -1));
                }
                controller.pause().stop().destroy();
            }
        } finally {
            java.util.TimeZone.setDefault(saved);
        }
    }

    /** A vibrating alarm sound put in place of another vibrating one keeps the phone vibrating. */
    @Test
    public void alarmSoundReplacedByAnotherVibratingOne_keepsVibrating() {
        Context context = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 2; i++) { // silent sounds, which only vibrate
            unnamed.PlayMusicRequestBuilder sound = new unnamed.PlayMusicRequestBuilder(unnamed.ClockUtils.emptyUri,
                    unnamed.AudioCategory.ALARM, unnamed.ActionType.FIRE, unnamed.EventCategory.ALARM_RINGTONE);
            sound.vibrate = true;
            unnamed.ClockFacade.INSTANCE.addProviderItem(sound.build());
        }
        assertTrue(Shadows.shadowOf(context.getSystemService(android.os.Vibrator.class)).isVibrating());
    }
}
