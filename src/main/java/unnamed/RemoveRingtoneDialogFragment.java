package unnamed;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;

/**
 * Confirmation dialog for removing the ringtone at the uri passed in arguments. Only the positive
 * button has a listener.
 */
public final class RemoveRingtoneDialogFragment extends BaseDialogFragment {
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final Uri uri = (Uri) arguments.getParcelable("arg_ringtone_uri_to_remove");

        final RemoveRingtoneListener listener = new RemoveRingtoneListener(uri);
        final DialogBuilder builder = new DialogBuilder(requireContext());
        builder.setPositiveButton(2131886844, listener);
        builder.setNegativeButton(2131886607);
        return builder.create();
    }
}
