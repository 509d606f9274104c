/*
 * Shows the stopwatch's main button and two secondary buttons and keeps them in step with the
 * stopwatch state. onViewCreated gives each button its own DispatchingClickListener code and draws
 * all three once from the current snapshot. It then registers a mode-1 StopwatchListenerAdapter,
 * which redraws them through updateButtons on every change or refresh; onDestroyView removes that
 * listener. stopwatchModel and eventTracker are never assigned here, so they must be set from
 * outside before use, or their getters throw.
 */
package unnamed;
import kotlin.NoWhenBranchMatchedException;
import com.google.android.material.shape.ShapeAppearanceModel;
import androidx.core.view.ViewCompat;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.material.button.MaterialButton;

public final class StopwatchControlsFragment extends BaseStopwatchFragment
{
    /**
     * Fixed origin value MOBILE_APP, shared by all instances.
     */
    public static final EventOrigin ANALYTICS_SOURCE;
    public StopwatchModel stopwatchModel;
    public ClearcutEventTrackerImpl eventTracker;
    
    static {
        ANALYTICS_SOURCE = EventOrigin.MOBILE_APP;
    }
    /**
     * Mode 1 sends this listener's callbacks to updateButtons on this fragment.
     */
    private final StopwatchListenerAdapter stopwatchListener = new StopwatchListenerAdapter(this, 1);
    
    /**
     * Shared by RESET and PAUSED: text and background colors come from two theme attributes and
     * the corners from a dimension resource, all different from the running look.
     */
    private final void applyResetStyle(final MaterialButton materialButton) {
        materialButton.setTextColor(ThemeUtils.F(materialButton.getContext(), 2130968915, -1));
        materialButton.setBackgroundColor(ThemeUtils.F(materialButton.getContext(), 2130968961, -1));
        final ShapeAppearanceModel.Builder builder = materialButton.getShapeAppearanceModel().toBuilder();
        builder.setAllCornerSizes(this.getResources().getDimension(2131165467));
        materialButton.setShapeAppearanceModel(builder.build());
    }
    
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        Intrinsics.checkNotNullParameter((Object)layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        final View inflate = layoutInflater.inflate(2131624080, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue((Object)inflate, "inflate(...)");
        return inflate;
    }
    
    public final StopwatchModel getStopwatchModel() {
        final StopwatchModel stopwatchModel = this.stopwatchModel;
        if (stopwatchModel != null) {
            return stopwatchModel;
        }
        // Throws UninitializedPropertyAccessException when the field was never set, so the return
        // below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("stopwatchModel");
        return null;
    }
    
    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        Intrinsics.checkNotNullParameter((Object)view, "view");
        ((Button) ViewCompat.requireViewById(view, 2131428609)).setOnClickListener(new DispatchingClickListener(this, 0));
        ((Button) ViewCompat.requireViewById(view, 2131428010)).setOnClickListener(new DispatchingClickListener(this, 2));
        ((Button) ViewCompat.requireViewById(view, 2131428439)).setOnClickListener(new DispatchingClickListener(this, 3));
        // The buttons are drawn from the current snapshot before the listener is added, so they
        // are right even if no change arrives.
        final Stopwatch2 b = this.getStopwatchModel().getStopwatch();
        Intrinsics.checkNotNullExpressionValue((Object)b, "getStopwatch(...)");
        this.updateButtons(view, b);
        this.getStopwatchModel().addStopwatchListener(this.stopwatchListener);
    }
    
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Removing the listener here matters: its callbacks call requireView, which throws once
        // the view is gone.
        this.getStopwatchModel().removeStopwatchListener(this.stopwatchListener);
    }
    
    public final Stopwatch2 getStopwatch2() {
        final Stopwatch2 b = this.getStopwatchModel().getStopwatch();
        Intrinsics.checkNotNullExpressionValue((Object)b, "getStopwatch(...)");
        return b;
    }
    
    /**
     * The main button is looked up as a MaterialButton because its shape is restyled; the other
     * two only change visibility.
     */
    public final void updateButtons(final View view, final Stopwatch2 stopwatch2) {
        final MaterialButton materialButton = (MaterialButton) ViewCompat.requireViewById(view, 2131428609);
        final Button button = (Button) ViewCompat.requireViewById(view, 2131428010);
        final Button button2 = (Button) ViewCompat.requireViewById(view, 2131428439);
        switch (stopwatch2.state) {
            case RESET: {
                materialButton.setText((CharSequence)this.getString(2132017907));
                Intrinsics.checkNotNull((Object)materialButton);
                this.applyResetStyle(materialButton);
                button.setVisibility(View.INVISIBLE);
                button2.setVisibility(View.INVISIBLE);
                return;
            }
            case RUNNING: {
                materialButton.setText((CharSequence)this.getString(2132017908));
                Intrinsics.checkNotNull((Object)materialButton);
                materialButton.setTextColor(ThemeUtils.F(materialButton.getContext(), 2130968886, -1));
                materialButton.setBackgroundColor(ThemeUtils.F(materialButton.getContext(), 2130968876, -1));
                final ShapeAppearanceModel.Builder builder = materialButton.getShapeAppearanceModel().toBuilder();
                builder.setAllCornerSizes(this.getResources().getDimension(2131165468));
                materialButton.setShapeAppearanceModel(builder.build());
                int visibility;
                // While running, the lap button shows only when the model still allows another
                // lap. 0 and 4 are VISIBLE and INVISIBLE, which keeps the button's space in the
                // layout.
                if (this.getStopwatchModel().canAddLap()) {
                    visibility = 0;
                }
                else {
                    visibility = 4;
                }
                button.setVisibility(visibility);
                button2.setVisibility(View.VISIBLE);
                return;
            }
            // PAUSED sets the main button and hides the lap button but leaves the third button's
            // visibility as it was.
            case PAUSED: {
                materialButton.setText((CharSequence)this.getString(2132017907));
                Intrinsics.checkNotNull((Object)materialButton);
                this.applyResetStyle(materialButton);
                button.setVisibility(View.INVISIBLE);
                return;
            }
            default: {
                // Guard for a state outside the three enum values.
                throw new NoWhenBranchMatchedException();
            }
        }
    }
    
    public final ClearcutEventTrackerImpl getEventTracker() {
        final ClearcutEventTrackerImpl eventTracker = this.eventTracker;
        if (eventTracker != null) {
            return eventTracker;
        }
        Intrinsics.throwUninitializedPropertyAccessException("clearcutEventTracker");
        return null;
    }
}
