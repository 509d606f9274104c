// Pending (not compiled): the J03 ringing-screen test of AlarmJobsTest. It belongs in
// src/test/java/com/android/deskclock/AlarmJobsTest.java (it uses that class's fireAlarm, instance,
// waitFor) once the theme attributes are pinned (branch w5-attrs): GastownAlarmActivity.onCreate
// reads colorPrimaryContainer by its literal id 0x7f04015b, which this branch's table lacks.
// With w5-attrs merged it passes (checked), the whole AlarmJobsTest with it.

    /**
     * J03 on the ringing screen: the firing notification's full-screen intent, started as the
     * system does, shows the alarm's label and time; the screen's snooze button snoozes the stored
     * alarm, and on a second alarm's screen its dismiss button dismisses it.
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
                controller.pause().stop().destroy();
            }
        } finally {
            java.util.TimeZone.setDefault(saved);
        }
    }

