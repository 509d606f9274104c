package unnamed;

import android.view.View;
import android.widget.EditText;

/**
 * Focus handling of one duration-picker field: on gaining focus the whole value is selected, so a
 * typed number replaces it instead of being appended (the field holds at most 99); on losing focus
 * the value is written back as two digits ("5" becomes "05", empty becomes "00").
 */
public final class TimeElementFocusListener implements View.OnFocusChangeListener {
    private final EditText editText;

    public TimeElementFocusListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            editText.selectAll();
        } else {
            TimeElementEditTextUtils.setTimeText(editText, TimeElementEditTextUtils.toIntOrZero(editText.getText()));
        }
    }
}
