/*
 * A broadcast receiver that asks its injected IndexingScheduler to reindex each time it receives
 * any intent.
 */
package com.android.deskclock.indexing.job;

import android.content.Context;
import android.content.Intent;

import unnamed.BaseReceiver;
import unnamed.ComponentLocator;
import unnamed.IndexingScheduler;
import unnamed.ReceiverInjector;

/**
 * Injects its dependencies on the first broadcast and then asks the indexer to reindex.
 */
public class ReindexingReceiver extends BaseReceiver {
    public IndexingScheduler indexer;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Checked again under injectedLock, so only the first receipt performs injection even when
        // broadcasts overlap. indexer stays null until that has run.
        if (!injected) {
            synchronized (injectedLock) {
                if (!injected) {
                    ((ReceiverInjector) ComponentLocator.generatedComponent(context)).injectReindexingReceiver(this);
                    injected = true;
                }
            }
        }
        indexer.reindex();
    }
}
