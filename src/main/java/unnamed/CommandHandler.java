/*
 * One method that the other profile may call on this app: it reads its arguments from the Bundle,
 * starts the work and sends the answer through the callback; the Bundle it returns at once is the
 * call's immediate reply. RemoteCallRegistry.functions holds them by method id.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

public interface CommandHandler {
    Bundle handle(Context context, Bundle arguments, CrossProfileCallback callback);
}
