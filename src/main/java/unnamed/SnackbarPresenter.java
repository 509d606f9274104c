/*
 * Queues and shows snackbars above an anchor view, and reacts to channel results through the
 * controller's channel model. enqueue either shows a config at once or posts a delayed show,
 * tracking the record in pendingRecords until it appears. show builds the snackbar, publishes it
 * as the current record and hands it to SnackbarQueue. onResult clears indefinite snackbars,
 * pending or shown, before queueing a message for the new result.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.SnackbarContentLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SnackbarPresenter implements ChannelCallback {
    private final Context context;
    /**
     * Delayed records still waiting on the anchor view's message queue. show() removes each one
     * once it appears, and onResult cancels the indefinite ones.
     */
    private final List<SnackbarHolder> pendingRecords = new ArrayList<>(3);
    /**
     * Weak, so a dismissed record can be collected; readers must handle get() returning null.
     */
    private WeakReference<SnackbarHolder> currentRecord;
    public View anchorView;

    public SnackbarPresenter(Context appContext) {
        // Registration touches the callback list only after assertMainThread confirms the main
        // thread.
        this.context = ContextUtils.wrap(appContext);
        final AppController controller = AppController.INSTANCE;
        ClockUtils.assertMainThread();
        controller.components.channelModel.callbacks.add(this);
    }

    final void enqueue(final SnackbarConfig config) {
        if (this.anchorView == null) {
            return;
        }

        final AppController controller = AppController.INSTANCE;
        if (!controller.canShowSnackbar()) {
            return;
        }

        final long durationMs = config.delayMillis;
        final SnackbarHolder record = new SnackbarHolder(config);
        // A delay of 0 shows the snackbar at once. Otherwise the Runnable is kept on the record so
        // that removeCallbacks can cancel it later.
        if (durationMs == 0) {
            show(record);
        } else {
            record.pendingShow = () -> show(record);
            this.pendingRecords.add(record);
            this.anchorView.postDelayed(record.pendingShow, durationMs);
        }
    }

    @Override
    public final void onResult(final ChannelResult result) {
        if (this.anchorView != null) {
            // Remove all pending persistent records from the queue.
            final Iterator<SnackbarHolder> i = this.pendingRecords.iterator();
            while (i.hasNext()) {
                final SnackbarHolder record = i.next();
                final SnackbarConfig config = record.config;
                // Only indefinite records are cancelled; transient pending snackbars still appear
                // after their delay.
                if (config.isIndefinite()) {
                    this.anchorView.removeCallbacks(record.pendingShow);
                    i.remove();
                }
            }
        }

        // Dismiss the current persistent snackbar.
        final WeakReference<SnackbarHolder> currentWeakRef = this.currentRecord;
        final SnackbarHolder currentRecord = currentWeakRef == null ? null : currentWeakRef.get();
        if (currentRecord != null) {
            if (currentRecord.config.isIndefinite()) {
                currentRecord.snackbar.dismiss();
                this.currentRecord = null;
            }
        }

        // The status is cleared even when result is null, so a null result only clears.
        ClockRegistry.INSTANCE.setStatus(null);

        if (result != null) {
            // Show a snackbar for the result, with its action only when it is available.
            final Context context = this.context;
            // The action is offered only when the message id is non-zero and its condition reports
            // availability. Otherwise an id of 0 and a null listener leave the snackbar without an
            // action.
            final boolean offerAction = result.messageResId != 0 && result.actionCondition.isAvailable(context);
            final int actionResId = offerAction ? result.actionResId : 0;
            final View.OnClickListener actionListener = offerAction ? result.actionListener : null;
            final String text = this.context.getString(result.messageResId);
            final SnackbarConfig config = new SnackbarConfig(text);
            config.type = 1;
            config.setDurationSeconds(0);
            config.setAction(actionResId, actionListener);
            config.useDefaultDelay();
            enqueue(config);
            return;
        }
    }

    public final void show(final SnackbarHolder record) {
        // Rechecked because a delayed show may run after the anchor was cleared or snackbars were
        // disallowed.
        if (this.anchorView == null) {
            return;
        }

        final AppController controller = AppController.INSTANCE;
        if (!controller.canShowSnackbar()) {
            return;
        }

        final SnackbarConfig config = record.config;

        final WeakReference<SnackbarHolder> currentWeakRef = this.currentRecord;
        final SnackbarHolder currentRecord = currentWeakRef == null ? null : currentWeakRef.get();
        if (currentRecord != null) {
            if (currentRecord.snackbar.isShown() && config.isIndefinite() && !currentRecord.config.isIndefinite()) {
                return;  // a shown transient snackbar is not replaced by a persistent one.
            }
        }

        final CharSequence text = config.text;
        final int duration = config.durationMillis;
        final int backgroundColor = config.backgroundColor;
        final int textColor = config.textColor;
        final int actionResId = config.actionTextRes;
        final View.OnClickListener actionListener = config.action;
        final String analyticsLabel = config.label;

        final Snackbar snackbar = Snackbar.make(this.anchorView, text, duration);

        // A zero color means unset, so the theme attribute is resolved instead, falling back to a
        // black background or white text.
        if (backgroundColor != 0) {
            snackbar.setBackgroundTint(backgroundColor);
        } else {
            snackbar.setBackgroundTint(ThemeAttrs.resolveColor(this.context, 2130968839, Color.BLACK));
        }

        if (textColor != 0) {
            snackbar.setTextColor(textColor);
        } else {
            snackbar.setTextColor(ThemeAttrs.resolveColor(this.context, 2130968873, Color.WHITE));
        }

        // The listener is wrapped in SingleUseClickListener. Empty action text hides the button
        // and clears hasAction, which later changes the timeout.
        if (actionResId != 0 && actionListener != null) {
            final SingleUseClickListener delegateListener = new SingleUseClickListener(actionListener);
            final CharSequence actionText = snackbar.context.getText(actionResId);

            final View content = snackbar.view.getChildAt(0);
            final TextView actionButton = ((SnackbarContentLayout) content).actionView;
            if (!TextUtils.isEmpty(actionText)) {
                snackbar.hasAction = true;
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(actionText);
                actionButton.setOnClickListener(new ActionClickListener(snackbar, delegateListener));
            } else {
                actionButton.setVisibility(View.GONE);
                actionButton.setOnClickListener(null);
                snackbar.hasAction = false;
            }
        }

        snackbar.anchorEnabled = true;

        // Anchor the snackbar above the anchor view.
        final View snackbarView = snackbar.view;
        final AnchorLayoutParams lp = (AnchorLayoutParams) snackbarView.getLayoutParams();
        final int anchorViewId = this.anchorView.getId();
        // Clearing the direct anchor references and setting only the id ties the snackbar's top to
        // the anchor view.
        lp.anchorDirectChild = null;
        lp.anchorView = null;
        lp.anchorId = anchorViewId;
        lp.anchorGravity = Gravity.TOP;
        lp.gravity = Gravity.TOP;
        // Set before currentRecord is published, because onResult and show() read snackbar from
        // the current record.
        record.snackbar = snackbar;

        this.currentRecord = new WeakReference<>(record);
        // Removes the record if it was delayed; an immediate show never added it, so then this
        // does nothing.
        this.pendingRecords.remove(record);

        final SnackbarQueue manager = SnackbarQueue.getInstance();
        synchronized (manager.lock) {
            int currentDuration = snackbar.duration;
            // On API 29 and above, the accessibility manager may lengthen the timeout; flags 3 and
            // 4 are the icon, text and controls content bits, and 4 is added only when there is an
            // action. Earlier versions make an action snackbar indefinite (-2) while touch
            // exploration is on.
            if (Build.VERSION.SDK_INT >= 29) {
                int flags = 3;
                if (true == snackbar.hasAction) {
                    flags |= 4;
                }
                currentDuration = snackbar.accessibilityManager.getRecommendedTimeoutMillis(currentDuration, flags);
            } else if (snackbar.hasAction && snackbar.accessibilityManager.isTouchExplorationEnabled()) {
                currentDuration = -2;  // indefinite
            }

            // If this snackbar is already current, only its duration and timeout are renewed.
            // Otherwise it becomes the next entry. It is shown immediately when there is no
            // current snackbar or the current one cannot be cancelled.
            if (manager.isCurrentSnackbar(snackbar.managerCallback)) {
                SnackbarEntry current = manager.currentSnackbar;
                current.duration = currentDuration;
                manager.handler.removeCallbacksAndMessages(current);
                manager.scheduleTimeoutLocked(manager.currentSnackbar);
            } else {
                if (manager.isNextSnackbar(snackbar.managerCallback)) {
                    manager.nextSnackbar.duration = currentDuration;
                } else {
                    manager.nextSnackbar = new SnackbarEntry(currentDuration, snackbar.managerCallback);
                }

                if (manager.currentSnackbar == null || !manager.cancelSnackbarLocked(manager.currentSnackbar, 4)) {
                    manager.currentSnackbar = null;
                    manager.showNextSnackbarLocked();
                }
            }
        }

        this.anchorView.announceForAccessibility(text);

        // Logged only for configs that carry a label.
        if (analyticsLabel != null) {
            Analytics.logEvent(AnalyticsEvent.SNACKBAR_SHOWN, analyticsLabel);
        }
    }
}
