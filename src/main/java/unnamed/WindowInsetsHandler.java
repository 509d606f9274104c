package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.fragment.app.Fragment;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * The window-insets listener of an edge-to-edge screen's decor view (kind 3: the settings
 * screen): the activity's content keeps clear of the system bars and the display cutout by taking
 * their insets as its padding. The insets are passed on unconsumed.
 */
public final class WindowInsetsHandler implements OnApplyWindowInsetsListener {
    private final Activity activity;
    private final int kind;
    /** Kind 4: the timer setup (TimerLabelFragment), whose view keeps clear of the keyboard. */
    private Fragment fragment;

    public WindowInsetsHandler(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public WindowInsetsHandler(Fragment fragment, int kind) {
        this(fragment.getActivity(), kind);
        this.fragment = fragment;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        if (this.kind == 3) {
            View content = this.activity.findViewById(android.R.id.content);
            if (content != null) {
                Insets bars = insets.getInsets(
                        WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
                content.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            }
        }
        if (this.kind == 4 && this.fragment.getView() != null) {
            View setup = this.fragment.getView();
            setup.setPadding(setup.getPaddingLeft(), setup.getPaddingTop(), setup.getPaddingRight(),
                    insets.getInsets(WindowInsetsCompat.Type.ime()).bottom);
        }
        return insets;
    }
}
