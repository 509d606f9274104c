/*
 * Reads and writes per-widget settings in SharedPreferences, under keys that CommonUtils.suffixInt
 * forms from a fixed prefix and a widget id. Faces and styles are stored as enum ordinals and read
 * back through fromIndex, so unknown values become SCALLOP or OPAQUE. A pending_remap_ entry,
 * keyed by an old widget id and holding the new id, lets applyPendingRemaps move that widget's
 * setting to the new id. restoreRemap gathers the moves into a map and a removal list, and
 * commitRemaps writes both in one apply.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class WidgetPreferenceDao {
    private static final Logger2 LOG = Logger2.create("com/android/deskclock/appwidgets/data/WidgetDAO");

    public static String analogClockFaceKey(int i) {
        return CommonUtils.suffixInt(i, "analog_clock_face_");
    }

    public static String digitalWidgetStyleKey(int i) {
        return CommonUtils.suffixInt(i, "digital_widget_style_");
    }

    public static String pendingRemapKey(int i) {
        return CommonUtils.suffixInt(i, "pending_remap_");
    }

    /**
     * The SharedPreferences editor applies every removal before any put, whatever the call order.
     * So a key that is both removed and put keeps the put, which matters for the new-id keys that
     * restoreRemap both removes and sets.
     */
    public static final void commitRemaps(SharedPreferences.Editor editor, Map map, List list) {
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            editor.remove((String) iterator.next());
        }

        Iterator entryIterator = map.entrySet().iterator();
        while (entryIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) entryIterator.next();
            editor.putInt((String) entry.getKey(), (Integer) entry.getValue());
        }

        editor.apply();
    }

    public static final ClockFaceStyle getClockFace(SharedPreferences sharedPreferences, int i) {
        // A widget with no saved face reads -1, which fromIndex maps to SCALLOP.
        return ClockFaceStyle.fromIndex(sharedPreferences.getInt(analogClockFaceKey(i), -1));
    }

    public static final ClockBackgroundMode getWidgetStyle(SharedPreferences sharedPreferences, int i) {
        return ClockBackgroundMode.fromIndex(sharedPreferences.getInt(digitalWidgetStyleKey(i), ClockBackgroundMode.OPAQUE.ordinal()));
    }

    /**
     * Returns the id stored for i, or i itself when none exists, and queues removal of that
     * pending key. The caller must apply the editor for the removal to take effect.
     */
    public static final int consumePendingRemap(SharedPreferences sharedPreferences, int i, SharedPreferences.Editor editor) {
        if (!sharedPreferences.contains(pendingRemapKey(i))) {
            return i;
        }

        int storedId = sharedPreferences.getInt(pendingRemapKey(i), -1);
        editor.remove(pendingRemapKey(i));
        return storedId;
    }

    public static final void putClockFace(SharedPreferences.Editor editor, int widgetId, ClockFaceStyle clockFaceStyle) {
        editor.putInt(analogClockFaceKey(widgetId), clockFaceStyle.ordinal());
    }

    public static final void putWidgetStyle(SharedPreferences.Editor editor, int i, ClockBackgroundMode clockBackgroundMode) {
        editor.putInt(digitalWidgetStyleKey(i), clockBackgroundMode.ordinal());
    }

    /**
     * Moves at most one setting, taking the first key present in this order: restored digital
     * style, restored analog face, current digital style, current analog face. The value goes
     * under the new id's key of the same kind. The old key and both new-id keys are queued for
     * removal, so the new id ends up with only the copied setting. If none of these keys exist,
     * nothing is added and the method returns false.
     */
    public static final boolean restoreRemap(SharedPreferences sharedPreferences, int originalId, int newId, Map remapMap, List keysToRemove) {
        String restoredDigitalKey = CommonUtils.suffixInt(originalId, "restored_digital_widget_style_");
        if (sharedPreferences.contains(restoredDigitalKey)) {
            int value = sharedPreferences.getInt(restoredDigitalKey, -1);
            remapMap.put(digitalWidgetStyleKey(newId), value);
            keysToRemove.add(restoredDigitalKey);
            keysToRemove.add(digitalWidgetStyleKey(originalId));
            keysToRemove.add(digitalWidgetStyleKey(newId));
            keysToRemove.add(analogClockFaceKey(newId));
            return true;
        }

        restoredDigitalKey = CommonUtils.suffixInt(originalId, "restored_analog_clock_face_");

        if (sharedPreferences.contains(restoredDigitalKey)) {
            restoredDigitalKey = CommonUtils.suffixInt(originalId, "restored_analog_clock_face_");
            int value = sharedPreferences.getInt(restoredDigitalKey, -1);
            remapMap.put(analogClockFaceKey(newId), value);
            keysToRemove.add(restoredDigitalKey);
            keysToRemove.add(analogClockFaceKey(originalId));
            keysToRemove.add(analogClockFaceKey(newId));
            keysToRemove.add(digitalWidgetStyleKey(newId));
            return true;
        }

        if (sharedPreferences.contains(digitalWidgetStyleKey(originalId))) {
            // Example: old id 3 holds style 5, and the new id is 8. getWidgetStyle maps 5 to
            // OPAQUE, so 0 is put under the style key for 8, and that put overrides the queued
            // removal of the same key.
            int value = getWidgetStyle(sharedPreferences, originalId).ordinal();
            remapMap.put(digitalWidgetStyleKey(newId), value);
            keysToRemove.add(digitalWidgetStyleKey(originalId));
            keysToRemove.add(digitalWidgetStyleKey(newId));
            keysToRemove.add(analogClockFaceKey(newId));
            return true;
        }

        if (!sharedPreferences.contains(analogClockFaceKey(originalId))) {
            return false;
        }

        int value = getClockFace(sharedPreferences, originalId).ordinal();
        remapMap.put(analogClockFaceKey(newId), value);
        keysToRemove.add(analogClockFaceKey(originalId));
        keysToRemove.add(analogClockFaceKey(newId));
        keysToRemove.add(digitalWidgetStyleKey(newId));
        return true;
    }

    /**
     * A pending key whose widget has no setting returns false from restoreRemap and stays in place
     * for a later call.
     */
    public static final void applyPendingRemaps(SharedPreferences sharedPreferences) {
        Map remapMap = new HashMap();
        List keysToRemove = new ArrayList<>();
        List remapKeysToCommit = new ArrayList<>();

        Map<String, ?> prefs = sharedPreferences.getAll();

        for (String remapKey : prefs.keySet()) {
            if (!remapKey.startsWith("pending_remap_")) {
                continue;
            }

            int originalWidgetId;
            try {
                // The prefix pending_remap_ is 14 characters long, so "pending_remap_7" parses to
                // 7. A key with a non-numeric tail is logged and skipped.
                originalWidgetId = Integer.parseInt(remapKey.substring(14));
            } catch (NumberFormatException e) {
                LOG.atSevere().withCause(e).withInjectedLogSite("com/android/deskclock/appwidgets/data/WidgetDAO", "applyPendingRemaps", 242, "WidgetDAO.java").log("Failed to parse widgetId from key %s", remapKey);
                continue;
            }

            Object obj = prefs.get(remapKey);
            // A non-Integer value, including null, is logged and left in place.
            if (!(obj instanceof Integer)) {
                LOG.atSevere().withInjectedLogSite("com/android/deskclock/appwidgets/data/WidgetDAO", "applyPendingRemaps", 252, "WidgetDAO.java").log("Invalid value type for key %s: %s", remapKey, obj == null ? "null" : obj.getClass());
                continue;
            }

            int newWidgetId = (Integer) obj;
            boolean committed = restoreRemap(sharedPreferences, originalWidgetId, newWidgetId, remapMap, keysToRemove);
            if (committed) {
                remapKeysToCommit.add(remapKey);
            }
        }

        // Pending keys are removed only in the same apply as the moves they caused.
        keysToRemove.addAll(remapKeysToCommit);

        // When there is nothing to change, no editor is opened and nothing is written.
        if (remapMap.isEmpty() && keysToRemove.isEmpty()) {
            return;
        }

        SharedPreferences.Editor editor = sharedPreferences.edit();
        commitRemaps(editor, remapMap, keysToRemove);
    }
}
