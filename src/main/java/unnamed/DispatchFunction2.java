/*
 * A single irn implementation whose a(obj) behavior is picked by the kind number fixed at
 * construction. Each case casts delegate and the input to the types it expects, so a mismatched
 * pair fails with ClassCastException. Cases update a request from a named value, resolve requests,
 * call Kotlin functions, match view tags, start a trace trigger, record availability and describe
 * metrics entries.
 */
package unnamed;
import kotlin.jvm.functions.Function1;

import android.view.View;

import java.io.IOException;
import java.util.concurrent.ConcurrentMap;

public final class DispatchFunction2 implements irn {
    /**
     * Any kind outside 3 to 19 reaches the default branch, which reads delegate as a
     * MetricsLogger.
     */
    private final int kind;
    public final Object delegate;

    public DispatchFunction2(Object obj, int i) {
        this.kind = i;
        this.delegate = obj;
    }

    @Override
    public final Object a(Object obj) {
        switch (this.kind) {
            // Cases 0 to 2 (a Kotlin function as a Guava one) are KotlinFunctionAdapter.
            case 3: {
                // A null input changes nothing and still returns null.
                NamedValue namedValue = (NamedValue) obj;
                if (namedValue != null) {
                    // Each nesting level is copied into a builder (falling back to the default
                    // message when unset), edited, rebuilt and written back, innermost first:
                    // entry, then settings, then request.
                    kia requestBuilder = ((RequestHolder) this.delegate).builder;
                    knf settings = ((kne) requestBuilder.b).m;
                    if (settings == null) {
                        settings = knf.a;
                    }
                    kia settingsBuilder = (kia) settings.B();
                    knf settings2 = ((kne) requestBuilder.b).m;
                    if (settings2 == null) {
                        settings2 = knf.a;
                    }
                    jvh entry = settings2.e;
                    if (entry == null) {
                        entry = jvh.a;
                    }
                    khy entryBuilder = (khy) entry.B();
                    String name = namedValue.getName();
                    entryBuilder.p();
                    jvh entryMessage = (jvh) entryBuilder.b;
                    // getClass() on each value throws NullPointerException for null before any
                    // write.
                    name.getClass();
                    entryMessage.c = name;
                    jvg value = namedValue.getValue();
                    entryBuilder.p();
                    jvh entryMessage2 = (jvh) entryBuilder.b;
                    value.getClass();
                    entryMessage2.d = value;
                    // After a message field is stored, its bit in b is set: 1 for the value, 4 for
                    // the entry and 268435456 for the settings.
                    entryMessage2.b |= 1;
                    settingsBuilder.p();
                    knf settingsMessage = (knf) settingsBuilder.b;
                    jvh builtEntry = (jvh) entryBuilder.m();
                    builtEntry.getClass();
                    settingsMessage.e = builtEntry;
                    settingsMessage.b |= 4;
                    knf builtSettings = (knf) settingsBuilder.m();
                    requestBuilder.p();
                    kne request = (kne) requestBuilder.b;
                    builtSettings.getClass();
                    request.m = builtSettings;
                    request.b |= 268435456;
                }
                return null;
            }
            case 4:
                return ((RequestResolver) this.delegate).resolve((RequestHolder) obj, ResolveMode.DEFAULT);
            case 5:
                // The Boolean input and the delegate's config value together pick the ResolveMode.
                return ResolveMode.forFlag((Boolean) obj, ((ModeSettings) this.delegate).config.value);
            // Kinds 6 and 7 ignore the input and always return the delegate.
            case 6:
                return this.delegate;
            case 7:
                return this.delegate;
            // Kinds 8 and 14 call the Kotlin function only for its effect and return null; 9, 10,
            // 13 and 15 to 17 return its result.
            case 8: {
                izk logger = CallbackForwarder.logger;
                ((Function1) this.delegate).invoke(obj);
                return null;
            }
            case 9:
                return ((Function1) this.delegate).invoke(obj);
            case 10:
                return ((Function1) this.delegate).invoke(obj);
            case 11: {
                View view = (View) obj;
                izk logger = TaggedViewFinder.logger;
                // True only if the view's tag under the fixed key equals the delegate string; a
                // missing tag gives false.
                return Boolean.valueOf(((String) this.delegate).equals(view.getTag(2131427933)));
            }
            case 12: {
                View view = (View) obj;
                izk logger = TaggedViewFinder.logger;
                return Boolean.valueOf(((String) this.delegate).equals(view.getTag(2131427933)));
            }
            case 13:
                return ((Function1) this.delegate).invoke(obj);
            case 14:
                ((Function1) this.delegate).invoke(obj);
                return null;
            case 15:
                return ((Function1) this.delegate).invoke(obj);
            case 16:
                return ((Function1) this.delegate).invoke(obj);
            case 17:
                return ((Function1) this.delegate).invoke(obj);
            case 18:
                // Runs the trigger program with the input string as its one argument. An
                // IOException marks the delegate as failed and yields null.
                try {
                    return new ProcessBuilder("/system/bin/trigger_perfetto", (String) obj).start();
                } catch (IOException e) {
                    ((PerfettoTraceTrigger) this.delegate).triggerFailed = true;
                    return null;
                }
            case 19: {
                StatusInfo status = ((StatusResult) ((jfe) obj).a).status;
                ClockUtils.checkNotNull(status);
                int code = status.code;
                // Status codes 1 and 3 count as available; the result is both stored in the
                // delegate and returned.
                boolean isAvailable = code == 1 || code == 3;
                ((AvailabilityTracker) this.delegate).available.set(Boolean.valueOf(isAvailable));
                return Boolean.valueOf(isAvailable);
            }
            default: {
                Object entries = ((MetricsLogger) this.delegate).entries;
                String key = (String) obj;
                // A key absent from the map passes null bytes to describe.
                return MetricsLogger.describe("", key, (byte[]) ((ConcurrentMap) entries).get(key));
            }
        }
    }
}
