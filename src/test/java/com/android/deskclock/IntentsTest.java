/*
 * Resolves intents against the manifest with the package manager to check which activity receives
 * each public alarm-clock action, each clock-app link and each launcher shortcut, and tests the
 * UriUtils link parsing the handlers use. It runs under a plain Application, so the app's own
 * start-up code does not run and only the manifest and resources are consulted.
 */
package com.android.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;

import unnamed.UriUtils;

/**
 * The public alarm-clock intents, clock-app:// links and launcher shortcuts as
 * the manifest routes them: each intent reaches the activity whose code handles it, and the link
 * parsing the handlers rest on. The activities themselves run from the app's start in
 * IntentsJobsTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IntentsTest {
    /**
     * Namespace of the android: attributes read from shortcuts.xml.
     */
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    private static String resolve(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        // Restricting the intent to this package keeps other installed activities out of the
        // match; MATCH_DEFAULT_ONLY takes only filters an implicit start would use, and null means
        // no activity matched.
        intent.setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return info == null ? null : info.activityInfo.name;
    }

    @Test
    public void publicAlarmClockIntentsReachTheirActivities() {
        assertEquals("com.android.deskclock.HandleSetApiCalls", resolve(new Intent("android.intent.action.SET_ALARM")));
        assertEquals("com.android.deskclock.HandleSetApiCalls", resolve(new Intent("android.intent.action.SET_TIMER")));
        for (String action : Arrays.asList("android.intent.action.SNOOZE_ALARM",
                "android.intent.action.SHOW_ALARMS", "android.intent.action.SHOW_TIMERS",
                "android.intent.action.DISMISS_TIMER")) {
            // The action is the failure message, so a mismatch names it.
            assertEquals(action, "com.android.deskclock.HandleApiCalls", resolve(new Intent(action)));
        }
        // None is added beyond what the code handles.
        assertNull(resolve(new Intent("android.intent.action.DISMISS_ALARM")));
    }

    @Test
    public void clockAppLinksReachHandleUris() {
        // The empty path is the bare link, which must reach HandleUris as well.
        for (String path : Arrays.asList("stopwatch/start", "timer/create?length=60000", "alarm/3/edit", "")) {
            Intent view = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("clock-app://com.google.android.deskclock/" + path));
            assertEquals(path, "com.android.deskclock.HandleUris", resolve(view));
        }
        // Another host is not ours.
        assertNull(resolve(new Intent(Intent.ACTION_VIEW, Uri.parse("clock-app://example.com/stopwatch/start"))));
    }

    @Test
    public void launcherShortcutsStartDeclaredActivities() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> ids = new ArrayList<>();
        XmlResourceParser parser = app.getResources().getXml(R.xml.shortcuts);
        String id = null;
        // Walks the XML events; the id set on each shortcut tag is kept for the intent tags inside
        // it, so a failing intent names its shortcut, and the order of ids is recorded for the
        // last check.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            if ("shortcut".equals(parser.getName())) {
                id = parser.getAttributeValue(ANDROID, "shortcutId");
                ids.add(id);
            } else if ("intent".equals(parser.getName())) {
                // Each intent is explicit, built from its action and targetClass, so resolution
                // only checks that the class is a declared activity.
                Intent intent = new Intent(parser.getAttributeValue(ANDROID, "action"))
                        .setClassName(app, parser.getAttributeValue(ANDROID, "targetClass"));
                ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
                assertNotNull(id + " starts an activity of the manifest", info);
            }
        }
        // The ids the app reports as used (ShortcutAnalyticsLogger).
        assertEquals(Arrays.asList("Alarm_Create", "Timer_Create", "Stopwatch_Start", "Stopwatch_Pause",
                "Screensaver_Show"), ids);
    }

    @Test
    public void linkIdsAreNumbersOrUuids() {
        // getIdParam gives the path segment after the type when it is a number or a UUID; "view"
        // and a missing segment give null, and a non-numeric query value falls back to the default
        // -1.
        assertEquals("12", UriUtils.getIdParam(Uri.parse("clock-app://com.google.android.deskclock/timer/12/edit")));
        String uuid = "123e4567-e89b-12d3-a456-426614174000";
        assertEquals(uuid, UriUtils.getIdParam(Uri.parse("clock-app://com.google.android.deskclock/alarm/" + uuid)));
        assertNull(UriUtils.getIdParam(Uri.parse("clock-app://com.google.android.deskclock/alarm/view")));
        assertNull(UriUtils.getIdParam(Uri.parse("clock-app://com.google.android.deskclock/timer")));
        assertEquals(-1L, UriUtils.getLongQueryParam(Uri.parse("clock-app://x/timer/create?length=abc"), "length", -1L));
    }

    @Test
    public void multiActionLinksSplitInOrder() {
        // Each action parameter becomes its own link under the same host, in the order given; a
        // multi link with no action gives an empty list.
        List<Uri> uris = UriUtils.splitActionUris(Uri.parse(
                "clock-app://com.google.android.deskclock/multi?action=stopwatch/reset&action=stopwatch/start"));
        assertEquals(Arrays.asList(Uri.parse("clock-app://com.google.android.deskclock/stopwatch/reset"),
                Uri.parse("clock-app://com.google.android.deskclock/stopwatch/start")), uris);
        assertEquals(0, UriUtils.splitActionUris(Uri.parse("clock-app://com.google.android.deskclock/multi")).size());
    }
}
