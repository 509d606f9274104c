package unnamed;

import android.content.Context;
import android.content.Intent;

import com.android.deskclock.R;

/**
 * The page row that records a sound of the user's: its intent opens the recorder app (named by
 * the intent's package), which hands back the recording; CustomRingtoneResultHandler stores the result as a
 * custom sound. A tap reports event 2 to the picker.
 */
public final class RecordEntry extends PageEntry {
    public final Intent intent;

    public RecordEntry(Intent intent) {
        super(intent, R.layout.ringtone_action_row * 31L + 2);
        this.intent = intent;
    }

    @Override
    public int getViewType() {
        return R.layout.ringtone_action_row;
    }

    @Override
    public CharSequence getTitle(Context context) {
        return context.getString(R.string.record_new_sound);
    }
}
