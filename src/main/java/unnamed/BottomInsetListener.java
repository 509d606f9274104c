package unnamed;

import android.view.View;

public final class BottomInsetListener implements ajl {
    public final int bottomPadding;

    public BottomInsetListener(int extraBottomPadding) {
        this.bottomPadding = extraBottomPadding;
    }

    @Override
    public final alw a(View view, alw windowInsets) {
        int bottomInset = windowInsets.f(2).e;
        // Sets the bottom padding rather than adding to it, so repeated inset passes don't
        // accumulate. For example, an inset of 48 plus an extra 16 gives 64.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottomInset + this.bottomPadding);
        return windowInsets;
    }
}
