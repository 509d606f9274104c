/*
 * Loads one of three ringtone lists into `result`, chosen by `mode`. Mode 0 takes the ringtone
 * settings items without the SYSTEM ones. Mode 1 takes the timely ringtones, and any other mode
 * the looping ringtones. Callers read `result` after `run` returns, so it stays null until then.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ListLoadTask implements Runnable {
    private int mode = 0;
    public List result;

    public ListLoadTask() {
    }

    public ListLoadTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        List rawList;
        List stripped;
        switch (mode) {
            case 0:
                ClockUtils.assertMainThread();
                rawList = AppController.INSTANCE.dataModel.ringtoneSettings.getItems();
                stripped = new ArrayList(rawList);
                stripped = new ArrayList(stripped);
                Iterator<?> i = ((ArrayList) stripped).iterator();
                while (i.hasNext()) {
                    AlarmItem item = (AlarmItem) i.next();
                    // SYSTEM items are dropped from a copy, and the settings list is left
                    // unchanged.
                    if (item.type == RingtoneType.SYSTEM) {
                        i.remove();
                    }
                }
                result = stripped;
                return;

            case 1:
                stripped = AppController.INSTANCE.getTimelyRingtones();
                // Copied so that callers get a list separate from the one the controller returned.
                result = new ArrayList(stripped);
                return;

            default:
                stripped = AppController.INSTANCE.getLoopingRingtones();
                result = new ArrayList(stripped);
                return;
        }
    }
}
