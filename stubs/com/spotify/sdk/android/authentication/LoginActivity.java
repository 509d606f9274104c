// Stand-in for the music service's sign-in SDK (its sign-in screen), which can't be had here: it hands the request to the music app's own sign-in screen and passes its answer back.
package com.spotify.sdk.android.authentication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import unnamed.AuthRequest;
import unnamed.AuthResponse;
import unnamed.AuthResponseBuilder;
import unnamed.AuthResponseType;

/** Signs in through the music app when it is installed; answers with an error when it is not. */
public class LoginActivity extends Activity {

    private static final String EXTRA_REQUEST = "EXTRA_AUTH_REQUEST";
    private static final String EXTRA_RESPONSE = "EXTRA_AUTH_RESPONSE";
    /** The music app's own sign-in screen. */
    static final String ACTION_AUTH_FLOW = "com.spotify.sso.action.START_AUTH_FLOW";
    static final String MUSIC_APP_PACKAGE = "com.spotify.music";

    public static Intent getAuthIntent(Activity contextActivity, AuthRequest request) {
        return new Intent(contextActivity, LoginActivity.class)
                .putExtra(EXTRA_REQUEST, request.toBundle());
    }

    /** The response this activity set as its result, or null when there is none. */
    public static AuthResponse getResponseFromIntent(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_RESPONSE)) {
            return null;
        }
        return AuthResponse.fromBundle(intent.getBundleExtra(EXTRA_RESPONSE));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Bundle request = getIntent().getBundleExtra(EXTRA_REQUEST);
        Intent auth = new Intent(ACTION_AUTH_FLOW).setPackage(MUSIC_APP_PACKAGE);
        if (request == null || auth.resolveActivity(getPackageManager()) == null) {
            AuthResponseBuilder builder = new AuthResponseBuilder();
            builder.responseType = AuthResponseType.ERROR;
            builder.error = request == null ? "No auth request" : "Music app is not installed";
            finishWith(builder.build());
            return;
        }
        auth.putExtras(request);
        startActivityForResult(auth, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        finishWith(AuthResponse.fromBundle(data == null ? null : data.getExtras()));
    }

    private void finishWith(AuthResponse response) {
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESPONSE, response.toBundle()));
        finish();
    }
}
