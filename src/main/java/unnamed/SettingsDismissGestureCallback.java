/*
 * Receives the result Bundle from the dismiss-gesture dialog and reads the chosen AlarmTouchType.
 * When that differs from the fragment's current gesture, it launches a coroutine in the gesture
 * view model's scope, on the view model's background context, to apply the new gesture.
 */
package unnamed;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;

import android.os.Build;
import android.os.Bundle;

public final class SettingsDismissGestureCallback implements ResultCallback {
  public final RingtonePrefsFragment host;

  public SettingsDismissGestureCallback(RingtonePrefsFragment fragment) {
    this.host = fragment;
  }

  @Override
  public final void onResult(Bundle result) {
    AlarmTouchType gesture;
    // API 33 added the type-safe getSerializable(key, Class); older releases need the one-argument
    // form with a cast.
    if (Build.VERSION.SDK_INT >= 33) {
      gesture = result.getSerializable("ChooseAlarmDismissGestureDialogFragment_gesture", AlarmTouchType.class);
    } else {
      gesture = (AlarmTouchType) result.getSerializable("ChooseAlarmDismissGestureDialogFragment_gesture");
    }

    // A missing key or an unchanged gesture starts no work.
    if (gesture != null) {
      RingtonePrefsFragment fragment = this.host;
      if (gesture != fragment.currentGesture) {
        AlarmGestureViewModel viewModel = fragment.gestureViewModel;
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.backgroundContext, CoroutineStart.DEFAULT, new CoroutineBlock(viewModel, gesture, null, 11));
      }
    }
  }
}
