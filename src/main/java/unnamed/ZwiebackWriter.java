/*
 * A Filter whose apply() either saves a string and its update time to SharedPreferences or passes
 * the time to a ZwiebackStore, with the branch picked by kind at construction. For kind 0 the
 * payload must be a String and the input a SharedPreferences. For any other kind the payload must
 * be a ZwiebackStore and the input a Unit. A mismatch throws ClassCastException inside apply().
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.content.SharedPreferences;

public final class ZwiebackWriter implements Filter {
    public final Object payload;
    public final long lastUpdateMillis;
    private final int kind;

    public ZwiebackWriter(Object payload, long lastUpdateMillis, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.lastUpdateMillis = lastUpdateMillis;
    }

    @Override
    public final Object apply(Object input) {
        // Kind 0 persists the cookie to preferences; any other kind updates the store.
        if (this.kind != 0) {
            Unit unit = (Unit) input;
            Object store = this.payload;
            long lastUpdateMillis = this.lastUpdateMillis;
            ((ZwiebackStore) store).b(lastUpdateMillis, false);
            // This branch returns Unit.INSTANCE, while the kind 0 branch returns null, so a
            // caller's result depends on kind.
            return Unit.INSTANCE;
        }
        SharedPreferences sharedPreferences = (SharedPreferences) input;
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (editor == null) {
            return null;
        }
        // Saves under the keys zb and zb_lut. commit() writes synchronously, so both values are
        // stored before apply returns.
        SharedPreferences.Editor putString = editor.putString("zb", (String) this.payload);
        if (putString == null) {
            return null;
        }
        SharedPreferences.Editor putLong = putString.putLong("zb_lut", this.lastUpdateMillis);
        if (putLong != null) {
            putLong.commit();
        }
        return null;
    }
}
