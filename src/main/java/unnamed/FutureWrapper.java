/*
 * Links cross-profile callbacks to futures. On the calling side, a created wrapper exposes a
 * SettableFuture that its callback methods complete by reading "throwable" or "result" from the
 * incoming Bundle. On the serving side, sendException and sendFutureResult send a throwable or an
 * asynchronous result back through a CrossProfileCallback.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.google.common.util.concurrent.FluentFuture;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;

public final class FutureWrapper<E> extends CrossProfileCallbackStub {
    public final SettableFuture<E> future;
    private final BundleReader resultReader;
    private final BundleType resultType;

    @Override
    public final void onResult(Bundle bundle) {
        // Reads the throwable stored under the same key that toBundle writes.
        this.future.setException((Throwable) bundle.getSerializable("throwable"));
    }

    public static void sendException(CrossProfileCallback callback, Throwable th) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("throwable", th);
        try {
            // Keeps the RemoteException handler below legal.
            if (false) {
                throw (RemoteException) null;
            }
            callback.onResult(bundle);
        } catch (RemoteException unused) {
            // A RemoteException here means the receiving side is gone, so the result is dropped
            // after logging.
            Log.e("FutureWrapper", "Connection was dropped before response");
        }
    }

    @Override
    public final void onException(int i, Bundle bundle) {
        // The class loader is set so that values can be unparcelled with this app's classes.
        bundle.setClassLoader(FutureWrapper.class.getClassLoader());
        this.future.set((E) this.resultReader.read(bundle, "result", this.resultType));
    }

    private FutureWrapper(BundleReader resultReader, BundleType resultType) {
        this.resultReader = resultReader;
        this.resultType = resultType;
        this.future = SettableFuture.create();
    }

    public static <E> FutureWrapper create(BundleReader resultReader, BundleType resultType) {
        return new FutureWrapper<>(resultReader, resultType);
    }

    public static <E> void sendFutureResult(BundleReader resultReader, BundleType resultType, ListenableFuture<E> result, CrossProfileCallback callback) {
        // The forwarder runs on the thread that completes the result, since the executor is
        // direct.
        Futures.addCallback(FluentFuture.from(result), new ResultReceiverAdapter<E>(callback, resultReader, resultType), MoreExecutors.directExecutor());
    }
}
