/*
 * Key handling that moves focus between an ordered list of two-digit time fields. Each listener
 * knows its own field and its index in the shared list, so it can step back on backspace, move
 * forward after two digits, or clear a full field before the next digit is inserted.
 */
package unnamed;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import java.util.List;

public final class TimeElementKeyListener implements View.OnKeyListener {
    public final EditText editText;
    /**
     * Shared list of all fields in order; position indexes into it.
     */
    public final List editTexts;
    public final int position;

    public TimeElementKeyListener(EditText editText, int i, List list) {
        this.editText = editText;
        this.position = i;
        this.editTexts = list;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        keyEvent.getClass();
        // Backspace on an empty field moves focus to the end of the previous field.
        if (i == KeyEvent.KEYCODE_DEL) {
            // Reacts only on ACTION_DOWN so one press moves one field, and the first field
            // (position 0) has nowhere to go back to.
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && TextUtils.isEmpty(this.editText.getText()) && this.position > 0) {
                int previousIndex = this.position - 1;
                EditText editText = (EditText) this.editTexts.get(previousIndex);
                editText.requestFocus();
                // Puts the cursor after the last character of the previous field so further
                // backspaces delete from its end.
                editText.setSelection(editText.getText().length());
                // Consuming the event stops the backspace from reaching the now-focused field.
                return true;
            }
        }
        // Digit keys: advance once a field is full, or restart a full field on the next digit.
        if (i >= KeyEvent.KEYCODE_0 && i <= KeyEvent.KEYCODE_9 && keyEvent.getAction() == KeyEvent.ACTION_UP && this.editText.getSelectionStart() == 2 && this.editText.length() == 2 && this.position < this.editTexts.size() - 1) {
            ((EditText) this.editTexts.get(this.position + 1)).requestFocus();
            // With the cursor at the end of two digits, the key-up after typing "1" then "2" in
            // the hour field moves focus to minutes; the last field stays put.
            return true;
        } else if (i < KeyEvent.KEYCODE_0 || i > KeyEvent.KEYCODE_9 || this.editText.getText().length() < 2 || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        } else {
            // Clearing first lets the digit that follows land in an empty field, so "12" followed
            // by "3" becomes "3" instead of a three-digit value the max-value filter would reject.
            this.editText.getText().clear();
            return false;
        }
    }
}
