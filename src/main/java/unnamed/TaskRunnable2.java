/*
 * Packs many unrelated deferred actions into one Runnable. The constructor stores a target object
 * and an int kind, and run switches on kind, casts the target and acts on it. Each case casts
 * without checking, so the kind must match the target's runtime type or a ClassCastException
 * follows. Kinds 2 to 19 have their own cases; every other value, 0 and 1 included, falls to the
 * default branch, which needs an etq target. The typed constructors reject a null argument, while
 * the Object overload checks nothing.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.android.deskclock.worldclock.CitySelectionActivity;
import com.google.android.enterprise.connectedapps.internal.CrossProfileBundleCallSender;
import com.google.android.material.appbar.AppBarLayout;

import java.util.Objects;

import java.util.Set;
import java.util.concurrent.ConcurrentLinkedDeque;

public final class TaskRunnable2 implements Runnable
{
    private final int kind;
    final Object target;
    
    /**
     * Accepts any target with no null check, so the caller alone must pair it with a kind whose
     * case matches the target's type.
     */
    public TaskRunnable2(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    public TaskRunnable2(final ViewBridge viewBridge, final int kind) {
        this.kind = kind;
        Objects.requireNonNull(viewBridge);
        this.target = viewBridge;
    }
    
    public TaskRunnable2(final CitySelectionActivity citySelectionActivity, final int kind) {
        this.kind = kind;
        Objects.requireNonNull(citySelectionActivity);
        this.target = citySelectionActivity;
    }
    
    public TaskRunnable2(final etq connection, final int kind) {
        this.kind = kind;
        Objects.requireNonNull(connection);
        this.target = connection;
    }
    
    public TaskRunnable2(final WorldClockFragment worldClockFragment, final int kind, final byte[] marker) {
        this.kind = kind;
        Objects.requireNonNull(worldClockFragment);
        this.target = worldClockFragment;
    }
    
    public TaskRunnable2(final RefreshController refreshController, final int kind) {
        this.kind = kind;
        Objects.requireNonNull(refreshController);
        this.target = refreshController;
    }
    
    /**
     * Checks the factory but stores the Runnable as the target; kind 8 is the case that runs such
     * a Runnable.
     */
    public TaskRunnable2(final BackgroundThreadFactory factory, final Runnable target, final int kind) {
        this.kind = kind;
        this.target = target;
        Objects.requireNonNull(factory);
    }
    
    public TaskRunnable2(final TaskQueueWorker worker, final int kind) {
        this.kind = kind;
        Objects.requireNonNull(worker);
        this.target = worker;
    }
    
    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                ((etq)this.target).f.b(new epz(1, 4, null, null, null));
                return;
            }
            case 19: {
                // The ViewBridge's instance must be an est. The message is the erg client's class
                // name followed by the signed-out text.
                final erg client = ((est)((ViewBridge)this.target).instance).b;
                client.n(String.valueOf(client.getClass().getName()).concat(" disconnecting because it was signed out."));
                return;
            }
            case 18: {
                final epi task = (epi)this.target;
                // getAndSet(true) returns the previous value, so only the first run proceeds; any
                // later run on the same epi breaks out and does nothing.
                if (task.instance.getAndSet(true)) {
                    break;
                }
                final String d = task.d;
                epf.a(d, 1030);
                task.e.a(task.c, d);
                return;
            }
            case 17: {
                final Set instanceSet = ekj.instance;
                ((ekj)this.target).e();
                return;
            }
            // Calls m when n() is true and o is not 2, or when n() is false and o is not 1. For
            // example, n() true with o equal to 2 passes neither test and reaches break, so
            // nothing happens.
            case 16: {
                final Set instanceSet = ekj.instance;
                final ekj sender = (ekj)this.target;
                if (sender.n() && sender.o != 2) {
                    sender.m();
                    return;
                }
                if (!sender.n() && sender.o != 1) {
                    sender.m();
                    return;
                }
                break;
            }
            // Passes a fixed reason with true as the last argument. Case 13 does the same with its
            // own reason, while case 11 passes false.
            case 15: {
                ((ekg)this.target).a.f("onBindingDied", null, true);
                return;
            }
            case 14: {
                final ekj sender = ((ekg)this.target).a;
                sender.l();
                sender.j(new ekw("Lost connection to other profile"));
                sender.m();
                sender.d();
                sender.c();
                sender.b();
                return;
            }
            case 13: {
                ((ekg)this.target).a.f("onNullBinding", null, true);
                return;
            }
            case 12: {
                // Drains the ekj's deque from the front until it is empty, sending each call
                // through a CrossProfileBundleCallSender that uses the binder from g. The deque is
                // a ConcurrentLinkedDeque, so other threads may add calls while this runs.
                Log.i("CrossProfileSender", "drainAsyncQueue");
                while (true) {
                    final ConcurrentLinkedDeque m = ((ekj)this.target).m;
                    final eki call = (eki)m.pollFirst();
                    if (call == null) {
                        return;
                    }
                    final eki pendingCall = call;
                    final ekm callback = new ekm((ekj)this.target, pendingCall);
                    try {
                        // With a null binder the call cannot be sent. It is appended back at the
                        // tail, behind any calls still queued, and draining stops until the next
                        // run.
                        final ekq binder = (ekq)((ekj)this.target).g.get();
                        if (binder == null) {
                            Log.w("CrossProfileSender", "OngoingCrossProfileCall: not bound anymore, adding back to queue");
                            m.add(call);
                            return;
                        }
                        final Bundle bundleCall = new CrossProfileBundleCallSender(binder, pendingCall.a, callback).makeBundleCall(pendingCall.b);
                        // A response without a "throwable" key counts as done, and the loop moves
                        // on to the next call.
                        if (!bundleCall.containsKey("throwable")) {
                            continue;
                        }
                        // The error is rebuilt from the bundle and h receives callback.a. The
                        // thrown ekv is not caught by the ekw handler, so it propagates out of run
                        // and leaves any remaining calls queued.
                        final RuntimeException error = (RuntimeException)ejf.h(bundleCall);
                        ((ekj)this.target).h(callback.a);
                        throw new ekv(error);
                    }
                    catch (final ekw ex) {
                        // An ekw from the send puts the call back at the tail and ends this drain,
                        // just as a null binder does.
                        Log.w("CrossProfileSender", "OngoingCrossProfileCall: UnavailableProfileException, adding back to queue");
                        m.add(call);
                        return;
                    }
                }
            }
            case 11: {
                ((ekj)this.target).f("Timed out while waiting for onServiceConnected", null, false);
                return;
            }
            case 10: {
                ((qm)this.target).close();
                return;
            }
            case 9: {
                // Rereads stopped on every pass and hands each task taken from the queue to
                // process on this same thread.
                while (true) {
                    final boolean stopped = ((TaskQueueWorker)this.target).stopped;
                    if (stopped) {
                        return;
                    }
                    try {
                        final QueuedTask queuedTask = (QueuedTask)((TaskQueueWorker)this.target).queue.remove();
                        ((TaskQueueWorker)this.target).process(queuedTask);
                        final TaskCallback taskCallback = ((TaskQueueWorker)this.target).callback;
                    }
                    catch (final InterruptedException ex) {
                        // Restores the interrupt flag so code further up this thread still sees
                        // it, then exits the worker loop.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
            case 8: {
                // Priority 10 is THREAD_PRIORITY_BACKGROUND. It applies to the calling thread and
                // stays in effect after the wrapped Runnable returns.
                android.os.Process.setThreadPriority(10);
                ((Runnable)this.target).run();
                return;
            }
            case 7: {
                final RefreshController controller = (RefreshController)this.target;
                // The same target is passed as the listener, so it must be both a
                // RefreshController and a RefreshListener.
                controller.dispatcher.dispatch((RefreshListener)this.target);
                return;
            }
            case 6: {
                final AppBarLayout appBarLayout = (AppBarLayout)this.target;
                appBarLayout.j(false, true, true);
                return;
            }
            case 5: {
                ((WorldClockFragment)this.target).adapter.notifyDataSetChanged();
                return;
            }
            case 4: {
                // When the last item's viewType is 7, stretches that item to fill the space left
                // below the item before it. Nothing happens unless the list, a non-empty adapter,
                // the layout manager and the item's view all exist.
                final WorldClockFragment worldClockFragment = (WorldClockFragment)this.target;
                if (worldClockFragment.recyclerView != null) {
                    final AlarmAdapter adapter = worldClockFragment.adapter;
                    if (adapter != null && adapter.getItemCount() != 0 && worldClockFragment.layoutManager != null) {
                        final int count = worldClockFragment.adapter.getItemCount();
                        final int n = count - 1;
                        if (((WorldClockListItem)worldClockFragment.adapter.items.get(n)).viewType == 7) {
                            final View viewByPosition = worldClockFragment.layoutManager.findViewByPosition(n);
                            if (viewByPosition != null) {
                                int bottom;
                                if (n == 0) {
                                    bottom = 0;
                                }
                                else {
                                    final View viewByPosition2 = worldClockFragment.layoutManager.findViewByPosition(count - 2);
                                    // If the previous item is off screen, its bottom is unknown,
                                    // so the last item reverts to wrap content (-2). Params that
                                    // are absent, or already at -2, are left alone.
                                    if (viewByPosition2 == null) {
                                        final ViewGroup.LayoutParams layoutParams = viewByPosition.getLayoutParams();
                                        if (layoutParams == null) {
                                            break;
                                        }
                                        final int height = layoutParams.height;
                                        if (height == -2) {
                                            break;
                                        }
                                        layoutParams.height = -2;
                                        viewByPosition.setLayoutParams(layoutParams);
                                        return;
                                    }
                                    else {
                                        bottom = viewByPosition2.getBottom();
                                    }
                                }
                                // The available height excludes the list's vertical padding. The
                                // item is measured at the exact inner width with an unspecified
                                // height, which gives its natural height.
                                final int availableHeight = worldClockFragment.recyclerView.getHeight() - worldClockFragment.recyclerView.getPaddingTop() - worldClockFragment.recyclerView.getPaddingBottom();
                                viewByPosition.measure(View.MeasureSpec.makeMeasureSpec(worldClockFragment.recyclerView.getWidth() - worldClockFragment.recyclerView.getPaddingLeft() - worldClockFragment.recyclerView.getPaddingRight(), 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
                                final int measuredHeight = viewByPosition.getMeasuredHeight();
                                ViewGroup.LayoutParams layoutParams = viewByPosition.getLayoutParams();
                                if (layoutParams == null) {
                                    layoutParams = new lz(-1, -2);
                                }
                                int height2 = -2;
                                // Example: height 1000 with 20 padding top and bottom leaves 960.
                                // A previous bottom of 600 leaves 360, so an item measuring 200 is
                                // stretched to 360, while one measuring 400 stays at wrap content.
                                final int remainingHeight = availableHeight - bottom;
                                if (remainingHeight > measuredHeight) {
                                    height2 = remainingHeight;
                                }
                                // Params are set only on a real change, because setLayoutParams
                                // requests a new layout.
                                if (layoutParams.height != height2) {
                                    layoutParams.height = height2;
                                    viewByPosition.setLayoutParams(layoutParams);
                                    return;
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 3: {
                ((CitySelectionActivity)this.target).cityItemAdapter.g();
                return;
            }
            case 2: {
                // With d above 0, any pending post of j is removed before reposting, so runs close
                // together restart the wait and j fires once. For example, with d at 300 and runs
                // at 0 and 100 ms, j fires once at 400 ms. A d of 0 or less runs j at once on this
                // thread.
                final igb delayedView = (igb)this.target;
                final int delay = delayedView.d;
                if (delay > 0) {
                    final Runnable runnable = delayedView.j;
                    delayedView.removeCallbacks(runnable);
                    delayedView.postDelayed(runnable, (long)delay);
                    return;
                }
                delayedView.j.run();
                return;
            }
        }
    }
}
