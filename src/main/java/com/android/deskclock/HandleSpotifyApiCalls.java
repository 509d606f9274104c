/*
 * Runs a Spotify login for an access token, saves the outcome in SpotifyTokenStore.instance, then
 * closes itself. onCreate reads the client ID and redirect URI from intent extras, builds a token
 * request and starts the login activity for a result. onActivityResult then stores the token on
 * success, or null otherwise, and finishes.
 */
package com.android.deskclock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.spotify.sdk.android.authentication.LoginActivity;

import unnamed.AuthRequest;
import unnamed.AuthRequestBuilder;
import unnamed.AuthResponse;
import unnamed.AuthResponseBuilder;
import unnamed.AuthResponseType;
import unnamed.Logger2;
import unnamed.SpotifyTokenStore;

public final class HandleSpotifyApiCalls extends Activity {

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero for both animations makes the switch into this activity show no transition.
        overridePendingTransition(0, 0);
        Intent intent = getIntent();
        String CLIENT_ID = intent.getStringExtra("com.android.deskclock.extra.CLIENT_ID");
        String REDIRECT_URI = intent.getStringExtra("com.android.deskclock.extra.REDIRECT_URI");
        Logger2.info("Launching login activity to obtain authorization token");
        AuthRequestBuilder requestBuilder = new AuthRequestBuilder(CLIENT_ID, AuthResponseType.TOKEN, REDIRECT_URI);
        // Scopes must be set before the AuthRequest below is built, because it reads the builder's
        // fields when it is constructed.
        requestBuilder.scopes = new String[]{"app-remote-control", "user-read-private"};
        Intent loginIntent = LoginActivity.getAuthIntent(this, new AuthRequest(requestBuilder.clientId, requestBuilder.responseType, requestBuilder.redirectUri, requestBuilder.scopes, requestBuilder.options));
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(loginIntent, 0);
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 equals Activity.RESULT_OK; any other result, such as a cancelled login, stores a null
        // token.
        if (resultCode == -1) {
            AuthResponse response;

            if (LoginActivity.getResponseFromIntent(data) != null) {
                response = LoginActivity.getResponseFromIntent(data);
            } else {
                // No response delivered: report an empty one.
                AuthResponseBuilder spotifyAuthResponseBuilder = new AuthResponseBuilder();
                spotifyAuthResponseBuilder.responseType = AuthResponseType.EMPTY;
                response = spotifyAuthResponseBuilder.build();
            }
            SpotifyTokenStore.instance.setAccessToken(response.accessToken);
        } else {
            SpotifyTokenStore.instance.setAccessToken((String) null);
        }
        // Finishing on every path keeps this activity off the back stack once the token is stored.
        finish();
    }

}
