package unnamed;

import android.os.Bundle;
import android.os.IInterface;

/**
 * The callback side of a cross-profile call (interface descriptor
 * "com.google.android.enterprise.profileaware.ICrossProfileCallback"). As the callers use it,
 * onResult carries a failure (a bundle with "throwable", see CrossProfileSender.toBundle and
 * FutureWrapper.sendException) and onException carries the answer (a bundle with "result", read
 * by FutureWrapper).
 */
public interface CrossProfileCallback extends IInterface {
    void onResult(Bundle bundle);

    void onException(int code, Bundle bundle);
}
