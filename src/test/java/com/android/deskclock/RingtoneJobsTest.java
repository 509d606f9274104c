/*
 * Exercises the sound picker end to end under Robolectric. A test alarm is written straight into
 * the alarm database, and the alarm model is made to read it. The picker is opened either directly
 * from that alarm or from the alarm's edit sheet on the main screen. Rows are found and tapped by
 * their visible text, and the outcome is read back from the alarm model. Results between screens
 * are delivered by hand with receiveResult. Every activity a test opens is kept in opened and torn
 * down afterwards. Background work is awaited by polling with a ten-second limit.
 */
package com.android.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.deskclock.ringtone.RingtonePickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.Alarm2;

/** The sound picker, started from the program's own intents on the manifest Application. */
@RunWith(RobolectricTestRunner.class)
public class RingtoneJobsTest {

    /** The screens a test opened; closed after it, as the user leaves them. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @org.junit.After
    public void closeScreens() {
        // Screens are closed newest first, so one opened from another is torn down before the
        // screen beneath it. The final idle runs the callbacks that the teardown posts.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Polls until done holds or ten seconds pass, idling the main looper and sleeping 20 ms
     * between checks so background threads can progress. It does not throw on timeout. The
     * caller's next assert is what reports a failure.
     */
    private static void settleUntil(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Half a second of main-looper and background work. */
    private static void settle() {
        for (int i = 0; i < 25; i++) {
            // Each round idles the main looper before sleeping, so work that background threads
            // posted during the previous sleep runs in the next round.
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Collects, depth first, the text of every TextView that is shown, so rows on hidden pages or
     * in hidden views do not count toward what the test sees.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Builds a one-off alarm at 7:30 with the default alarm sound and no days. storedAlarm passes
     * -1 as the id and then uses the id that the database insert returns.
     */
    private static Alarm2 alarm(long id) {
        return new Alarm2(id, java.util.UUID.randomUUID(), true, 7, 30,
                unnamed.AlarmDays.NO_DAYS, Alarm2.NO_REPEAT, false, android.provider.Settings.System.DEFAULT_ALARM_ALERT_URI,
                "", null, null, false, false, false, java.time.Instant.now(), java.time.Instant.now(),
                unnamed.DeviceType.PHONE, null, null, java.util.Collections.emptyList());
    }

    private static List<String> shownTexts(RingtonePickerActivity picker) {
        List<String> shown = new ArrayList<>();
        texts(picker.getWindow().getDecorView(), shown);
        return shown;
    }

    /** The row (the clickable view) that shows this text. */
    static View row(View root, String text) {
        // A visible TextView with the exact text is walked up through its parents to the nearest
        // clickable view, so a click lands on the view that handles it. The first match in
        // depth-first order wins, and null means no shown view has this text.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            View view = root;
            while (view != null && !view.isClickable()) {
                view = (View) view.getParent();
            }
            return view;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * An alarm the alarm database already holds when the app reads it, as after an earlier run:
     * the row is written and the alarm model reads its alarms again.
     */
    private static Alarm2 storedAlarm() {
        // The row is inserted through the app's own DAO and value mapping, so it has the shape the
        // app itself stores.
        long id = unnamed.AlarmDao.getDatabase(RuntimeEnvironment.getApplication())
                .insert("alarm_templates", null, unnamed.TimeValueType.alarmValues(alarm(-1)));
        ((unnamed.AlarmModel) unnamed.DataModel.INSTANCE.component.alarmModel).applySnapshot(null, false);
        // The lookup goes through the data model after the model was told to read its alarms
        // again. The assert below fails if the newly inserted row is not found.
        Alarm2 alarm = unnamed.DataModel.INSTANCE.getAlarmById(id);
        assertNotNull(alarm);
        return alarm;
    }

    /** The alarm's ringtone as the model holds it; null while the model's store is busy on another thread. */
    private static Uri ringtoneOf(Alarm2 alarm) {
        // Catching IllegalStateException lets settleUntil keep polling while the model's store is
        // in use on another thread, instead of failing on the first attempt.
        try {
            return unnamed.DataModel.INSTANCE.getAlarmById(alarm.alarmId).getRingtoneUri();
        } catch (IllegalStateException busy) {
            return null;
        }
    }

    private ActivityController<RingtonePickerActivity> openPicker(Alarm2 alarm) {
        // The alarm intent gets update_storage set to true. With this intent, the first test
        // expects the picked sound to reach the alarm model once the picker closes.
        return openPicker(RingtonePickerActivity.createAlarmIntent(RuntimeEnvironment.getApplication(), alarm)
                .putExtra("com.android.deskclock.extra.update_storage", true));
    }

    /** The stored alarm's edit sheet, opened by a tap on its row on the alarm tab. */
    private androidx.fragment.app.DialogFragment openSheet(ActivityController<DeskClock> main) throws InterruptedException {
        // main is recorded in opened before the sheet is opened, so it is still torn down if
        // opening the sheet fails.
        opened.add(main);
        return AlarmJobsTest.openSheet(main.get());
    }

    /** The picker as the sheet's sound row opens it: it hands its choice back to the sheet. */
    private ActivityController<RingtonePickerActivity> openPicker(DeskClock main, androidx.fragment.app.DialogFragment sheet) {
        // Tapping the view with this id starts the picker for a result. Robolectric only records
        // that start, so the recorded intent is read back and used to build the picker here.
        sheet.requireView().findViewById(2131428480).performClick();
        return openPicker(org.robolectric.Shadows.shadowOf(main).getNextStartedActivityForResult().intent);
    }

    private ActivityController<RingtonePickerActivity> openPicker(Intent open) {
        ActivityController<RingtonePickerActivity> controller =
                Robolectric.buildActivity(RingtonePickerActivity.class, open).setup();
        opened.add(controller);
        // setup alone does not fill the list, so this waits until a row titled Silent is shown
        // before handing the picker back.
        settleUntil(() -> row(controller.get().getWindow().getDecorView(), "Silent") != null);
        return controller;
    }

    /** From an alarm the picker lists the device's sounds; the one tapped is stored on the alarm when Up closes the picker. */
    @Test
    public void pickerListsSystemSoundsAndStoresTheChoiceOnTheAlarm() {
        Alarm2 alarm = storedAlarm();
        ActivityController<RingtonePickerActivity> controller = openPicker(alarm);
        RingtonePickerActivity picker = controller.get();
        List<String> shown = shownTexts(picker);
        assertTrue(shown.toString(), shown.contains(picker.getString(R.string.silent_ringtone_title)));
        assertTrue(shown.toString(), shown.contains(picker.getString(R.string.default_alarm_sound)));
        // The device's sounds can't be searched: their page has no search button.
        assertTrue(picker.findViewById(R.id.fab).getVisibility() != View.VISIBLE);

        // Tapping Silent selects it. settle lets the selection be applied before Up is pressed.
        row(picker.getWindow().getDecorView(), picker.getString(R.string.silent_ringtone_title)).performClick();
        settle();
        // Up closes the picker.
        org.robolectric.Shadows.shadowOf(picker).clickMenuItem(android.R.id.home);
        assertTrue(picker.isFinishing());
        // The picker is removed from opened before it is destroyed here, so closeScreens does not
        // destroy it a second time.
        opened.remove(controller);
        controller.pause().stop().destroy();
        // The stored ringtone is polled because the write may complete on another thread.
        // ringtoneOf returns null while the store is busy, and null never equals the silent URI.
        settleUntil(() -> unnamed.SilentRingtone.URI.equals(ringtoneOf(alarm)));

        assertEquals(unnamed.SilentRingtone.URI, unnamed.DataModel.INSTANCE.getAlarmById(alarm.alarmId).getRingtoneUri());
    }

    /**
     * A sound file handed back by a files app joins "your sounds" of the picker opened from
     * the alarm's edit sheet, and is removed again by a long press.
     */
    @Test
    public void customSoundIsAddedFromAFileAndRemoved() throws InterruptedException {
        // A document-picking activity that accepts ACTION_OPEN_DOCUMENT for openable audio is
        // registered with the package manager, so the picker's add-sound request resolves to an
        // app.
        android.content.ComponentName files = new android.content.ComponentName("com.example.files", "com.example.files.Pick");
        org.robolectric.shadows.ShadowPackageManager packages =
                org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(files);
        android.content.IntentFilter open = new android.content.IntentFilter(Intent.ACTION_OPEN_DOCUMENT);
        open.addCategory(Intent.CATEGORY_DEFAULT);
        open.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            // addDataType declares a checked exception for malformed MIME types. Any failure here
            // is rethrown as an AssertionError rather than handled.
            open.addDataType("audio/*");
        } catch (android.content.IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        packages.addIntentFilterForActivity(files, open);

        storedAlarm();
        ActivityController<DeskClock> main = Robolectric.buildActivity(DeskClock.class).setup();
        RingtonePickerActivity picker = openPicker(main.get(), openSheet(main)).get();
        row(picker.getWindow().getDecorView(), picker.getString(R.string.add_new_sound)).performClick();
        // The add-sound row starts an activity for a result. Its action is checked, and the
        // request is then answered by hand with a content URI and read permission.
        org.robolectric.shadows.ShadowActivity.IntentForResult asked =
                org.robolectric.Shadows.shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, asked.intent.getAction());
        Uri file = Uri.parse("content://com.example.files/audio/morning-birds");
        org.robolectric.Shadows.shadowOf(picker).receiveResult(asked.intent, android.app.Activity.RESULT_OK,
                new Intent().setData(file).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        // The wait ends once a row titled morning-birds is shown, which is the name the test
        // expects for this file.
        settleUntil(() -> row(picker.getWindow().getDecorView(), "morning-birds") != null);
        assertNotNull(shownTexts(picker).toString(), row(picker.getWindow().getDecorView(), "morning-birds"));

        // A long press on the row brings up a confirmation dialog. Its positive button removes the
        // sound, and the test waits for the row to disappear.
        row(picker.getWindow().getDecorView(), "morning-birds").performLongClick();
        settle();
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        ((androidx.appcompat.app.AlertDialog) confirm).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settleUntil(() -> row(picker.getWindow().getDecorView(), "morning-birds") == null);
        assertEquals(null, row(picker.getWindow().getDecorView(), "morning-birds"));
    }

    /**
     * A music app's items (the stand-in's catalog) are listed on its page of the picker opened
     * from the alarm's edit sheet; one found by its search is handed back to the sheet, and the
     * sheet's Save stores it with the alarm.
     */
    @Test
    public void musicAppsItemsAreListedAndSearched() throws InterruptedException {
        // A package with a version code and application info is installed under the music app's
        // name. A browser service with the media-browse intent filter is declared for it, so the
        // picker finds the music app's page.
        android.content.pm.PackageInfo music = new android.content.pm.PackageInfo();
        music.packageName = "com.spotify.music";
        music.setLongVersionCode(90000000L);
        music.applicationInfo = new android.content.pm.ApplicationInfo();
        music.applicationInfo.packageName = music.packageName;
        org.robolectric.shadows.ShadowPackageManager packages =
                org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.installPackage(music);
        android.content.ComponentName browser = new android.content.ComponentName(music.packageName,
                com.example.musicapp.MusicAppBrowserService.class.getName());
        packages.addServiceIfNotPresent(browser);
        packages.addIntentFilterForService(browser, new android.content.IntentFilter("android.media.browse.MediaBrowserService"));
        // Binding to that service component is answered with the binder of a locally created
        // service, so the picker's media browser connects in-process and reads its catalog.
        com.example.musicapp.MusicAppBrowserService standIn =
                Robolectric.buildService(com.example.musicapp.MusicAppBrowserService.class).create().get();
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                browser, standIn.onBind(new Intent("android.media.browse.MediaBrowserService")));

        Alarm2 alarm = storedAlarm();
        ActivityController<DeskClock> main = Robolectric.buildActivity(DeskClock.class).setup();
        androidx.fragment.app.DialogFragment sheet = openSheet(main);
        ActivityController<RingtonePickerActivity> controller = openPicker(main.get(), sheet);
        RingtonePickerActivity picker = controller.get();
        // The picker's tabs carry their ringtone type as tag. The tab tagged for this music app is
        // selected to show its page.
        for (int i = 0; i < picker.tabLayout.getTabCount(); i++) {
            if (picker.tabLayout.getTabAt(i).getTag() == unnamed.RingtoneType.SPOTIFY) {
                picker.tabLayout.getTabAt(i).select();
            }
        }
        // The catalog loads in the background, so the test waits for one known title and then
        // checks that all three are shown.
        settleUntil(() -> shownTexts(picker).contains("Sunrise"));
        List<String> listed = shownTexts(picker);
        assertTrue(listed.toString(), listed.contains("Morning Mix") && listed.contains("Sunrise")
                && listed.contains("Coffee Time"));

        // The page's search button opens the search of this music app.
        View search = picker.findViewById(R.id.fab);
        assertEquals(View.VISIBLE, search.getVisibility());
        search.performClick();
        // The search button starts the search screen for a result. The test checks that the
        // recorded intent targets RingtoneSearchActivity and builds the screen from it.
        Intent searchIntent = org.robolectric.Shadows.shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(com.android.deskclock.ringtone.RingtoneSearchActivity.class.getName(), searchIntent.getComponent().getClassName());
        ActivityController<com.android.deskclock.ringtone.RingtoneSearchActivity> searchScreen =
                Robolectric.buildActivity(com.android.deskclock.ringtone.RingtoneSearchActivity.class, searchIntent).setup();
        opened.add(searchScreen);
        com.android.deskclock.ringtone.RingtoneSearchActivity searching = searchScreen.get();
        settle();
        com.google.android.material.search.SearchView searchView = searching.findViewById(R.id.search_view);
        // Setting the query text starts the search. The asserts below expect this query to return
        // Sunrise and Coffee Time but not Wake Up Song.
        searchView.getEditText().setText("early birds");
        settleUntil(() -> row(searching.getWindow().getDecorView(), "Coffee Time") != null);

        List<String> found = new ArrayList<>();
        // Only texts inside the result list are collected, so the search box's own text does not
        // count.
        texts(searching.findViewById(R.id.recycler_view), found);
        assertTrue(found.toString(), found.contains("Sunrise") && found.contains("Coffee Time"));
        assertTrue(found.toString(), !found.contains("Wake Up Song"));

        // The item found and tapped, then Back on the search and Back on the picker, is handed
        // back to the alarm's edit sheet, which opened the picker, and its Save stores it.
        row(searching.getWindow().getDecorView(), "Sunrise").performClick();
        settle();
        // Back on the search screen sets its result. That result code and intent are then copied
        // into the picker by hand, keyed by the intent that started the search.
        searching.getOnBackPressedDispatcher().onBackPressed();
        org.robolectric.shadows.ShadowActivity searched = org.robolectric.Shadows.shadowOf(searching);
        org.robolectric.Shadows.shadowOf(picker).receiveResult(searchIntent, searched.getResultCode(),
                searched.getResultIntent());
        settle();
        picker.getOnBackPressedDispatcher().onBackPressed();
        opened.remove(controller);
        // The picker's result is delivered the same way: it is destroyed, and its result goes to
        // the main activity keyed by the picker's intent, where the sheet that opened it receives
        // the choice.
        controller.pause().stop().destroy();
        org.robolectric.Shadows.shadowOf(main.get()).receiveResult(controller.getIntent(),
                org.robolectric.Shadows.shadowOf(picker).getResultCode(), org.robolectric.Shadows.shadowOf(picker).getResultIntent());
        settle();
        sheet.requireView().findViewById(2131428491).performClick(); // save
        // The expected URI is built with the ringtone type's own helper from the track id, so the
        // comparison does not depend on the URI format.
        Uri sunrise = unnamed.RingtoneType.buildMediaUri(unnamed.RingtoneType.SPOTIFY, "track:sunrise");
        settleUntil(() -> sunrise.equals(ringtoneOf(alarm)));
        assertEquals(sunrise, unnamed.DataModel.INSTANCE.getAlarmById(alarm.alarmId).getRingtoneUri());
    }

    /**
     * A music app installed while the picker is open: the picker's package receiver marks
     * its source installed (stored as shown) and connects it.
     */
    @Test
    public void musicAppInstalledWhileThePickerIsOpenIsConnected() {
        Alarm2 alarm = storedAlarm();
        openPicker(alarm);
        android.content.SharedPreferences prefs =
                androidx.preference.PreferenceManager.getDefaultSharedPreferences(
                        RuntimeEnvironment.getApplication().createDeviceProtectedStorageContext());
        // Before the install, the music app's provider must not be connected, so the connection
        // later in the test can only come from the broadcast.
        assertTrue(!unnamed.DataModel.INSTANCE.getProviderState(unnamed.RingtoneType.SPOTIFY).isBrowseConnected());

        android.content.pm.PackageInfo music = new android.content.pm.PackageInfo();
        music.packageName = "com.spotify.music";
        music.setLongVersionCode(90000000L);
        music.applicationInfo = new android.content.pm.ApplicationInfo();
        music.applicationInfo.packageName = music.packageName;
        // The uid is also registered for the package below, so the broadcast's EXTRA_UID resolves
        // to this package name.
        music.applicationInfo.uid = 10123;
        org.robolectric.shadows.ShadowPackageManager packages =
                org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.installPackage(music);
        packages.setPackagesForUid(10123, music.packageName);
        android.content.ComponentName browser = new android.content.ComponentName(music.packageName,
                com.example.musicapp.MusicAppBrowserService.class.getName());
        packages.addServiceIfNotPresent(browser);
        packages.addIntentFilterForService(browser, new android.content.IntentFilter("android.media.browse.MediaBrowserService"));
        com.example.musicapp.MusicAppBrowserService standIn =
                Robolectric.buildService(com.example.musicapp.MusicAppBrowserService.class).create().get();
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                browser, standIn.onBind(new Intent("android.media.browse.MediaBrowserService")));
        // PACKAGE_ADDED carries the package URI and the uid, and is delivered to the receiver that
        // the open picker has registered.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED,
                Uri.parse("package:" + music.packageName)).putExtra(Intent.EXTRA_UID, 10123));

        settleUntil(() -> unnamed.DataModel.INSTANCE.getProviderState(unnamed.RingtoneType.SPOTIFY).isBrowseConnected());
        // Once the provider is connected, its visibility preference in device-protected storage
        // must hold 2. The getInt default of 0 makes a missing key fail the assert.
        assertEquals(2, prefs.getInt("provider_visibility_SPOTIFY", 0));
        assertTrue(unnamed.DataModel.INSTANCE.getProviderState(unnamed.RingtoneType.SPOTIFY).toString(), unnamed.DataModel.INSTANCE.getProviderState(unnamed.RingtoneType.SPOTIFY).isBrowseConnected());
    }
}
