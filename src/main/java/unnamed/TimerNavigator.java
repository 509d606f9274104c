package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * The dialog that edits a timer's label. Its arguments name the timer ("arg_timer_id") and the
 * label shown at first ("arg_label"); OK stores the typed label on the timer. One such dialog
 * shows at a time.
 */
public final class TimerNavigator extends DialogFragment {

    private static final String TAG = "label_dialog";
    private static final String ARG_TIMER_ID = "arg_timer_id";
    private static final String ARG_LABEL = "arg_label";
    private static final String STATE_TITLE = "state_title";

    /** The dialog's title; null shows none. */
    public String title;

    private EditText labelView;

    /** A label dialog for the timer: its id, and its label to start from. */
    public static TimerNavigator newInstance(Timer2 timer) {
        final Bundle args = new Bundle();
        args.putInt(ARG_TIMER_ID, timer.id);
        args.putString(ARG_LABEL, timer.label);
        final TimerNavigator dialog = new TimerNavigator();
        dialog.setArguments(args);
        return dialog;
    }

    /** Shows the dialog in the manager, in place of any label dialog already there. */
    public static void show(FragmentManager manager, TimerNavigator dialog) {
        if (manager == null || manager.isDestroyed()) {
            return;
        }
        final FragmentTransaction transaction = manager.beginTransaction();
        final Fragment previous = manager.findFragmentByTag(TAG);
        if (previous != null) {
            transaction.remove(previous);
        }
        transaction.commit();
        dialog.show(manager, TAG);
    }

    /** Closes the label dialog shown in the manager, if any. */
    public static void dismissFrom(FragmentManager manager) {
        if (manager == null || manager.isDestroyed()) {
            return;
        }
        final Fragment dialog = manager.findFragmentByTag(TAG);
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).dismissAllowingStateLoss();
        }
    }

    /** Closes the label dialog, e.g. when a timer expires over it. */
    public static void hideDialog(FragmentManager manager) {
        dismissFrom(manager);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = requireArguments();
        final int timerId = args.getInt(ARG_TIMER_ID, -1);
        String label = args.getString(ARG_LABEL);
        if (savedInstanceState != null) {
            label = savedInstanceState.getString(ARG_LABEL, label);
            title = savedInstanceState.getString(STATE_TITLE, title);
        }
        labelView = new EditText(requireContext());
        labelView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        labelView.setSingleLine(true);
        labelView.setText(label);
        labelView.selectAll();
        return new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setView(labelView)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> setLabel(timerId))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_TITLE, title);
        if (labelView != null) {
            outState.putString(ARG_LABEL, labelView.getText().toString());
        }
    }

    /** Stores the typed label, trimmed, on the timer if it still exists. */
    private void setLabel(int timerId) {
        final Timer2 timer = TimerModel.INSTANCE.getTimerById(timerId);
        if (timer != null) {
            TimerModel.INSTANCE.setTimerLabel(timer, labelView.getText().toString().trim());
        }
    }
}
