package com.android.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.deskclock.settings.SettingsActivity;
import com.android.deskclock.wearable.alarmsync.service.WearableAlarmSyncListenerService;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Alarm2;
import unnamed.AlarmDays;
import unnamed.AlarmModel;
import unnamed.BannerController;
import unnamed.BannerType;
import unnamed.GastownAlarmFragment;
import unnamed.AlarmNotificationViewHolder;
import unnamed.DataModel;
import unnamed.DefaultRingtone;
import unnamed.SilentRingtone;
import unnamed.SyncDeviceImpl;
import unnamed.TabAdapter;
import unnamed.TabFragment;
import unnamed.ThreadUtils;
import unnamed.WearableClients;

/**
 * From the app's start (the manifest Application), the alarm tab of DeskClock shows the banner
 * row of a silent-setting state (low alarm volume, silent alarm sound, blocked notifications) or of a
 * synced watch out of reach, and the row's buttons act on it. The do-not-disturb row is AttrsJobsTest's.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerJobsTest {
    private static final String LINK = "clock-app://com.google.android.deskclock/";

    private final Application app = RuntimeEnvironment.getApplication();
    private final AudioManager audio = app.getSystemService(AudioManager.class);

    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    private static void awaitTasks() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ThreadUtils.executor;
        assertTrue(await(() -> pool.getCompletedTaskCount() == pool.getTaskCount()));
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    /** The banner's message, or null while the list shows no banner row. */
    private static String bannerMessage(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof AlarmNotificationViewHolder) {
                return ((TextView) holder.itemView.findViewById(R.id.message)).getText().toString();
            }
        }
        return null;
    }

    private static View bannerRow(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof AlarmNotificationViewHolder) {
                return holder.itemView;
            }
        }
        return null;
    }

    /** The system's default alarm sound is set: an alarm on the default sound is not a silent one. */
    private void setDefaultAlarmSound() {
        Settings.System.putString(app.getContentResolver(), Settings.System.ALARM_ALERT,
                "content://media/internal/audio/media/1");
    }

    /** Whether the banner preferences store lets the controller's banner show. */
    private static boolean shows(BannerController banner) {
        try {
            return (Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> banner.bannerPreferences.isBannerEnabled(banner.alarmItem, continuation));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** An enabled alarm made through the app's deep link. */
    private static Alarm2 createAlarm() throws InterruptedException {
        Robolectric.buildActivity(HandleUris.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse(LINK + "alarm/create?hour=7&minute=10&message=Up"))).setup();
        awaitTasks();
        return (Alarm2) DataModel.INSTANCE.queryAlarms(7, 10, AlarmDays.NONE, Alarm2.NO_REPEAT, "Up", true,
                DefaultRingtone.DEFAULT_URI).get(0);
    }

    /** Opens DeskClock on the alarm tab and waits until its list shows the banner with the message. */
    private static RecyclerView openAlarmTabShowing(String message) throws InterruptedException {
        DeskClock activity = Robolectric.buildActivity(DeskClock.class).setup().get();
        activity.navigationRail.setSelectedItemId(R.id.tab_alarms);
        awaitTasks();
        ViewPager pager = activity.findViewById(R.id.desk_clock_pager);
        TabFragment tab = ((TabAdapter) pager.getAdapter()).getFragment(pager.getCurrentItem());
        RecyclerView list = findList(tab.getView());
        assertNotNull(list);
        await(() -> message.equals(bannerMessage(list)));
        assertEquals(message, bannerMessage(list));
        return list;
    }

    @Test
    public void lowAlarmVolumeShowsItsBannerAndIncreaseRaisesTheAlarmStream() throws InterruptedException {
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 0, 0);
        setDefaultAlarmSound();
        createAlarm();

        RecyclerView list = openAlarmTabShowing(app.getString(R.string.banner_low_volume_message));
        View row = bannerRow(list);
        // The state is the heading, the action is on the button.
        assertEquals(app.getString(R.string.banner_low_volume_title),
                ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals(app.getString(R.string.banner_low_volume_action),
                ((TextView) row.findViewById(R.id.button2)).getText().toString());
        // The row's quick fix sets the alarm stream to the level of the app's volume shortcut.
        row.findViewById(R.id.button3).performClick();
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_ALARM);
        assertTrue(await(() -> audio.getStreamVolume(AudioManager.STREAM_ALARM) == Math.round(max * 11f / 16f)));
        // Loud enough now: the banner is worked out again and goes.
        assertTrue(await(() -> bannerMessage(list) == null));
    }

    @Test
    public void anAlarmWithASilentSoundShowsTheSilentRingtoneBanner() throws InterruptedException {
        audio.setStreamVolume(AudioManager.STREAM_ALARM, audio.getStreamMaxVolume(AudioManager.STREAM_ALARM), 0);
        Alarm2 alarm = createAlarm();
        Thread change = new Thread(() -> ((AlarmModel) DataModel.INSTANCE.component.alarmModel)
                .updateRingtone(alarm, SilentRingtone.URI));
        change.start();
        change.join();
        awaitTasks();

        openAlarmTabShowing(app.getString(R.string.banner_silent_ringtone_message));
    }

    @Test
    public void blockedNotificationsShowTheirBannerWithNoAlarms() throws InterruptedException {
        audio.setStreamVolume(AudioManager.STREAM_ALARM, audio.getStreamMaxVolume(AudioManager.STREAM_ALARM), 0);
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);

        openAlarmTabShowing(app.getString(R.string.banner_blocked_notifications_message));
    }

    @Test
    public void dismissedLowVolumeBannerStaysHidden() throws InterruptedException {
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 0, 0);
        setDefaultAlarmSound();
        createAlarm();
        RecyclerView list = openAlarmTabShowing(app.getString(R.string.banner_low_volume_message));

        bannerRow(list).findViewById(R.id.button1).performClick();
        assertTrue(await(() -> bannerMessage(list) == null));
        // Opened again, with the volume still low, the tab shows no banner.
        DeskClock activity = Robolectric.buildActivity(DeskClock.class).setup().get();
        activity.navigationRail.setSelectedItemId(R.id.tab_alarms);
        awaitTasks();
        ViewPager pager = activity.findViewById(R.id.desk_clock_pager);
        RecyclerView again = findList(((TabAdapter) pager.getAdapter()).getFragment(pager.getCurrentItem()).getView());
        assertTrue(await(() -> again.getChildCount() > 0));
        assertEquals(null, bannerMessage(again));
        // The banner preferences store keeps it turned off, as a new process's controller reads it.
        GastownAlarmFragment fragment = FragmentManager.findFragment(again);
        for (Object controller : fragment.viewModel.getBanners()) {
            BannerController banner = (BannerController) controller;
            boolean dismissed = banner.alarmItem == BannerType.SILENT_SETTING_LOW_VOLUME;
            assertTrue(banner.alarmItem.name(), await(() -> shows(banner) != dismissed));
        }
    }

    @Test
    public void withAlarmSyncOnAndThePairedWatchGoneTheWatchBannerShowsAndOpensSettings() throws InterruptedException {
        audio.setStreamVolume(AudioManager.STREAM_ALARM, audio.getStreamMaxVolume(AudioManager.STREAM_ALARM), 0);
        setDefaultAlarmSound();
        createAlarm();
        // Alarm sync is turned on with the paired watch; then the watch goes out of reach, and Play
        // services tells the app's listener service that no node has the alarm_sync capability.
        DataModel.INSTANCE.startTimer(new SyncDeviceImpl(WearableClients.WATCH.getId(), "Watch", true));
        WearableAlarmSyncListenerService service =
                Robolectric.buildService(WearableAlarmSyncListenerService.class).create().get();
        try {
            service.onCapabilityChanged(WearableClients.setWatchInReach(false));

            RecyclerView list = openAlarmTabShowing(app.getString(R.string.banner_watch_disconnected_message));
            while (shadowOf(app).getNextStartedActivity() != null) {
                // Drops the activities started before the click.
            }
            bannerRow(list).findViewById(R.id.button2).performClick();
            Intent started = shadowOf(app).getNextStartedActivity();
            assertNotNull(started);
            assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        } finally {
            WearableClients.setWatchInReach(true);
        }
    }
}
