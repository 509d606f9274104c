/*
 * A bottom sheet that hosts a timer-setup child fragment and wires it to a selection listener.
 * onCreateView inflates the sheet layout and looks up the child by tag. If the child is missing,
 * it creates one from ClockUtils when the controller Optional is present, falls back to
 * TimerLabelFragment otherwise, and commits it. The listener is then set on the child, whether it
 * was found or newly made. onStart fully expands the sheet and, when the Optional is present, adds
 * an insets listener. onResume focuses a picker field while presets are shown.
 */
package unnamed;

import com.android.deskclock.R;
import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Optional;

public final class TimerSetupFragment extends HiltBottomSheetFragment {

    /**
     * One listener per fragment instance. onCreateView hands it to the child UI each time,
     * including a child restored by the fragment manager.
     */
    private final SelectionCallback setupListener = new SelectionCallback(this, 2);

    /**
     * Set by inject during attach. getTimerSetupUiControllerProvider throws if the field is read
     * while still null.
     */
    public Optional timerSetupUiControllerProvider;

    public TimerSetupListener timerSetupUiListener;

    private TimerSetupUi findSetupUi() {
        // The tag lookup reuses an existing child instead of adding a second one after recreation.
        Fragment fragment = getChildFragmentManager().findFragmentByTag("TIMER_SETUP_FRAGMENT_TAG");

        // Returns null when no fragment has the tag, or when that fragment does not implement
        // TimerSetupUi.
        return fragment instanceof TimerSetupUi ? (TimerSetupUi) fragment : null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(2131624298, container, false);

        TimerSetupUi timerSetupUi = this.findSetupUi();
        if (timerSetupUi == null) {
            if (getTimerSetupUiControllerProvider().isPresent()) {
                // The provider's value is fetched but not kept. The UI instance comes from
                // ClockUtils.createTimerSetupUi.
                getTimerSetupUiControllerProvider().get();
                timerSetupUi = ClockUtils.createTimerSetupUi();
            } else {
                timerSetupUi = null;
            }
            
            // TimerLabelFragment is used both when the Optional is empty and when
            // createTimerSetupUi returns null.
            if (timerSetupUi == null) {
                timerSetupUi = new TimerLabelFragment();
            }
            
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.timer_setup_ui_container, (Fragment) timerSetupUi, "TIMER_SETUP_FRAGMENT_TAG");
            // commit is asynchronous, so the listener below is set on the local instance rather
            // than through a new tag lookup.
            fragmentTransaction.commit();
            timerSetupUi = timerSetupUi;
       }

        TimerSetupListener listener = this.setupListener;
        timerSetupUi.setListener(listener);

        return rootView;
    }

    public final Optional getTimerSetupUiControllerProvider() {
        Optional timerSetupUiControllerProvider = this.timerSetupUiControllerProvider;
        if (timerSetupUiControllerProvider != null) {
            return timerSetupUiControllerProvider;
        }

        // Always throws for an unset field, so the return null is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("timerSetupUiControllerProvider");
        return null;
    }

    @Override
    public final void onResume() {
        super.onResume();

        TimerSetupUi timerSetupUi = this.findSetupUi();
        if (timerSetupUi == null) {

        } else if (timerSetupUi.isPresetVisible()) {
            TimerLabelFragment fragment = (TimerLabelFragment)timerSetupUi;
            // codeToStep converts the retry count to a field step. A step of 0 is replaced with 2
            // before focusing.
            int field = CommonUtils.codeToStep((int)NetworkFlagsFacade.getNetworkRetryCount());
            if (field == 0) {
                field = 2;
            }
            fragment.focusPickerField(field);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {

        } else {
            BottomSheetDialog sheetDialog = (BottomSheetDialog) dialog;

            if (getTimerSetupUiControllerProvider().isPresent()) {
                // The insets listener is attached only when the Optional is present and the dialog
                // has this container view.
                FrameLayout sheetContainer = (FrameLayout)sheetDialog.findViewById(2131427761);
                if (sheetContainer != null) {
                    View.OnApplyWindowInsetsListener insetsListener = new InsetsListener(sheetContainer, this, 1);
                    sheetContainer.setOnApplyWindowInsetsListener(insetsListener);
                }
            }

            // Skipping the collapsed state and setting STATE_EXPANDED opens the sheet fully, and a
            // downward drag then hides it instead of stopping at the collapsed height.
            sheetDialog.getBehavior().setSkipCollapsed(true);
            sheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
