package unnamed;

import com.android.deskclock.indexing.job.ReindexingReceiver;

/** Sets the fields of the search index's reindexing receiver. */
public interface ReceiverInjector {
    void injectReindexingReceiver(ReindexingReceiver receiver);
}
