/*
 * Provides one shared background executor, built once when the class loads. The other methods are
 * checks that throw IllegalAccessError on the wrong thread, found by comparing the current Looper
 * with the main and AlarmThread loopers.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Looper;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@Deprecated
public final class ThreadUtils {

    public static final Executor executor;

    public static void assertAlarmThread() {
        if (AlarmThread.getLooper() != Looper.myLooper()) {
            throw new IllegalAccessError("May only call from alarm thread.");
        }
    }

    public static void assertNotMainOrAlarmThread() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalAccessError("May not call from main thread.");
        }
        if (AlarmThread.getLooper() == Looper.myLooper()) {
            throw new IllegalAccessError("May not call from alarm thread.");
        }
    }

    /**
     * A thread without a Looper gets null from myLooper(), so it fails this check and passes
     * assertNotMainThread.
     */
    public static void assertMainThread() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalAccessError("May only call from main thread.");
        }
    }

    public static void assertNotMainThread() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalAccessError("May not call from main thread.");
        }
    }

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * Runs the AsyncTask on the shared executor rather than AsyncTask's default one; a given
     * AsyncTask can be executed only once.
     */
    public static void executeTask(AsyncTask task, Object... params) {
        task.executeOnExecutor(executor, params);
    }

    static {
        ExecutorService service;
        // With a configured size, core and maximum threads are equal and the queue is unbounded,
        // so at most poolSize tasks run at once and the rest wait. allowCoreThreadTimeOut lets
        // even core threads exit after 60 idle seconds. Without a size, a cached pool creates
        // threads as needed.
        if (ExecutorFlags.INSTANCE.utilsExecutorPoolSize().isPresent()) {
            int poolSize = (int) ExecutorFlags.INSTANCE.utilsExecutorPoolSize().get();
            TimeUnit unit = TimeUnit.SECONDS;
            LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
            ThreadFactoryBuilder builder = new ThreadFactoryBuilder();
            builder.setNameFormat("DeskClockUtilsExecutor-%d");
            ThreadFactory factory = builder.build();
            ThreadPoolExecutor pool = new ThreadPoolExecutor(poolSize, poolSize, 60L, unit, queue, factory);
            service = pool;
            pool.allowCoreThreadTimeOut(true);
        } else {
            ThreadFactoryBuilder builder = new ThreadFactoryBuilder();
            builder.setNameFormat("DeskClockUtilsExecutorFixedSize-%d");
            ThreadFactory factory = builder.build();
            service = Executors.newCachedThreadPool(factory);
        }

        executor = service;
    }
}
