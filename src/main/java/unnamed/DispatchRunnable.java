/*
 * Packs one deferred action into a Runnable: run() switches on kind, casts target to the type that
 * kind expects and applies argument to it. Constructors only store the three values, and most
 * overloads reject a null target at construction rather than at run time. The kind passed in must
 * match the target's type, otherwise the cast in run() throws ClassCastException. Kinds 14 and
 * above, negative kinds and any value not listed fall to the default branch, which treats target
 * as a PagerHost.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.google.android.material.button.MaterialButton;

import java.util.Objects;

public final class DispatchRunnable implements Runnable {
    private final int kind;
    final int argument;
    /**
     * Held as Object because each kind needs a different type, and run() casts it per kind.
     */
    final Object target;

    public DispatchRunnable(IndexHandler target, int argument, int kind) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
        // A null target throws NullPointerException here instead of inside run().
        Objects.requireNonNull(target);
    }

    /**
     * Unlike most overloads, this one stores target without a null check, so a null target
     * surfaces only when run() dereferences it.
     */
    public DispatchRunnable(Object target, int argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    public DispatchRunnable(JobRequestBuilder target, int argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    public DispatchRunnable(LockHolder target, int argument, int kind) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
        Objects.requireNonNull(target);
    }

    public DispatchRunnable(PagerHost target, int argument, int kind) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
        Objects.requireNonNull(target);
    }

    /**
     * Argument comes first here, unlike the other overloads, and no null check is made.
     */
    public DispatchRunnable(int argument, DataModel target, int kind) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
    }

    public DispatchRunnable(PagerHost target, int argument, int kind, char[] buffer) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
        Objects.requireNonNull(target);
    }

    public DispatchRunnable(ProgressTask target, int argument, int kind) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
        Objects.requireNonNull(target);
    }

    public DispatchRunnable(PagerHost target, int argument, int kind, byte[] buffer) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
        Objects.requireNonNull(target);
    }

    public DispatchRunnable(ModeController target, int argument, int kind) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
        Objects.requireNonNull(target);
    }

    public DispatchRunnable(ScrollTarget target, int argument, int kind) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
        Objects.requireNonNull(target);
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Kind 0 reads the builder's instance and does nothing when it is null.
                Object listener = ((JobRequestBuilder) target).instance;
                if (listener != null) {
                    int position = this.argument;
                    ((IndexListener) listener).onIndex(position);
                    return;
                }
                return;
            case 1:
                Object callback = target;
                int value = this.argument;
                ((IndexListener) callback).onIndex(value);
                return;
            case 2:
                int timerId = this.argument;
                // The timer is looked up through DataModel.INSTANCE but enabled on target, and an
                // unknown id does nothing.
                Timer2 timer = DataModel.INSTANCE.getTimerById(timerId);
                if (timer != null) {
                    DataModel model = (DataModel) target;
                    ActionSource source = ActionSource.WEAR;
                    model.enableTimer(timer, source);
                    return;
                }
                return;
            case 3:
                Object handler = target;
                int index = this.argument;
                ((IndexHandler) handler).handleIndex(index);
                return;
            case 4:
                int widgetId = this.argument;
                Context context = (Context) target;
                // Kind 4 expects target to be an Activity, and argument is an app widget id.
                AppWidgetManager manager = AppWidgetManager.getInstance(context);
                AppWidgetProviderInfo info = manager.getAppWidgetInfo(widgetId);
                ComponentName provider = null;
                if (info != null) {
                    provider = info.provider;
                }
                // The update broadcast goes only to the widget's own provider, with a one-element
                // id array; an id with no provider info skips it.
                if (provider != null) {
                    Intent broadcastIntent = new Intent("android.appwidget.action.APPWIDGET_UPDATE").setComponent(provider).putExtra("appWidgetIds", new int[] { widgetId }).addFlags(268435456);
                    Intrinsics.checkNotNullExpressionValue(broadcastIntent, "addFlags(...)");
                    ((Activity) context).sendBroadcast(broadcastIntent);
                }
                // The result and finish happen whether or not the broadcast was sent, so the
                // widget id is returned to the caller either way.
                Intent result = new Intent().putExtra("appWidgetId", widgetId);
                Intrinsics.checkNotNullExpressionValue(result, "putExtra(...)");
                ((Activity) context).setResult(-1, result);
                ((Activity) context).finish();
                return;
            case 5:
                Object positionTarget = target;
                int current = this.argument;
                ((PositionTarget) positionTarget).setPosition(current + 1);
                return;
            case 6:
                Object button = target;
                int buttonValue = this.argument;
                ((MaterialButton) button).o(buttonValue);
                return;
            // Kinds 7, 8, 11, 12 and 13 each forward argument unchanged to one method on target or
            // on a field of it.
            case 7:
                ((LockHolder) target).lock.update(argument);
                return;
            case 8:
                ((ModeController) target).applyMode(argument);
                return;
            case 9:
                DeltaAccumulator accumulator = (DeltaAccumulator) target;
                // A released accumulator ignores deltas.
                if (!accumulator.released) {
                    int delta = argument;
                    // In phase 4 the delta is applied to the sink at once; in any other phase it
                    // is summed into pendingDelta, so deltas 3 and 5 leave 8 pending.
                    if (accumulator.state.phase == 4) {
                        accumulator.sink.offsetBy(delta);
                        return;
                    } else {
                        accumulator.pendingDelta += delta;
                        return;
                    }
                }
                return;
            case 10:
                // Any Throwable from the counter update is passed to the task's fail instead of
                // escaping run().
                try {
                    int traceLevel = TaskTracing.level;
                    try {
                        ProgressCounter counter = ((ProgressTask) target).progress;
                        int extra = argument;
                        // A finished counter ignores the increment; otherwise count grows by
                        // argument and publish is called.
                        if (!counter.isDone()) {
                            counter.count += extra;
                            counter.publish();
                            return;
                        }
                        return;
                    } catch (Throwable throwable) {
                        throw throwable;
                    }
                } catch (Throwable error) {
                    ((ProgressTask) target).fail(error);
                    return;
                }
            case 11:
                ((ScrollTarget) target).scroller.offsetBy(argument);
                return;
            case 12:
                ((PagerHost) target).pager.selectPage(argument);
                return;
            case 13:
                ((PagerHost) target).pager.showPage(argument);
                return;
            // Every kind not matched above, including negatives and 14 and up, preloads the page
            // given by argument.
            default:
                ((PagerHost) target).pager.preloadPage(argument);
                return;
        }
    }
}
