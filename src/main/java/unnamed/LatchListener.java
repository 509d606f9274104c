package unnamed;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.concurrent.CountDownLatch;

/**
 * Releases its latch when a task ends in any way (success, failure or cancellation), so a
 * background thread can wait for the task (ClockUtils.awaitCompletion, and DateWindowUtils.getBlocking
 * for the places stand-in's pending result).
 */
public final class LatchListener implements OnSuccessListener<Object>, OnFailureListener, OnCanceledListener, AuthFuture.Listener {
    public final CountDownLatch latch = new CountDownLatch(1);

    @Override
    public void onSuccess(Object result) {
        latch.countDown();
    }

    @Override
    public void onFailure(Exception e) {
        latch.countDown();
    }

    @Override
    public void onCanceled() {
        latch.countDown();
    }

    @Override
    public void onComplete(AuthFuture task) {
        latch.countDown();
    }
}
