/*
 * Shortcut handler whose kind, fixed at construction, decides which single request code it accepts
 * and what it does. Kinds 0 and 1 and the default kind first select the stopwatch, bedtime or
 * clocks tab. Kind 2 only launches. On a match, handle builds DeskClock's launch intent from the
 * request's launch options, adds FLAG_ACTIVITY_NEW_TASK and passes the intent to the callback. For
 * any other code the callback gets null.
 */
package unnamed;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.android.deskclock.DeskClock;

public final class ShortcutIntentFactory implements ShortcutIntentProvider {
    /**
     * Kind 0 accepts 401, kind 1 accepts 501, kind 2 accepts 1, and every other kind accepts 701.
     * canHandle and handle use this same mapping.
     */
    private final int kind;
    private final Context context;

    public ShortcutIntentFactory(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override
    public final boolean canHandle(int i) {
        // For example, a kind 3 instance falls through to the default branch and answers true only
        // for 701.
        switch (this.kind) {
            case 0:
                if (i == 401) {
                    return true;
                }
                return false;
            case 1:
                if (i == 501) {
                    return true;
                }
                return false;
            case 2:
                if (i == 1) {
                    return true;
                }
                return false;
            default:
                if (i == 701) {
                    return true;
                }
                return false;
        }
    }

    @Override
    public final void handle(int i, Uri uri, ShortcutRequest shortcutRequest, Function1 filter) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(uri, "uri");
                if (i == 401) {
                    InteractionType interactionType = shortcutRequest.tabSwitchSource;
                    // The tab is selected, with the request's source, before the intent is
                    // created.
                    ClockRegistry.INSTANCE.selectTab(TabType.STOPWATCH, interactionType);
                    Context context = this.context;
                    Intent createIntent = DeskClock.createIntent(context, shortcutRequest.launchOptions);
                    // FLAG_ACTIVITY_NEW_TASK is required when an activity is
                    // started from a non-activity context.
                    createIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    filter.invoke(createIntent);
                    return;
                }
                filter.invoke(null);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(uri, "uri");
                if (i == 501) {
                    InteractionType interactionType2 = shortcutRequest.tabSwitchSource;
                    ClockRegistry.INSTANCE.selectTab(TabType.BEDTIME, interactionType2);
                    Context context2 = this.context;
                    Intent createIntent2 = DeskClock.createIntent(context2, shortcutRequest.launchOptions);
                    createIntent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    filter.invoke(createIntent2);
                    return;
                }
                filter.invoke(null);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(uri, "uri");
                // Kind 2 builds and passes the launch intent without selecting a tab.
                if (i == 1) {
                    Context context3 = this.context;
                    Intent createIntent3 = DeskClock.createIntent(context3, shortcutRequest.launchOptions);
                    createIntent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Intrinsics.checkNotNullExpressionValue(createIntent3, "addFlags(...)");
                    filter.invoke(createIntent3);
                    return;
                }
                filter.invoke(null);
                return;
            default:
                Intrinsics.checkNotNullParameter(uri, "uri");
                if (i == 701) {
                    InteractionType interactionType3 = shortcutRequest.tabSwitchSource;
                    ClockRegistry.INSTANCE.selectTab(TabType.CLOCKS, interactionType3);
                    Context context4 = this.context;
                    Intent createIntent4 = DeskClock.createIntent(context4, shortcutRequest.launchOptions);
                    createIntent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    filter.invoke(createIntent4);
                    return;
                }
                filter.invoke(null);
                return;
        }
    }
}
