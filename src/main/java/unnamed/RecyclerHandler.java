/*
 * Handler that calls the owner's update on the handler's thread for messages whose what is 1, and
 * ignores all others.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class RecyclerHandler extends Handler {
    final RecyclerHost owner;

    public RecyclerHandler(RecyclerHost p) {
        this.owner = p;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                owner.update();
                break;
            default:
                break;
        }
    }
}
