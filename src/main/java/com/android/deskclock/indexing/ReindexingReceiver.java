/*
 * Starts a background reindex when the broadcast arrives: goAsync keeps the broadcast pending
 * after onReceive returns, and its PendingResult goes to IndexingAsyncTask with the workflow index
 * so the task can finish it when done.
 */
package com.android.deskclock.indexing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.Analytics;
import unnamed.ClockFacade;
import unnamed.IndexingAsyncTask;

/**
 * Triggers re-indexing of Clock app data to the on-device index.
 */
public class ReindexingReceiver extends BroadcastReceiver {

  @Override
  public final void onReceive(Context context, Intent intent) {
    int workflowIndex = ClockFacade.INSTANCE.getWorkflowIndex(0);
    PendingResult result = goAsync();
    Analytics.execute(new IndexingAsyncTask(context, workflowIndex, result), new Void[0]);
  }
}
