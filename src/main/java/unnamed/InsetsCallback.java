package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Set by the alarm detail sheet on its activity's decor view while the sheet is shown (cleared in
 * onDestroyView): the sheet's content keeps clear of the on-screen keyboard, so the label input
 * stays visible while it is edited. The decor view then applies the insets as it would itself.
 */
public final class InsetsCallback implements OnApplyWindowInsetsListener {
    public final AlarmDetailDialogFragment fragment;
    /** The sheet's listener kind (2); the sheet sets only this one. */
    private final int kind;

    public InsetsCallback(AlarmDetailDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        View sheet = fragment.getView();
        if (sheet != null) {
            int keyboard = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
            sheet.setPadding(sheet.getPaddingLeft(), sheet.getPaddingTop(), sheet.getPaddingRight(), keyboard);
        }
        return ViewCompat.onApplyWindowInsets(view, insets);
    }
}
