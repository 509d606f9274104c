/*
 * Base for each tab fragment: it stores the tab type, passes fab events on to host, and provides
 * no-op hooks for subclasses to override. viewReady is set when the view is created and cleared
 * when the fragment is stopped.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import java.util.List;

public abstract class DeskClockFragment extends TabFragment implements FabHost, FabController {

    /**
     * May be null, in which case forward does nothing.
     */
    public FabHost host;

    public final TabType type;

    public boolean viewReady;

    public DeskClockFragment(TabType alarmEventType) {
        super(alarmEventType);
        this.type = alarmEventType;
    }

    public final void refreshIfVisible() {
        if (this.isResumed()) {
            this.refresh();
        }
    }

    /**
     * True only while DayLabels has this fragment's type selected.
     */
    public final boolean isCurrent() {
        return ClockRegistry.INSTANCE.getSelectedTab() == this.type;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Intent intent = this.requireActivity().getIntent();
        // A handled intent is cleared so it is not processed again.
        if (intent != null && this.handleIntent(intent)) {
            this.requireActivity().setIntent(null);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        this.viewReady = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.isCurrent()) {
            // Only the selected tab's fragment forwards 9 on resume, so tabs that are not shown do
            // not drive the shared controls.
            this.updateFab(9);
        }
    }

    @Override
    public final void updateFab(int n) {
        FabHost interaction = this.host;
        if (interaction != null) {
            interaction.updateFab(n);
        }
    }

    public void refresh() {
    }

    public boolean onKeyDown(int n, KeyEvent keyEvent) {
        return false;
    }

    public void onButtonsReady(Button button) {
    }

    public void onAddClick() {
    }

    public boolean handlesBack() {
        return false;
    }

    /**
     * Subclasses return true when they used the intent, which makes processIntent clear it.
     */
    public boolean handleIntent(Intent intent) {
        return false;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewReady = true;
    }
}
