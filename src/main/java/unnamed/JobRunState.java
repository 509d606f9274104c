/*
 * Mutable progress record for one job run: whether all items were dequeued, whether job-finished
 * was called, and how many async tasks are pending. The last two are held in atomics, which can be
 * updated from several threads without a lock. AtomicBoolean and AtomicInteger do not override
 * equals or hashCode, so equals and hashCode compare those two by identity. Two separately built
 * states with the same values are therefore unequal.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class JobRunState {
    public final AtomicBoolean jobFinishedCalled;
    public final AtomicInteger pendingAsyncTaskCount;
    public boolean allItemsDequeued;

    public JobRunState() {
        this(null);
    }

    /**
     * Both constructors give the same start: not dequeued, not finished, count 0.
     */
    public JobRunState(byte[] bytes) {
        AtomicBoolean jobFinished = new AtomicBoolean(false);
        AtomicInteger pendingCount = new AtomicInteger(0);
        this.allItemsDequeued = false;
        this.jobFinishedCalled = jobFinished;
        this.pendingAsyncTaskCount = pendingCount;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof JobRunState)) {
            return false;
        }
        JobRunState other = (JobRunState) o;
        if (this.allItemsDequeued != other.allItemsDequeued) {
            return false;
        }
        if (!Intrinsics.areEqual(this.jobFinishedCalled, other.jobFinishedCalled)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pendingAsyncTaskCount, other.pendingAsyncTaskCount)) {
            return false;
        }
        return true;
    }

    /**
     * Computes (hash(allItemsDequeued) * 31 + identity hash of the boolean) * 31 + identity hash
     * of the counter, which matches equals.
     */
    public final int hashCode() {
        return (((CommonUtils.hashBoolean(this.allItemsDequeued) * 31)
                + this.jobFinishedCalled.hashCode()) * 31) + this.pendingAsyncTaskCount.hashCode();
    }

    public final String toString() {
        return "JobRunState(allItemsDequeued=" + this.allItemsDequeued
                + ", jobFinishedCalled=" + this.jobFinishedCalled
                + ", pendingAsyncTaskCount=" + this.pendingAsyncTaskCount + ")";
    }
}
