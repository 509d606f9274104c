/*
 * Drives the music-service sign-in bridge, the custom-sound store and the ringtone type rules
 * under Robolectric. Each sign-in test builds HandleSpotifyApiCalls with client id and redirect
 * extras and takes the intent it started for a result toward LoginActivity. Some tests then run
 * that screen, and each feeds a result back to the bridge before checking the shared
 * SpotifyTokenStore.instance. That store is a singleton, so each sign-in test sets the token
 * itself first. The store tests create fresh DefaultRingtone objects over one named preferences
 * file to show that the data outlives any single instance.
 */
package com.android.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.spotify.sdk.android.authentication.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.List;

import unnamed.CustomRingtone;
import unnamed.DefaultRingtone;
import unnamed.ImageId;
import unnamed.RingtoneType;
import unnamed.SpotifyTokenStore;

/** Ringtone picker, custom sounds and music providers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RingtoneTest {

    /**
     * Builds the launch intent the bridge reads; the client id set here is what the login screen
     * is later expected to pass on as CLIENT_ID.
     */
    private static Intent signInIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), HandleSpotifyApiCalls.class)
                .putExtra("com.android.deskclock.extra.CLIENT_ID", "clock-client")
                .putExtra("com.android.deskclock.extra.REDIRECT_URI", "clock://callback");
    }

    /** Starts the sign-in bridge and returns the intent it sent to the sign-in screen. */
    private static ShadowActivity.IntentForResult startSignIn(Activity bridge) {
        // The bridge is expected to have started the sign-in screen for a result during setup;
        // this takes the oldest such request off the shadow's queue, so a second call would see a
        // different entry or null.
        ShadowActivity.IntentForResult login = shadowOf(bridge).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        return login;
    }

    /** The music app's own sign-in screen is installed and answers with a token. */
    @Test
    public void musicServiceSignIn_storesTheTokenTheMusicAppReturns() {
        // Cleared first because the store outlives each test, so a token set earlier would make
        // the final check pass for the wrong reason.
        SpotifyTokenStore.instance.setAccessToken(null);
        // Registers an installed music app whose activity answers the START_AUTH_FLOW action, so
        // the intent the login screen sends to it can resolve; the next test shows the outcome
        // without it.
        ComponentName musicAuth = new ComponentName("com.spotify.music", "com.spotify.music.SignIn");
        PackageInfo musicApp = new PackageInfo();
        musicApp.packageName = "com.spotify.music";
        musicApp.applicationInfo = new ApplicationInfo();
        musicApp.applicationInfo.packageName = "com.spotify.music";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(musicApp);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addActivityIfNotPresent(musicAuth);
        IntentFilter authFlow = new IntentFilter("com.spotify.sso.action.START_AUTH_FLOW");
        // Activities receiving implicit intents must declare CATEGORY_DEFAULT, so without it the
        // filter would not match.
        authFlow.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForActivity(musicAuth, authFlow);

        Activity bridge = Robolectric.buildActivity(HandleSpotifyApiCalls.class, signInIntent())
                .setup().get();
        ShadowActivity.IntentForResult login = startSignIn(bridge);

        // Runs the login screen on the exact intent the bridge sent, so every extra the bridge
        // added reaches it.
        Activity loginScreen = Robolectric.buildActivity(LoginActivity.class, login.intent)
                .setup().get();
        Intent toMusicApp = shadowOf(loginScreen).getNextStartedActivityForResult().intent;
        assertEquals("clock-client", toMusicApp.getStringExtra("CLIENT_ID"));
        assertEquals("token", toMusicApp.getStringExtra("RESPONSE_TYPE"));
        // Plays the music app answering with a token and lifetime; the login screen is expected to
        // finish at once and hold a result for the bridge.
        shadowOf(loginScreen).receiveResult(toMusicApp, Activity.RESULT_OK,
                new Intent().putExtra("ACCESS_TOKEN", "token-1").putExtra("EXPIRES_IN", 3600));
        assertTrue(loginScreen.isFinishing());

        // Hands the login screen's result code and data back to the bridge; the shadow matches the
        // result to its request by the original request intent from startSignIn.
        shadowOf(bridge).receiveResult(login.intent, shadowOf(loginScreen).getResultCode(),
                shadowOf(loginScreen).getResultIntent());
        assertEquals("token-1", SpotifyTokenStore.instance.getAccessToken());
        assertTrue(bridge.isFinishing());
    }

    /** Without the music app the sign-in answers with an error: no token is kept. */
    @Test
    public void musicServiceSignIn_withoutTheMusicApp_keepsNoToken() {
        // Seeded with an old token so the final assertion proves the error result clears it rather
        // than leaving it alone.
        SpotifyTokenStore.instance.setAccessToken("old");
        Activity bridge = Robolectric.buildActivity(HandleSpotifyApiCalls.class, signInIntent())
                .setup().get();
        ShadowActivity.IntentForResult login = startSignIn(bridge);
        // No music app is installed in this test, so the login screen is expected to finish during
        // setup with an error result.
        Activity loginScreen = Robolectric.buildActivity(LoginActivity.class, login.intent)
                .setup().get();
        assertTrue(loginScreen.isFinishing());
        shadowOf(bridge).receiveResult(login.intent, shadowOf(loginScreen).getResultCode(),
                shadowOf(loginScreen).getResultIntent());
        assertNull(SpotifyTokenStore.instance.getAccessToken());
    }

    /** A cancelled sign-in clears the token. */
    @Test
    public void musicServiceSignIn_cancelled_clearsTheToken() {
        // Old token again; here the login screen never runs and the bridge receives a cancelled
        // result with no data.
        SpotifyTokenStore.instance.setAccessToken("old");
        Activity bridge = Robolectric.buildActivity(HandleSpotifyApiCalls.class, signInIntent())
                .setup().get();
        ShadowActivity.IntentForResult login = startSignIn(bridge);
        shadowOf(bridge).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        assertNull(SpotifyTokenStore.instance.getAccessToken());
        assertTrue(bridge.isFinishing());
    }

    /**
     * All store instances in this class share this one private file, and Robolectric resets
     * application state between tests, so each test starts with it empty.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("ringtone_test", Context.MODE_PRIVATE);
    }

    /** A custom sound is added, kept across store instances, and removed again. */
    @Test
    public void customRingtone_addedKeptAndRemoved() {
        // A device media Uri and a music-app Uri built from a media id; fromUri is expected to
        // classify them as SYSTEM and SPOTIFY.
        Uri file = Uri.parse("content://media/external/audio/media/42");
        Uri song = RingtoneType.buildMediaUri(RingtoneType.SPOTIFY, "track:7");
        DefaultRingtone store = new DefaultRingtone(prefs());
        // Zebra is added before Apple, yet the reread list has Apple first, so the list does not
        // come back in insertion order.
        store.addCustom(RingtoneType.fromUri(file), file, "Zebra", null, ImageId.EMPTY, true, "rec");
        store.addCustom(RingtoneType.fromUri(song), song, "Apple", "Band", ImageId.of("art"), true, "");

        // A new DefaultRingtone over the same preferences proves the entries were written out, not
        // only held in memory by store.
        List<CustomRingtone> kept = new DefaultRingtone(prefs()).getCustomRingtones();
        assertEquals(2, kept.size());
        assertEquals("Apple", kept.get(0).title);
        assertEquals(RingtoneType.SPOTIFY, kept.get(0).provider);
        assertEquals(RingtoneType.SYSTEM, kept.get(1).provider);
        // getMediaId recovers the id given to buildMediaUri, so the media Uri round-trips.
        assertEquals("track:7", RingtoneType.getMediaId(kept.get(0).uri));

        // findCustom looks the entry up by its Uri; the removal is then checked through a fresh
        // instance and through the original store.
        store.removeCustom(store.findCustom(file));
        List<CustomRingtone> left = new DefaultRingtone(prefs()).getCustomRingtones();
        assertEquals(1, left.size());
        assertEquals(song, left.get(0).uri);
        assertNull(store.findCustom(file));
    }

    /** Ids are not reused after a removal, so a stale id can't name a newer sound. */
    @Test
    public void customRingtone_idsAreNotReused() {
        // With first given id n, second must get more than n even though n is free again after the
        // removal.
        DefaultRingtone store = new DefaultRingtone(prefs());
        CustomRingtone first = store.addCustom(RingtoneType.SYSTEM, Uri.parse("file:///a.ogg"),
                "a", null, ImageId.EMPTY, true, "");
        store.removeCustom(first);
        CustomRingtone second = store.addCustom(RingtoneType.SYSTEM, Uri.parse("file:///b.ogg"),
                "b", null, ImageId.EMPTY, true, "");
        assertTrue(second.id > first.id);
    }

    /** Updating a sound that was removed is an error, not a silent re-add. */
    @Test(expected = IllegalArgumentException.class)
    public void customRingtone_updateOfRemovedSoundFails() {
        DefaultRingtone store = new DefaultRingtone(prefs());
        CustomRingtone sound = store.addCustom(RingtoneType.SYSTEM, Uri.parse("file:///c.ogg"),
                "c", null, ImageId.EMPTY, true, "");
        // The entry is gone from the store, so the update at the next step is expected to throw
        // IllegalArgumentException rather than add it back.
        store.removeCustom(sound);
        store.updateCustom(sound);
    }

    /** Alarm and timer ringtones start at the system alarm sound and keep what is chosen. */
    @Test
    public void ringtoneSettings_defaultsAndChoices() {
        // With nothing stored, the default and the current Uri both read DEFAULT_URI and there is
        // no fallback.
        DefaultRingtone store = new DefaultRingtone(prefs());
        assertEquals(DefaultRingtone.DEFAULT_URI, store.getDefaultUri());
        assertEquals(DefaultRingtone.DEFAULT_URI, store.getUri());
        assertNull(store.getFallbackUri());
        Uri chosen = Uri.parse("content://media/internal/audio/media/3");
        // Each value set here is read back through a fresh instance, so the setters must persist
        // what they are given.
        store.setUri(chosen);
        store.setFallbackUri(chosen);
        assertEquals(chosen, new DefaultRingtone(prefs()).getUri());
        assertEquals(chosen, new DefaultRingtone(prefs()).getFallbackUri());
        // Passing null must make the getter return null again.
        store.setFallbackUri(null);
        assertNull(store.getFallbackUri());
    }

    /** Only music Uris of a known app map to that app; anything else is a device sound. */
    @Test
    public void ringtoneType_fromUri() {
        // A Uri from buildMediaUri for a known type maps back to that type; an unknown host,
        // DEFAULT_URI and null all come back as SYSTEM, and getMediaId gives null for DEFAULT_URI.
        assertEquals(RingtoneType.PANDORA,
                RingtoneType.fromUri(RingtoneType.buildMediaUri(RingtoneType.PANDORA, "s1")));
        assertEquals(RingtoneType.SYSTEM, RingtoneType.fromUri(Uri.parse("music://unknown?mediaId=1")));
        assertEquals(RingtoneType.SYSTEM, RingtoneType.fromUri(DefaultRingtone.DEFAULT_URI));
        assertEquals(RingtoneType.SYSTEM, RingtoneType.fromUri(null));
        assertNull(RingtoneType.getMediaId(DefaultRingtone.DEFAULT_URI));
    }

    /** Free accounts can't pick single tracks of on-demand apps; device sounds always play. */
    @Test
    public void ringtoneType_isPlayable() {
        // The same Uri is checked against different numbers per type: SYSTEM accepts 1, SPOTIFY
        // accepts 3 but not 2, and PANDORA accepts 2 but not 1.
        Uri any = Uri.parse("music://spotify?mediaId=1");
        assertTrue(RingtoneType.SYSTEM.isPlayable(DefaultRingtone.DEFAULT_URI, 1));
        assertTrue(RingtoneType.SPOTIFY.isPlayable(any, 3));
        assertTrue(!RingtoneType.SPOTIFY.isPlayable(any, 2));
        assertTrue(RingtoneType.PANDORA.isPlayable(any, 2));
        assertTrue(!RingtoneType.PANDORA.isPlayable(any, 1));
    }
}
