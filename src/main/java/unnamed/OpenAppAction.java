/*
 * Menu action that logs the selection and opens the item in its provider's own app. It builds a
 * VIEW intent from the entry's deep link, with a referrer that records which action type led
 * there.
 */
package unnamed;

import com.android.deskclock.R;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * An {@link ItemProvider} that opens the provider's app at the deep link of an audio item.
 */
final class OpenAppAction implements ItemProvider {

  private final EventCategory analyticsCategory;
  private final int labelResId;

  public OpenAppAction(EventCategory analyticsCategory, int labelResId) {
    this.analyticsCategory = analyticsCategory;
    this.labelResId = labelResId;
  }

  /**
   * @return the item title
   */
  @Override
  public final String getTitle(Context context) {
    final String appName = context.getString(labelResId);
    // The app label resolved from labelResId is the format argument of R.string.open_in_app.
    return context.getString(R.string.open_in_app, appName);
  }

  /**
   * Opens the provider's app at the deep link of an audio item.
   *
   * @param context used to start the app
   * @param entry describes the selected audio item
   * @param actionType that initiated the selection of the item
   */
  @Override
  public final void onItemSelected(Context context, MusicEntry entry, ActionType actionType) {
    AlarmUtils.dispatch(analyticsCategory, UserAction.OPEN_MUSIC_IN_PROVIDER, actionType.toString()
        .toLowerCase());

    // Create a deep-link Intent for launching the app.
    final Uri referrer = new Uri.Builder()
        .scheme("android-app")
        .authority("com.example.android.deskclock")
        .appendQueryParameter("utm_medium", actionType.toString().toLowerCase())
        .build();
    String deepLink = RingtoneType.getMediaId(entry.uri);
    if (deepLink == null) {
      return;
    }
    // A deep link that starts with the fixed prefix has it stripped before parsing; other links
    // are used as they are.
    if (deepLink != null && deepLink.startsWith("com.example.android.deskclock---")) {
      deepLink = deepLink.substring("com.example.android.deskclock---".length());
    }
    // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity context; the referrer
    // extra carries the android-app uri built above.
    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .putExtra(Intent.EXTRA_REFERRER, referrer);

    // Launch the intent.
    context.startActivity(intent);
  }
}
