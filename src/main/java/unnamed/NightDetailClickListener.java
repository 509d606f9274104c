/*
 * Click listener that launches a prepared intent for one night with startActivityForResult, using
 * request code 0.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.Calendar;

public final class NightDetailClickListener implements View.OnClickListener {
  public final Intent intent;
  public final Calendar night;
  public final Activity activity;

  @Override
  public final void onClick(View view) {
    Activity activity = this.activity;
    Intent intent = this.intent;
    Calendar night = this.night;
    // Any failure to start, such as no activity matching the intent, is logged with the night and
    // swallowed, so the click does not crash the app.
    try {
      activity.startActivityForResult(intent, 0);
    } catch (Exception e) {
      Logger2.error(new StringBuilder(38 + String.valueOf(night).length()).append("Unable to start detail view for night ").append(night).toString(), e);
    }
  }

  public NightDetailClickListener(Activity activity, Intent intent, Calendar night) {
    this.activity = activity;
    this.intent = intent;
    this.night = night;
  }
}
