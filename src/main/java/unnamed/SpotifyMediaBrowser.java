/*
 * Media browser for the Spotify connection, built on BaseMediaBrowser with the SPOTIFY timer and a
 * ConnectionFactory for its controllers. It accepts the first three connection types, tags the
 * root and suggested browse extras with the audio category, and on error opens the premium upsell
 * destination and logs that action.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.List;

final class SpotifyMediaBrowser extends BaseMediaBrowser {
    @Override
    public final boolean checkAvailability(ActionType mode) {
        ActionType fire = ActionType.FIRE;
        int i = mode.ordinal();
        // Only ordinals 0 to 2 are accepted and any later constant throws, so a new connection
        // type needs this check updated.
        if (i == 0 || i == 1 || i == 2) {
            return true;
        }

        String str = String.valueOf(mode);
        throw new IllegalArgumentException(str.length() != 0 ? "Unexpected connection type: ".concat(str) : new String("Unexpected connection type: "));
    }

    @Override
    public final List<ItemProvider> getHandlers() {
        return this.getModels();
    }

    @Override
    public final Bundle createRootExtras(AudioCategory category) {
        Bundle bundle = super.createRootExtras(category);
        // The same suggested-type key is used here and in createSuggestedExtras, so both kinds of
        // request carry the category tag.
        bundle.putString("com.spotify.music.extra.SUGGESTED_TYPE", category.tag);
        return bundle;
    }

    @Override
    public final Bundle createSuggestedExtras(AudioCategory category) {
        Bundle bundle = super.createSuggestedExtras(category);
        bundle.putString("com.spotify.music.extra.SUGGESTED_TYPE", category.tag);
        return bundle;
    }

    @Override
    public final void onError(String where) {
        // The referrer is an android-app URI carrying utm_medium=upsell and is attached as the
        // intent's referrer extra.
        Uri referrer = (new Uri.Builder()).scheme("android-app").authority("com.google.android.deskclock").appendQueryParameter("utm_medium", "upsell").build();
        Uri upsellUri = Uri.parse("spotify:upsell:premium_in_app_destination");
        Intent intent = new Intent("android.intent.action.VIEW", upsellUri);
        intent.putExtra("android.intent.extra.REFERRER", referrer);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.context.startActivity(intent);
        // The upsell launch is logged together with the where string the caller supplied.
        this.logEvent(UserAction.OPEN_PREMIUM_UPGRADE, where);
    }

    public SpotifyMediaBrowser(AppComponents components, Context context) {
        super(components, context, RingtoneType.SPOTIFY, new ConnectionFactory());
    }
}
