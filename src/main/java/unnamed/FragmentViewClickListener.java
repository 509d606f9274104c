package unnamed;

import android.view.View;

/**
 * The timer setup's label button (moved out of MultiClickListener, where it was kind 14): opens the
 * label editor and shows the keyboard for it.
 */
public final class FragmentViewClickListener implements View.OnClickListener {
    private final int kind;
    public final Object first;
    public final Object second;

    public FragmentViewClickListener(Object obj, Object obj2, int i) {
        kind = i;
        first = obj;
        second = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 14:
                TimerLabelFragment timerLabelFragment = (TimerLabelFragment) first;
                timerLabelFragment.startLabelEdit();
                timerLabelFragment.showKeyboard((View) second);
                return;
            default:
                return;
        }
    }
}
