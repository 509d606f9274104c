package unnamed;

import android.view.View;

import com.android.deskclock.DeskClock;

/**
 * The tab screen's content moved or changed size: the fold guidelines are placed again for the
 * last known fold layout (kind 1, the only kind the tab screen makes). Nothing happens before a fold
 * layout is known.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    private final DeskClock deskClock;
    private final int kind;

    public LayoutChangeListener(DeskClock deskClock, int kind) {
        this.deskClock = deskClock;
        this.kind = kind;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        FoldLayout fold = this.deskClock.alarmEvents.state;
        if (fold != null) {
            this.deskClock.updateGuidelines(fold);
        }
    }
}
