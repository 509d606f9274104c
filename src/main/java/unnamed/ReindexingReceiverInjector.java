/*
 * Declares one method that injects a given ReindexingReceiver instance.
 */
package unnamed;

import com.android.deskclock.indexing.job.ReindexingReceiver;

public interface ReindexingReceiverInjector {

    public void inject(ReindexingReceiver receiver);
}
