package unnamed;

import com.android.deskclock.DeskClock;

/**
 * Moves the tab screen's fold guidelines when the activity's fold layout changes (kind 1, the only
 * kind the tab screen makes).
 */
public final class FoldListener implements FoldLayoutListener {
    private final DeskClock deskClock;
    private final int kind;

    public FoldListener(DeskClock deskClock, int kind) {
        this.deskClock = deskClock;
        this.kind = kind;
    }

    @Override
    public final void onFoldLayoutChanged(FoldLayout fold) {
        this.deskClock.updateGuidelines(fold);
    }
}
