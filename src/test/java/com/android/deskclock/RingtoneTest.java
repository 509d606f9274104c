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

import unnamed.SpotifyTokenStore;

/** J13: ringtone picker, custom sounds and music providers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RingtoneTest {

    private static Intent signInIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), HandleSpotifyApiCalls.class)
                .putExtra("com.android.deskclock.extra.CLIENT_ID", "clock-client")
                .putExtra("com.android.deskclock.extra.REDIRECT_URI", "clock://callback");
    }

    /** Starts the sign-in bridge and returns the intent it sent to the sign-in screen. */
    private static ShadowActivity.IntentForResult startSignIn(Activity bridge) {
        ShadowActivity.IntentForResult login = shadowOf(bridge).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        return login;
    }

    /** The music app's own sign-in screen is installed and answers with a token. */
    @Test
    public void musicServiceSignIn_storesTheTokenTheMusicAppReturns() {
        SpotifyTokenStore.instance.setAccessToken(null);
        ComponentName musicAuth = new ComponentName("com.spotify.music", "com.spotify.music.SignIn");
        PackageInfo musicApp = new PackageInfo();
        musicApp.packageName = "com.spotify.music";
        musicApp.applicationInfo = new ApplicationInfo();
        musicApp.applicationInfo.packageName = "com.spotify.music";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(musicApp);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addActivityIfNotPresent(musicAuth);
        IntentFilter authFlow = new IntentFilter("com.spotify.sso.action.START_AUTH_FLOW");
        authFlow.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForActivity(musicAuth, authFlow);

        Activity bridge = Robolectric.buildActivity(HandleSpotifyApiCalls.class, signInIntent())
                .setup().get();
        ShadowActivity.IntentForResult login = startSignIn(bridge);

        Activity loginScreen = Robolectric.buildActivity(LoginActivity.class, login.intent)
                .setup().get();
        Intent toMusicApp = shadowOf(loginScreen).getNextStartedActivityForResult().intent;
        assertEquals("clock-client", toMusicApp.getStringExtra("CLIENT_ID"));
        assertEquals("token", toMusicApp.getStringExtra("RESPONSE_TYPE"));
        shadowOf(loginScreen).receiveResult(toMusicApp, Activity.RESULT_OK,
                new Intent().putExtra("ACCESS_TOKEN", "token-1").putExtra("EXPIRES_IN", 3600));
        assertTrue(loginScreen.isFinishing());

        shadowOf(bridge).receiveResult(login.intent, shadowOf(loginScreen).getResultCode(),
                shadowOf(loginScreen).getResultIntent());
        assertEquals("token-1", SpotifyTokenStore.instance.getAccessToken());
        assertTrue(bridge.isFinishing());
    }

    /** Without the music app the sign-in answers with an error: no token is kept. */
    @Test
    public void musicServiceSignIn_withoutTheMusicApp_keepsNoToken() {
        SpotifyTokenStore.instance.setAccessToken("old");
        Activity bridge = Robolectric.buildActivity(HandleSpotifyApiCalls.class, signInIntent())
                .setup().get();
        ShadowActivity.IntentForResult login = startSignIn(bridge);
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
        SpotifyTokenStore.instance.setAccessToken("old");
        Activity bridge = Robolectric.buildActivity(HandleSpotifyApiCalls.class, signInIntent())
                .setup().get();
        ShadowActivity.IntentForResult login = startSignIn(bridge);
        shadowOf(bridge).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        assertNull(SpotifyTokenStore.instance.getAccessToken());
        assertTrue(bridge.isFinishing());
    }
}
