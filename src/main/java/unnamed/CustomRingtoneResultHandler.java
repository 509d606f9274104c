package unnamed;

import com.android.deskclock.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.Objects;

/** A handler called back when the user picks a custom ringtone through the system UI. */
public final class CustomRingtoneResultHandler implements ActivityResultCallback<ActivityResult> {
  public RingtoneModel repository;
  public String recordingPackage;
  public Context context;

  @Override
  public void onActivityResult(ActivityResult resultObject) {
    // Both checks run before the result code is read, so a missing context or package fails even
    // when the picker was cancelled.
    ActivityResult result = resultObject;
    Checks.checkNotNull(context, "context may not be null");
    Checks.checkArgument(!TextUtils.isEmpty(recordingPackage), "recordingPackage may not be empty");

    // If the user didn't pick a sound, do nothing
    if (result.getResultCode() != Activity.RESULT_OK) {
      return;
    }

    Intent resultIntent = result.getData();
    // A result can be RESULT_OK yet carry no intent or no URI; both cases add nothing.
    Uri uri = resultIntent == null ? null : resultIntent.getData();
    if (uri != null) {
      // Only continue when read access to the URI was granted
      if ((resultIntent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION)
          == Intent.FLAG_GRANT_READ_URI_PERMISSION) {
        // The title extra is optional and stays null when absent. The source label is resolved
        // here on the calling thread, before the task is handed off.
        String uriSource = context.getString(R.string.system_ringtone);
        String uriTitle = Objects.toString(resultIntent.getCharSequenceExtra(Intent.EXTRA_TITLE), null);
        ThreadUtils.executeTask(new AddCustomRingtoneTask(context, repository, uri,
            uriSource, uriTitle, recordingPackage), new Void[0]);
      }
    }
  }
}
