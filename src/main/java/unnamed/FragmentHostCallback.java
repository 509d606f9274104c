/*
 * Fragment host callback holding an activity, a context, a handler and its own FragmentManager. It
 * starts activities only when no request code is given. Its view lookup and window-animation query
 * throw instead of answering.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

public class FragmentHostCallback<E> extends FragmentHost {
    final FragmentManager fragmentManager = new FragmentManager();
    public final Activity activity;
    public final Context context;
    public final Handler handler;

    public FragmentHostCallback(Activity activity, Context context, Handler handler) {
        this.activity = activity;
        this.context = context;
        this.handler = handler;
    }

    public final void startActivityFromHost(Intent intent, int requestCode) {
        // -1 means no result is expected; any other code throws IllegalStateException before the
        // intent is sent.
        if (requestCode != -1) {
            throw new IllegalStateException("Starting activity with a requestCode requires a FragmentActivity host");
        }
        AlarmUpdateListener.startActivity(this.context, intent, null);
    }

    @Override
    public View onFindViewById(int id) {
        // throw null raises a NullPointerException, so every call ends that way unless a subclass
        // overrides the method.
        throw null;
    }

    @Override
    public boolean onHasWindowAnimations() {
        throw null;
    }
}
