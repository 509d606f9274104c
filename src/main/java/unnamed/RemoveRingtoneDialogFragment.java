/*
 * Confirmation dialog for removing one custom ringtone. The uri comes from the fragment arguments,
 * and only the positive button acts, through a RemoveRingtoneListener that holds that uri.
 */
package unnamed;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.android.deskclock.R;

public final class RemoveRingtoneDialogFragment extends DialogFragment {
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final Uri uri = (Uri) requireArguments().getParcelable("arg_ringtone_uri_to_remove");

        final RemoveRingtoneListener listener = new RemoveRingtoneListener(uri);
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setPositiveButton(R.string.remove_custom_ringtone_confirm, listener);
        // With a null listener, cancel only closes the dialog.
        builder.setNegativeButton(R.string.remove_custom_ringtone_cancel, null);
        return builder.create();
    }
}
