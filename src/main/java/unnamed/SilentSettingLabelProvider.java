/*
 * Maps a kind number, fixed at construction, to the string the notification action shows, looking
 * the string up on the Context passed to invoke. Each branch casts the input to Context and checks
 * it for null first, so a wrong type or a null input throws in every kind, kind 15 included.
 */
package unnamed;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

/**
 * The label of a silent-setting notification action (NotificationCtaProvider.text), chosen by
 * kind; the input is the Context. Kind 15 (the plain alarm action) has no label; kinds 0 to 2 label
 * the battery, silent-ringtone and battery-saver actions.
 */
public final class SilentSettingLabelProvider implements Function1<Object, Object> {
    /**
     * Fixed for the instance's life, so one provider always answers with the same resource.
     */
    private final int kind;

    /**
     * Any int is accepted; an unknown kind is not rejected here but answered by the default
     * branch.
     */
    public SilentSettingLabelProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object input) {
        // Kinds 3 to 14, negative kinds and kinds above 19 have no case of their own and reach
        // default, so kind 7, for example, gets the same string as kinds 0 and 2.
        switch (this.kind) {
            case 0: {
                Context context = (Context) input;
                NotificationCtaProvider notificationCtaProvider = SilentSettings.ALARM_ACTION;
                // The cast on the line above lets a null through, so this check is where a null
                // context fails.
                Intrinsics.checkNotNullParameter(context, "context");
                // Branches 0 and 2 use the same string resource.
                return context.getString(2132017932);
            }
            // Kind 1 is the only one of kinds 0 to 2 with its own string.
            case 1: {
                Context context2 = (Context) input;
                NotificationCtaProvider notificationCtaProvider2 = SilentSettings.ALARM_ACTION;
                Intrinsics.checkNotNullParameter(context2, "context");
                return context2.getString(2132017759);
            }
            case 2: {
                Context context3 = (Context) input;
                NotificationCtaProvider notificationCtaProvider3 = SilentSettings.ALARM_ACTION;
                Intrinsics.checkNotNullParameter(context3, "context");
                return context3.getString(2132017932);
            }
            // The null check still runs here, so a null context throws rather than yielding the
            // null label.
            case 15:
                Context context = (Context) input;
                NotificationCtaProvider notificationCtaProvider = SilentSettings.ALARM_ACTION;
                Intrinsics.checkNotNullParameter(context, "<unused var>");
                // Returns null for any non-null context.
                return null;
            case 16:
                Context context2 = (Context) input;
                NotificationCtaProvider notificationCtaProvider2 = SilentSettings.ALARM_ACTION;
                Intrinsics.checkNotNullParameter(context2, "context");
                // Kinds 16 to 19 and default return fixed string resources. Any kind above 19
                // falls through to default.
                return context2.getString(2132017757);
            case 17:
                Context context3 = (Context) input;
                NotificationCtaProvider notificationCtaProvider3 = SilentSettings.ALARM_ACTION;
                Intrinsics.checkNotNullParameter(context3, "context");
                return context3.getString(2132017613);
            case 18:
                Context context4 = (Context) input;
                NotificationCtaProvider notificationCtaProvider4 = SilentSettings.ALARM_ACTION;
                Intrinsics.checkNotNullParameter(context4, "context");
                return context4.getString(2132017552);
            case 19:
                Context context5 = (Context) input;
                NotificationCtaProvider notificationCtaProvider5 = SilentSettings.ALARM_ACTION;
                Intrinsics.checkNotNullParameter(context5, "context");
                return context5.getString(2132017581);
            default:
                Context context6 = (Context) input;
                NotificationCtaProvider notificationCtaProvider6 = SilentSettings.ALARM_ACTION;
                Intrinsics.checkNotNullParameter(context6, "context");
                return context6.getString(2132017932);
        }
    }
}
