package unnamed;

import android.content.res.ColorStateList;
import android.view.View;

import java.util.function.Consumer;

/** Tints a firing screen's background layer by the time of day. */
public enum TimeOfDayTint implements Consumer<View> {
    MORNING(0xFFFFB74D),
    AFTERNOON(0xFF4FC3F7),
    NIGHT(0xFF5C6BC0);

    private final int color;

    TimeOfDayTint(int color) {
        this.color = color;
    }

    @Override
    public void accept(View layer) {
        layer.setBackgroundTintList(ColorStateList.valueOf(color));
    }
}
