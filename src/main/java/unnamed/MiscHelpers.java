/*
 * Unrelated static helpers: root window insets, wrapping a view group, reading and replacing
 * objects stored at raw field offsets, looking up extensions, applying spans and reading display
 * state. None keep state of their own, and the constructors store nothing.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import java.util.List;
import java.util.Set;

public final class MiscHelpers {
    public MiscHelpers(MediaSessionBinder status, Set listeners, CoroutineScope backgroundScope) {
        // Each argument is checked for null, throwing when it is missing, but none is kept.
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(listeners, "listeners");
        Intrinsics.checkNotNullParameter(backgroundScope, "backgroundScope");
    }

    public static alw getRootInsets(View view) {
        WindowInsets rootWindowInsets = view.getRootWindowInsets();
        // When the view reports no root insets, the method returns null rather than an empty
        // wrapper.
        if (rootWindowInsets == null) {
            return null;
        }
        alw insets = alw.o(rootWindowInsets, null);
        insets.r(insets);
        insets.p(view.getRootView());
        return insets;
    }

    public static final mab toGroupScope(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "<this>");
        return new akq(viewGroup, 1);
    }

    public static ast readField(Object object, long offset) {
        return (ast) aul.f(object, offset);
    }

    public static final List readMutableList(Object object, long offset) {
        ast list = readField(object, offset);
        // When the check fails, the list is replaced by one built with a capacity argument of 10
        // if empty, or twice the size otherwise (size 6 gives 12). The replacement is written back
        // at the same offset so later reads get it.
        if (!list.c()) {
            int size = list.size();
            list = list.d(size == 0 ? 10 : size + size);
            aul.r(object, offset, list);
        }
        return list;
    }

    public static Object lookupExtension(ash ash, atl atl, int i) {
        asg key = new asg(atl, i);
        return ash.c.get(key);
    }

    public static asj getExtensions(Object object) {
        return ((asn) object).extensions;
    }

    public static asj getExtensionsOrThrow(Object object) {
        asn asn = (asn) object;
        throw null;
    }

    public static final void clearExtensions(Object object) {
        getExtensions(object).d();
    }

    public static CharSequence withSpans(CharSequence charSequence, Object... objArr) {
        if (charSequence == null) {
            return null;
        }
        SpannableString valueOf = SpannableString.valueOf(charSequence);
        // Each span object covers the whole text; an empty objArr still returns a SpannableString
        // built from the input.
        for (Object obj : objArr) {
            valueOf.setSpan(obj, 0, valueOf.length(), 33);
        }
        return valueOf;
    }

    public static final int getDisplayState(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Reads the display with id 0 and reports its current state.
        return context.getSystemService(DisplayManager.class).getDisplay(0).getState();
    }

    public MiscHelpers() {
    }

    public MiscHelpers(int i) {
    }
}
