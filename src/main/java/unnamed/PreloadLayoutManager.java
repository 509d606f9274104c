package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Extra layout space is granted only during animation or pre-layout. Steady layouts use the
 * default.
 */
public final class PreloadLayoutManager extends LinearLayoutManager {
    @Override
    protected final int I(RecyclerState state) {
        // Adds D to the default extra space while either state flag is set.
        if (!state.animating && !state.preLayout) {
            return super.I(state);
        }

        return super.I(state) + D;
    }
}
