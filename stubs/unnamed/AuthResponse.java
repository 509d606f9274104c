// Stand-in for the music service's sign-in SDK (response), which can't be had here.
package unnamed;

import android.os.Bundle;

/** The answer to a sign-in request: a token, a code, an error or nothing. */
public final class AuthResponse {
    public final AuthResponseType responseType;
    public final String accessToken;
    public final String code;
    public final String error;
    public final int expiresIn;

    AuthResponse(AuthResponseType responseType, String accessToken, String code, String error,
            int expiresIn) {
        this.responseType = responseType;
        this.accessToken = accessToken;
        this.code = code;
        this.error = error;
        this.expiresIn = expiresIn;
    }

    /** Reads the reply extras of the music app's sign-in screen. */
    public static AuthResponse fromBundle(Bundle extras) {
        AuthResponseBuilder builder = new AuthResponseBuilder();
        if (extras == null) {
            builder.responseType = AuthResponseType.EMPTY;
            return builder.build();
        }
        builder.error = extras.getString("ERROR");
        builder.accessToken = extras.getString("ACCESS_TOKEN");
        builder.code = extras.getString("AUTHORIZATION_CODE");
        builder.expiresIn = extras.getInt("EXPIRES_IN", 0);
        if (builder.error != null) {
            builder.responseType = AuthResponseType.ERROR;
        } else if (builder.accessToken != null) {
            builder.responseType = AuthResponseType.TOKEN;
        } else if (builder.code != null) {
            builder.responseType = AuthResponseType.CODE;
        } else {
            builder.responseType = AuthResponseType.EMPTY;
        }
        return builder.build();
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("ACCESS_TOKEN", accessToken);
        bundle.putString("AUTHORIZATION_CODE", code);
        bundle.putString("ERROR", error);
        bundle.putInt("EXPIRES_IN", expiresIn);
        return bundle;
    }
}
