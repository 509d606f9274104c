/*
 * Checks off the main thread whether the feature is available, then on the main thread enables the
 * preference if it is or hides it if not, and finally clears the host fragment's availabilityTask
 * field.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import androidx.preference.Preference;

import java.util.Objects;

final class PreferenceUpdateTask extends AsyncTask {
  final Context context;
  final Preference preference;
  final RingtonePrefsFragment host;

  public PreferenceUpdateTask(RingtonePrefsFragment host, Context context, Preference preference) {
    this.context = context;
    this.preference = preference;
    Objects.requireNonNull(host);
    this.host = host;
  }

  @Override
  protected final Object doInBackground(Object[] params) {
    return ClockUtils.isFeatureAvailable(this.context);
  }

  @Override
  protected final void onPostExecute(Object result) {
    boolean available = (Boolean) result;
    Preference preference = this.preference;
    if (available) {
      // An available result only enables the preference and does not make it visible again, so one
      // hidden by an earlier run stays hidden.
      preference.setEnabled(true);
    } else {
      preference.setVisible(false);
    }
    this.host.availabilityTask = null;
  }
}
