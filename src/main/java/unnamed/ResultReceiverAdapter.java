/*
 * Sends the outcome of a cross-profile method back to the calling profile: a result is written
 * with the codec under "result" and delivered through onException, which carries answers (see
 * CrossProfileCallback); a failure goes back as a "throwable" through FutureWrapper.sendException.
 */
package unnamed;

import android.os.Bundle;

import com.google.common.util.concurrent.FutureCallback;

final class ResultReceiverAdapter<E> implements FutureCallback<E> {
    private final CrossProfileCallback callback;
    private final BundleReader codec;
    private final BundleType type;

    ResultReceiverAdapter(CrossProfileCallback callback, BundleReader codec, BundleType type) {
        this.callback = callback;
        this.codec = codec;
        this.type = type;
    }

    @Override
    public final void onSuccess(E result) {
        Bundle bundle = new Bundle(BundleReader.class.getClassLoader());
        codec.write(bundle, "result", result, type);
        callback.onException(0, bundle);
    }

    @Override
    public final void onFailure(Throwable cause) {
        FutureWrapper.sendException(callback, cause);
    }
}
