/*
 * Queues snackbars on the anchor view held in view and shows them only while sleep mode is on.
 * enqueue either shows a config at once or posts a delayed show and keeps the holder in queue
 * until it runs. show builds a Material Snackbar on the anchor from the config and records the
 * holder as current through a weak reference; the snackbar manager times it. onResult, reached through the app's event bus, drops pending and current
 * type-1 entries, then enqueues a new type-1 entry for a non-null SilenceReason.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;


import com.google.android.material.snackbar.Snackbar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SnackbarQueue implements ResultCallback {
    /**
     * Must be set before anything can show. While it is null, enqueue and show do nothing and
     * onResult skips the queue cleanup.
     */
    public View view;

    private final Context context;
    /**
     * Holds entries whose show is still posted on the view; show removes each one when it runs.
     */
    private final List<SnackbarHolder> queue = new ArrayList<>(3);
    /**
     * Weak, but shownHolder keeps the current holder reachable after it has left queue; every
     * read handles a null referent.
     */
    private WeakReference<SnackbarHolder> currentHolder;
    /**
     * Strong reference to the holder last recorded in currentHolder.
     */
    private SnackbarHolder shownHolder;

    public SnackbarQueue(Context context) {
        this.context = context;
        final ClockFacade clock = ClockFacade.INSTANCE;
        ThreadUtils.assertMainThread();
        final SilenceMonitor localEventBus = clock.app.silenceMonitor;
        localEventBus.listeners.add(this);
    }

    @Override
    public final void onResult(SilenceReason result) {
        if (view != null) {
            // Removing the posted runnable as well as the list entry keeps a cancelled type-1
            // entry from showing later.
            final Iterator<SnackbarHolder> iterator = queue.iterator();
            while (iterator.hasNext()) {
                SnackbarHolder holder = iterator.next();
                if (holder.config.isIndefinite()) {
                    view.removeCallbacks(holder.pendingShow);
                    iterator.remove();
                }
            }
        }

        SnackbarHolder holder = null;
        final WeakReference<SnackbarHolder> ref = currentHolder;
        if (ref != null) {
            holder = ref.get();
        }
        // A current type-1 entry has b() called on its object and is forgotten, so the check in
        // show no longer finds it.
        if (holder != null && holder.config.isIndefinite()) {
            holder.snackbar.dismiss();
            currentHolder = null;
            shownHolder = null;
        }
        // The undo of a deleted alarm goes with the snackbar that offered it.
        ClockRegistry.INSTANCE.setDeletedAlarm((Alarm) null);

        if (result != null) {
            // The action is kept only when titleRes is nonzero and the checker reports
            // availability. Otherwise res 0 and a null listener make show skip the action.
            // Duration 0 with the 1000 ms default delay means this entry is posted, not shown
            // inline.
            final boolean hasAction = result.titleRes != 0 && result.checker.isAvailable(context);
            final int actionTextRes = hasAction ? result.actionRes : 0;
            final View.OnClickListener listener = hasAction ? result.action : null;
            String text = context.getString(result.titleRes);
            final SnackbarConfig config = new SnackbarConfig(text);
            config.type = 1;
            config.setDurationSeconds(0);
            config.setAction(actionTextRes, listener);
            config.useDefaultDelay();
            enqueue(config);
        }
    }

    final void enqueue(SnackbarConfig config) {
        // Configs that arrive without a view or outside sleep mode are dropped, not held. A delay
        // of 0 shows the entry inline, and it never enters queue.
        if (view != null && ClockFacade.INSTANCE.isSleepModeOn()) {
            final long delay = config.delayMillis;
            final SnackbarHolder holder = new SnackbarHolder(config);
            if (delay == 0L) {
                show(holder);
                return;
            }

            // The same runnable instance is stored and posted, so onResult can cancel it with
            // removeCallbacks.
            holder.pendingShow = () -> show(holder);
            queue.add(holder);
            view.postDelayed(holder.pendingShow, delay);
        }
    }

    public final void show(SnackbarHolder holder) {
        if (view != null && ClockFacade.INSTANCE.isSleepModeOn()) {
            final SnackbarConfig config = holder.config;

            SnackbarHolder currentHolder = null;
            final WeakReference<SnackbarHolder> ref = this.currentHolder;
            if (ref != null) {
                currentHolder = ref.get();
            }
            // A type-1 entry is skipped only when a non-type-1 current entry exists whose c()
            // returns true; every other combination shows. For example, a promo config of type 2
            // always passes, because !config.isIndefinite() is true.
            if (currentHolder == null || !currentHolder.snackbar.isShown()
                    || !config.isIndefinite() || currentHolder.config.isIndefinite()) {
                final CharSequence text = config.text;
                int duration = config.durationMillis;
                int backgroundColor = config.backgroundColor;
                int textColor = config.textColor;
                int actionTextRes = config.actionTextRes;
                final View.OnClickListener clickListener = config.action;
                final String label = config.label;

                // Snackbar.make walks up from the anchor view to the first CoordinatorLayout or to
                // the content frame (the outermost other FrameLayout as a fallback; with neither
                // it throws) and inflates the snackbar there.
                final Snackbar snackbar = Snackbar.make(view, text, duration);
                if (textColor != 0) {
                    snackbar.setTextColor(textColor);
                }
                if (backgroundColor != 0) {
                    snackbar.setBackgroundTint(backgroundColor);
                }
                // The action is only set up when both a text resource and a listener exist. An
                // empty resolved text leaves the action hidden. A tap runs the listener and
                // dismisses the snackbar.
                if (actionTextRes != 0 && clickListener != null) {
                    CharSequence actionText = snackbar.getContext().getText(actionTextRes);
                    if (!TextUtils.isEmpty(actionText)) {
                        snackbar.setAction(actionText, clickListener);
                        if (config.actionColor != 0) {
                            snackbar.setActionTextColor(config.actionColor);
                        }
                    }
                }
                // Anchored above the view (its id, gravity top).
                snackbar.setAnchorView(view);

                // The holder leaves queue here, so from now on shownHolder keeps it reachable for
                // the weak reference in currentHolder.
                holder.snackbar = snackbar;
                this.currentHolder = new WeakReference<>(holder);
                shownHolder = holder;
                queue.remove(holder);
                // The snackbar manager times it: on Android Q and later with the accessibility
                // recommended timeout (longer with an action); before Q an action under touch
                // exploration makes it indefinite.
                snackbar.show();

                // Only configs with a label are logged, so entries built in onResult, which set
                // none, are announced but not logged.
                view.announceForAccessibility(text);
                if (label != null) {
                    AlarmUtils.logSnackbarEvent(UserAction.SNACKBAR_SHOWN, label);
                }
            }
        }
    }
}
