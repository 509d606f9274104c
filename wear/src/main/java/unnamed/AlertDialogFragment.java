package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * An alert with the message of its arguments ({@link AlertDialogArguments}) and an OK button: OK
 * answers {@link Activity#RESULT_OK} to {@link #resultListener}, cancelling answers
 * {@link Activity#RESULT_CANCELED}.
 */
public final class AlertDialogFragment extends DialogFragment {
    public DialogResultListener resultListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments() == null ? new Bundle() : getArguments();
        int theme = arguments.getInt(AlertDialogArguments.THEME, 0);
        return new AlertDialog.Builder(requireContext(), theme)
                .setMessage(arguments.getString(AlertDialogArguments.MESSAGE))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> answer(Activity.RESULT_OK))
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        answer(Activity.RESULT_CANCELED);
    }

    private void answer(int result) {
        if (resultListener != null) {
            resultListener.onDialogResult(result);
        }
    }
}
