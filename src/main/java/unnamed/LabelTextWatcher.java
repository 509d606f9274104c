package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * The timer setup's label editor watcher (moved out of TextWatcherAdapter, where it was mode 4):
 * the typed text is mirrored into the label TextView.
 */
public final class LabelTextWatcher implements TextWatcher {
    private final int mode;
    final Object target;

    public LabelTextWatcher(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }

    @Override
    public final void onTextChanged(final CharSequence text, final int n, final int n2, final int n3) {
        switch (mode) {
            // Mirrors the typed text into another TextView.
            case 4: {
                ((TextView)target).setText(text);
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
    }
}
