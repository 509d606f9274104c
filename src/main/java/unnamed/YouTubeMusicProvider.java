/*
 * Sets up a BaseMediaBrowser of type RingtoneType.YTM whose controllers drop custom actions and
 * which reports every action type as unavailable. Its error handler opens an upgrade page in the
 * resolved app and records the error message as an analytics event.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class YouTubeMusicProvider extends BaseMediaBrowser {
    public YouTubeMusicProvider(AppComponents components, Context context) {
        super(components, context, RingtoneType.YTM, new NoopListenerFactory());
    }

    @Override
    public final boolean installOrUpgrade() {
        if (providerStatus.requiresPremium()) {
            String msg = "Music App Requires Premium Account";
            onError(msg);
            return true;
        } else {
            return super.installOrUpgrade();
        }
    }

    @Override
    public final void onError(String msg) {
        final String awtUrl = "https://music.youtube.com/music_premium";

        Uri referrerUri = new Uri.Builder()
                .scheme("android-app")
                .authority("com.google.android.deskclock")
                .build();

        // The destination page travels as the u query parameter of an attribution link, with c
        // carrying a fixed tag. Uri.Builder encodes both values.
        Uri trackingUri = new Uri.Builder()
                .scheme("https")
                .authority("www.music.youtube.com")
                .appendPath("attribution_link")
                .appendQueryParameter("c", "ptrshp-ytmp-acq-int-pd-app-andclock")
                .appendQueryParameter("u", awtUrl)
                .build();

        // setPackage limits the view intent to the package of the provider type.
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a context that is not an
        // Activity.
        Intent openMusicIntent = new Intent(Intent.ACTION_VIEW, trackingUri)
                .setPackage(type.getPackageName(context))
                .putExtra(Intent.EXTRA_REFERRER, referrerUri)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(openMusicIntent);
        logEvent(UserAction.OPEN_PREMIUM_UPGRADE, msg);
    }

    @Override
    public final boolean checkAvailability(ActionType actionType) {
        return false;
    }
}
