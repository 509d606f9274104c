package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.deskclock.R;

/**
 * The base of the date picker (datetimepicker.DatePicker): a row of three columns (the lists
 * first_item, second_item and third_item of the picker's layout), of which the focused one is
 * drawn fully and the others dimmed (getItemAlpha), and a done button that hands the picker to
 * its done listener.
 */
public class PickerBase extends FrameLayout {
    /** Hears the done button. */
    public interface OnDoneListener {
        void onDone(PickerBase picker);
    }

    private static final int[] COLUMNS = {R.id.first_item, R.id.second_item, R.id.third_item};

    private OnDoneListener onDoneListener;
    private int focusedColumn;

    public PickerBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PickerBase(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /** The alpha of the column's items: full when it has the focus. */
    public float getItemAlpha(int column, boolean focused) {
        return focused ? 1.0f : 0.5f;
    }

    public int getFocusedColumn() {
        return focusedColumn;
    }

    /** Gives the column the focus; each column takes its alpha (animated when asked). */
    public void setFocusedColumn(int column, boolean animate) {
        focusedColumn = column;
        for (int i = 0; i < COLUMNS.length; i++) {
            View view = findViewById(COLUMNS[i]);
            if (view == null) continue;
            float alpha = getItemAlpha(i, i == column);
            if (animate) {
                view.animate().alpha(alpha);
            } else {
                view.setAlpha(alpha);
            }
        }
    }

    public void setOnDoneListener(OnDoneListener listener) {
        onDoneListener = listener;
    }

    /** The done button was pressed. */
    public void done() {
        if (onDoneListener != null) onDoneListener.onDone(this);
    }
}
