/*
 * Delivers a FetchResult to callbacks, chosen by kind: a nonzero kind hands it to the key as a
 * ResultCallback, and kind 0 drains the consumer list registered under the key in
 * RequestWorker.PENDING_CALLBACKS.
 */
package unnamed;

import java.util.ArrayList;

public final class CallbackDispatcher implements ResultConsumer {
    private final int kind;
    final Object key;

    public CallbackDispatcher(Object key, int kind) {
        this.kind = kind;
        this.key = key;
    }

    @Override
    public final void accept(Object value) {
        if (kind != 0) {
            FetchResult response = (FetchResult) value;
            // A null result is replaced with code -3 and null bytes, so onResult never receives
            // null.
            if (response == null) {
                response = new FetchResult(-3, (byte[]) null);
            }

            ((ResultCallback) this.key).onResult(response);
        } else {
            FetchResult response = (FetchResult) value;

            ArrayList list;
            int listIndex;
            synchronized (RequestWorker.LOCK) {
                KeyedMap requests = RequestWorker.PENDING_CALLBACKS;
                list = (ArrayList) requests.get(this.key);
                if (list == null) {
                    return;
                }

                // Removing the list under the lock means each list is delivered once, and its
                // consumers then run outside the lock.
                requests.remove(this.key);
                listIndex = 0;
            }

            for (; listIndex < list.size(); ++listIndex) {
                ((ResultConsumer) list.get(listIndex)).accept(response);
            }
        }
    }
}
