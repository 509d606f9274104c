/*
 * Fragment lifecycle watcher for one MaterialTimePicker. When that exact fragment instance starts,
 * it applies TimePickerDialogHelper.applyDimming and unregisters itself. The dimming therefore
 * runs at most once per registration, and other fragments are ignored.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.timepicker.MaterialTimePicker;

final class DetailDialogLifecycleCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
    final MaterialTimePicker fragment;

    public DetailDialogLifecycleCallbacks(MaterialTimePicker timePickerFragment) {
        this.fragment = timePickerFragment;
    }

    @Override
    public final void onFragmentStarted(FragmentManager fragmentManager, Fragment fragmentHost) {
        MaterialTimePicker fragment = this.fragment;
        if (fragmentHost == fragment) {
            TimePickerDialogHelper.applyDimming(fragment);
            fragmentManager.unregisterFragmentLifecycleCallbacks(this);
        }
    }
}
