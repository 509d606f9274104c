/*
 * A background worker whose work step returns a SuccessResult at once, without reading its inputs
 * or touching any state.
 */
package com.android.deskclock.indexing.job;
import kotlin.coroutines.Continuation;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;

import androidx.work.ListenableWorker.Result;

/**
 * A worker that does no work and always reports success.
 */
public final class NoOpHackWorker extends CoroutineWorker {

    public NoOpHackWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    @Override
    public final Object doWork(Continuation continuation) {
        // The continuation is ignored and nothing suspends.
        return Result.success();
    }

}
