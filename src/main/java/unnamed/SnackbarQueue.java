/*
 * Queues snackbars on the anchor view held in view and shows them only while sleep mode is on.
 * enqueue either shows a config at once or posts a delayed show and keeps the holder in queue
 * until it runs. show finds a host layout by walking up from the anchor and builds the content
 * from the config. It records the holder as current through a weak reference and passes the
 * duration to drm.a(). onResult, reached through the app's event bus, drops pending and current
 * type-1 entries, then enqueues a new type-1 entry for a non-null SilenceReason.
 */
package unnamed;

import com.android.deskclock.R;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.SnackbarContentLayout;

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
     * Weak, so the current holder can be collected once it has left queue; every read handles a
     * null referent.
     */
    private WeakReference<SnackbarHolder> currentHolder;

    public SnackbarQueue(Context context) {
        this.context = context;
        final ClockFacade clock = ClockFacade.INSTANCE;
        Analytics.ensureReady();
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
            holder.snackbar.b();
            currentHolder = null;
        }
        ClockRegistry.INSTANCE.emitBedtimeSetup(null);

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
            if (currentHolder == null || !currentHolder.snackbar.c()
                    || !config.isIndefinite() || currentHolder.config.isIndefinite()) {
                final CharSequence text = config.text;
                int duration = config.durationMillis;
                int backgroundColor = config.backgroundColor;
                int textColor = config.textColor;
                int actionTextRes = config.actionTextRes;
                final View.OnClickListener clickListener = config.action;
                final String label = config.label;

                // Walk up from the anchor view to a CoordinatorLayout or the content frame.
                View candidate = view;
                final int[] styleAttrs = drj.p;
                ViewGroup parentGroup = null;
                // The loop stops at the first CoordinatorLayout or at the content FrameLayout. Any
                // other FrameLayout on the way is kept as a fallback, and each later one replaces
                // it, so the outermost is used. With neither kind above the anchor, the call
                // throws.
                do {
                    if (candidate instanceof CoordinatorLayout) {
                        parentGroup = (ViewGroup) candidate;
                        break;
                    }
                    if (candidate instanceof FrameLayout) {
                        if (candidate.getId() == android.R.id.content) {
                            parentGroup = (ViewGroup) candidate;
                            break;
                        }
                        parentGroup = (ViewGroup) candidate;
                    }
                    if (candidate != null) {
                        final ViewParent parent = candidate.getParent();
                        if (parent instanceof View) {
                            candidate = (View) parent;
                        } else {
                            candidate = null;
                        }
                    }
                } while (candidate != null);
                if (parentGroup == null) {
                    throw new IllegalArgumentException(
                            "No suitable parent found from the given view. Please provide a valid view.");
                }

                final LayoutInflater inflater = LayoutInflater.from(parentGroup.getContext());
                final TypedArray array = parentGroup.getContext().obtainStyledAttributes(styleAttrs);
                // A missing attribute reads as -1. If either one is missing, the design layout is
                // used instead of the abc one.
                int defStyles1 = array.getResourceId(0, -1);
                int defStyle2 = array.getResourceId(1, -1);
                array.recycle();
                final int layout = defStyles1 == -1 || defStyle2 == -1
                        ? R.layout.design_layout_snackbar_include
                        : R.layout.abc_design_layout_snackbar_include;
                final SnackbarContentLayout content = (SnackbarContentLayout) inflater
                        .inflate(layout, parentGroup, false);

                final drj snackbar = new drj(parentGroup, content, content);
                ((SnackbarContentLayout) snackbar.e.getChildAt(0)).a.setText(text);
                snackbar.f = duration;
                if (textColor != 0) {
                    ((SnackbarContentLayout) snackbar.e.getChildAt(0)).b
                            .setTextColor(textColor);
                }
                if (backgroundColor != 0) {
                    final ColorStateList colorStateList = ColorStateList.valueOf(backgroundColor);
                    snackbar.e.setBackgroundTintList(colorStateList);
                }
                // The action is only set up when both a text resource and a listener exist. An
                // empty resolved text hides the action view and clears o.
                if (actionTextRes != 0 && clickListener != null) {
                    CharSequence actionText = snackbar.d.getText(actionTextRes);
                    final TextView actionView = ((SnackbarContentLayout) snackbar.e.getChildAt(0))
                            .b;
                    if (TextUtils.isEmpty(actionText)) {
                        actionView.setVisibility(View.GONE);
                        actionView.setOnClickListener(null);
                        snackbar.o = false;
                    } else {
                        snackbar.o = true;
                        actionView.setVisibility(View.VISIBLE);
                        actionView.setText(actionText);
                        actionView.setOnClickListener(new ActionClickListener(snackbar, clickListener));
                    }
                }
                snackbar.g = true;
                final adi layoutParams = (adi) snackbar.e.getLayoutParams();
                final int anchorId = view.getId();
                layoutParams.l = null;
                layoutParams.k = null;
                layoutParams.f = anchorId;
                layoutParams.d = 48;
                layoutParams.c = 48;

                // The holder leaves queue here, so from now on the weak reference in currentHolder
                // is the only reference this class keeps to it.
                holder.snackbar = snackbar;
                this.currentHolder = new WeakReference<>(holder);
                queue.remove(holder);
                final drm manager = drm.a();
                duration = snackbar.f;
                // On Android Q and later, the stored duration is replaced by
                // getRecommendedTimeoutMillis with flags 3, plus 4 when o is set. Before Q, o
                // together with touch exploration gives -2.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    final int actionFlags = snackbar.o ? 4 : 0;
                    duration = snackbar.n
                            .getRecommendedTimeoutMillis(duration, actionFlags | 3);
                } else if (snackbar.o && snackbar.n.isTouchExplorationEnabled()) {
                    duration = -2;
                }
                final SnackbarCallback snackbarCallback = snackbar.m;
                // Under the lock on manager.a, the duration is written to whichever of manager.c
                // or manager.d already matches the callback; otherwise a new ManagerRecord becomes
                // manager.d.
                synchronized (manager.a) {
                    if (manager.c(snackbarCallback)) {
                        manager.c.duration = duration;
                        manager.b.removeCallbacksAndMessages(manager.c);
                        manager.a(manager.c);
                    } else {
                        if (manager.d(snackbarCallback)) {
                            manager.d.duration = duration;
                        } else {
                            manager.d = new ManagerRecord(duration, snackbarCallback);
                        }
                        ManagerRecord currentRecord = manager.c;
                        if (currentRecord == null
                                || !manager.a(currentRecord, 4)) {
                            manager.c = null;
                            manager.b();
                        }
                    }
                }

                // Only configs with a label are logged, so entries built in onResult, which set
                // none, are announced but not logged.
                view.announceForAccessibility(text);
                if (label != null) {
                    AlarmUtils.logSnackbarEvent(LogEvent.SNACKBAR_SHOWN, label);
                }
            }
        }
    }
}
