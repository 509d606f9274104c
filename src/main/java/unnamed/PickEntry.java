package unnamed;

import android.content.Context;
import android.content.Intent;

import com.android.deskclock.R;

/**
 * The page row that adds an audio file as one of the user's sounds: its intent lets the user
 * choose the file, and the picker's launcher 3 (ActivityResultHandler) stores the file it hands
 * back. A tap reports event 3 to the picker.
 */
public final class PickEntry extends PageEntry {
    public final Intent intent;
    private final CharSequence label;

    public PickEntry(Intent intent, CharSequence label) {
        super(intent, R.layout.ringtone_action_row * 31L + 3);
        this.intent = intent;
        this.label = label;
    }

    @Override
    public int getViewType() {
        return R.layout.ringtone_action_row;
    }

    @Override
    public CharSequence getTitle(Context context) {
        return label;
    }
}
