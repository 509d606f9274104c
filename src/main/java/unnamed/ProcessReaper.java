/*
 * Polls this process's importance. While the value is below 400, it logs and reschedules itself 10
 * units of the given TimeUnit later; otherwise it kills its own process and exits.
 */
package unnamed;

import android.app.ActivityManager;
import android.os.Process;
import android.util.Log;

import com.google.common.util.concurrent.ListeningScheduledExecutorService;

import java.util.concurrent.TimeUnit;

final class ProcessReaper implements Runnable {
    final ListeningScheduledExecutorService scheduler;
    final TimeUnit unit;

    @Override
    public final void run() {
        ActivityManager.RunningAppProcessInfo myMemoryState = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(myMemoryState);
        int i = myMemoryState.importance;
        // 28 chars fit the 17-char prefix plus the longest int, "-2147483648", at 11 chars.
        StringBuilder stringBuilder = new StringBuilder(28);
        stringBuilder.append("Memory state is: ");
        stringBuilder.append(i);
        Log.w("ProcessReaper", stringBuilder.toString());
        if (myMemoryState.importance < 400) {
            // The same instance is rescheduled, so polling keeps its scheduler and unit until the
            // importance test fails.
            DisplayUtils.subscribeAndIgnore(this.scheduler.schedule(this, 10, this.unit));
            return;
        }
        Log.w("ProcessReaper", "Killing process to refresh experiment configuration");
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    public ProcessReaper(ListeningScheduledExecutorService scheduler, TimeUnit unit) {
        this.scheduler = scheduler;
        this.unit = unit;
    }
}
