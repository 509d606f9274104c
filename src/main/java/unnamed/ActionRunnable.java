/*
 * Runs one deferred step against a target. Codes 0, 2, 3 and 4 report a ringtone playback outcome
 * through MusicModelDelegate.updatePlaybackState. Any other code runs or finishes a RequestTask
 * under two locks. AsyncPlayRunnable posts code 0 and code 2 instances on the model's handler, so
 * those reports run on whatever thread that handler serves. Each constructor stores the three
 * values and null-checks only the target; the trailing array argument only selects an overload and
 * is not kept.
 */
package unnamed;

import com.android.deskclock.R;

import android.net.Uri;

import java.util.Objects;

import java.util.List;

/**
 * Defers one action on a target. The action code fixes the target and payload types: 0 and 2 need
 * a PlayMusicRequest, 3 and 4 a PlaybackRequest2, and any
 * other code a RequestHolder with a RequestTask. A wrong pair fails with ClassCastException in
 * run().
 */
public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run(). Code 5 delivers a stored result, and every code other than 0,
     * 2, 3, 4 and 5 executes the task.
     */
    private final int action;
    final Object target;
    /**
     * Never checked at construction. Only the cast in run() enforces the type that the action code
     * demands.
     */
    private final Object payload;

    public ActionRunnable(SystemProvider systemProvider, PlayMusicRequest playMusicRequest, int action) {
        this.action = action;
        Objects.requireNonNull(systemProvider);
        this.target = systemProvider;
        this.payload = playMusicRequest;
    }

    public ActionRunnable(RequestHolder requestHolder, RequestTask requestTask, int action) {
        this.action = action;
        Objects.requireNonNull(requestHolder);
        this.target = requestHolder;
        this.payload = requestTask;
    }

    public ActionRunnable(SystemProvider systemProvider, PlaybackRequest2 playbackRequest2, int action) {
        this.action = action;
        Objects.requireNonNull(systemProvider);
        this.target = systemProvider;
        this.payload = playbackRequest2;
    }

    public ActionRunnable(SystemProvider systemProvider, PlayMusicRequest playMusicRequest, int action, byte[] tag) {
        this.action = action;
        Objects.requireNonNull(systemProvider);
        this.target = systemProvider;
        this.payload = playMusicRequest;
    }

    public ActionRunnable(SystemProvider systemProvider, PlaybackRequest2 playbackRequest2, int action, byte[] tag) {
        this.action = action;
        Objects.requireNonNull(systemProvider);
        this.target = systemProvider;
        this.payload = playbackRequest2;
    }

    public ActionRunnable(RequestHolder requestHolder, RequestTask requestTask, int action, byte[] tag) {
        this.action = action;
        Objects.requireNonNull(requestHolder);
        this.target = requestHolder;
        this.payload = requestTask;
    }

    @Override
    public final void run() {
        Object target = this.target;
        // The stored target must also be a MusicModelDelegate, or the cast throws. Cases 0 and 3
        // report "not playing" with the ringtone_failure_message text and 27 as the last argument.
        // Cases 2 and 4 report "playing" with no message and 0. Case 2 differs from case 4 only in
        // its sixth argument, true instead of false.
        switch (this.action) {
            case 0:
                ((MusicModelDelegate) target).updatePlaybackState(false, ((PlayMusicRequest) this.payload).uri, ImageId.EMPTY, null, null, false, false, ((SystemProvider) target).context.getString(R.string.ringtone_failure_message), 27);
                return;
            case 2:
                ((MusicModelDelegate) target).updatePlaybackState(true, ((PlayMusicRequest) this.payload).uri, ImageId.EMPTY, null, null, true, false, null, 0);
                return;
            case 3:
                ((MusicModelDelegate) target).updatePlaybackState(false, ((PlaybackRequest2) this.payload).uri, ImageId.EMPTY, null, null, false, false, ((SystemProvider) target).context.getString(R.string.ringtone_failure_message), 27);
                return;
            case 4:
                ((MusicModelDelegate) target).updatePlaybackState(true, ((PlaybackRequest2) this.payload).uri, ImageId.EMPTY, null, null, false, false, null, 0);
                return;
            default:
                Object payload = this.payload;
                if (this.action != 5) {
                    // Locks are taken as the task's lock first, then the holder's monitor. Code 5
                    // below uses the same order, so the two paths cannot hold them crosswise.
                    synchronized (((RequestTask) payload).getLock()) {
                        synchronized (target) {
                            // A task no longer in the holder's registry is skipped, but release()
                            // still runs for it.
                            if (((RequestHolder) target).registry.contains((RequestTask) payload)) {
                                ((RequestHolder) target).connection.connect();
                                try {
                                    ((RequestTask) payload).execute(((RequestHolder) target).connection, ((RequestHolder) target).options);
                                } catch (Throwable e) {
                                    // Any throwable from execute() is wrapped in TaskException.
                                    // The throw leaves the synchronized blocks directly, so
                                    // complete() and release() are both skipped on that path.
                                    throw new TaskException(e);
                                }
                                ((RequestHolder) this.target).complete((RequestTask) this.payload);
                            }
                            ((RequestHolder) this.target).release();
                        }
                    }
                    return;
                }
                // Code 5 runs nothing. The payload must also be a TaskCallback, and it receives
                // the holder's stored result under the same two locks.
                synchronized (((RequestTask) payload).getLock()) {
                    synchronized (target) {
                        if (((RequestHolder) target).registry.contains((RequestTask) payload)) {
                            try {
                                RequestResult result = ((RequestHolder) target).result;
                                ((TaskCallback) payload).onResult(result);
                            } catch (Throwable e2) {
                                // As in the execute path, a throwing callback propagates as
                                // TaskException and release() is skipped.
                                throw new TaskException(e2);
                            }
                        }
                        ((RequestHolder) target).release();
                    }
                }
                return;
        }
    }
}
