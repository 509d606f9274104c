// Stand-in for Primes (the performance-monitoring library's entry point, cqc.a()), which can't be had here: a memory event is measured and written to the device log instead of being reported.
package unnamed;

import android.os.Debug;
import android.util.Log;

public final class cqc {
    private static final String TAG = "Primes";
    private static final cqc INSTANCE = new cqc();

    /** The process-wide instance. */
    public static cqc a() {
        return INSTANCE;
    }

    /** Records a memory event under the given name: the Java heap in use and the process's PSS. */
    public void a(cps eventName) {
        final Runtime runtime = Runtime.getRuntime();
        final long heapKb = (runtime.totalMemory() - runtime.freeMemory()) / 1024L;
        Log.i(TAG, "Memory event " + eventName.value + ": heap " + heapKb + " kB, pss " + Debug.getPss() + " kB");
    }
}
