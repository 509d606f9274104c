package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * A task with a context and two maps run on the main thread. Case 8 (the backup agent's widget
 * restore): keeps each restored widget's face or background under its id from the old device
 * ("restored_..." keys). The launcher gives restored widgets new ids; the widget store's remap
 * (remapIds, or the pending remaps already recorded, applied here) moves them to those ids.
 */
public final class TripleRunnable implements Runnable {
    private final Context context;
    private final Map<Integer, ClockFaceStyle> first;
    private final Map<Integer, ClockBackgroundMode> second;
    private final int kind;

    public TripleRunnable(Context context, Map first, Map second, int kind, short[] overloadTag) {
        this.context = context;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 8: {
                SharedPreferences prefs = (SharedPreferences) WidgetStateStore.from(this.context).prefs;
                SharedPreferences.Editor editor = prefs.edit();
                for (Map.Entry<Integer, ClockFaceStyle> entry : this.first.entrySet()) {
                    editor.putInt(CommonUtils.suffixInt(entry.getKey(), "restored_analog_clock_face_"),
                            entry.getValue().ordinal());
                }
                for (Map.Entry<Integer, ClockBackgroundMode> entry : this.second.entrySet()) {
                    editor.putInt(CommonUtils.suffixInt(entry.getKey(), "restored_digital_widget_style_"),
                            entry.getValue().ordinal());
                }
                editor.commit();
                WidgetPreferenceDao.applyPendingRemaps(prefs);
                return;
            }
            default:
                throw new IllegalStateException("Unknown widget task " + this.kind);
        }
    }
}
