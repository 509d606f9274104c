/*
 * Routes one click to a type-specific action on target, so a single listener class serves many
 * views. The int given at construction picks the switch branch, and target is cast to the type
 * that branch expects; a mismatch throws ClassCastException when the view is clicked, not when the
 * handler is built.
 */
package unnamed;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.text.StringsKt;
import kotlin.ranges.RangesKt;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.deskclock.settings.SettingsActivity;
import com.android.deskclock.worldclock.CitySelectionActivity;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.internal.autocomplete.ui.AutocompleteImplFragment;
import com.google.android.libraries.places.widget.internal.autocomplete.ui.BaseAutocompleteImplFragment;

import java.util.Objects;

public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    private final int type;

    public ClickHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Every type value without its own case, including negatives, falls to the default branch.
        switch (type) {
            case 1:
                final TimerSetupViewModel tsvm = ((TimerSetupViewModel) target);
                // Removes the last character of a non-empty input, e.g. "125" becomes "12";
                // coerceAtLeast keeps the take count at 0 or more.
                if (tsvm.input.length() > 0) {
                    String cr = tsvm.input;
                    Intrinsics.checkNotNullParameter(cr, "<this>");
                    tsvm.onInputChanged(StringsKt.take(cr,
                            RangesKt.coerceAtLeast(cr.length() - 1, 0)));
                }
                break;
            // Cases 0, 2 and 3 (the watch-disconnected banner's buttons) are in
            // WatchDisconnectedClickHandler.
            case 4:
                ((CitySelectionActivity) target).q().d();
                break;
            case 5:
                // The same target is cast to both TabFragment and WorldClockFragment, so it must
                // be an instance of both.
                Context fragmentContext = ((TabFragment) target).bx();
                ((WorldClockFragment) target).notifyAttached(fragmentContext);
                break;
            // Cases 6 and 7 (a row's view reporting its click to the row's holder) are in
            // ItemViewClickListener.
            case 8:
                ((fzc) target).e = true;
                break;
            case 9:
                ((fzc) target).d = false;
                fzc owner = (fzc) target;
                // Runs after d is cleared, passing the owner's f and the value 4 to am.u.
                owner.am.u(owner.f, 4);
                break;
            case 10:
                ((fze) target).a();
                break;
            case 11:
                fze listenerOwner = (fze) target;
                View.OnClickListener listener = listenerOwner.a.m;
                // Does nothing when no listener is set; otherwise the clicked view is passed on
                // unchanged.
                if (listener != null) {
                    listener.onClick(view);
                }
                break;
            case 12:
                AutocompleteActivity activity = (AutocompleteActivity) target;
                // Only when p is true is s called with a CANCELED status; otherwise the click does
                // nothing.
                if (activity.p) {
                    activity.s(0, null,
                            new Status(CommonStatusCodes.CANCELED, null, null, null));
                }
                break;
            case 13:
                ((AutocompleteImplFragment) target).f();
                break;
            case 14:
                ((AutocompleteImplFragment) target).e();
                break;
            case 15:
                ((AutocompleteImplFragment) target).a.l();
                break;
            case 16:
                ((BaseAutocompleteImplFragment) target).d.l();
                break;
            case 17:
                ((BaseAutocompleteImplFragment) target).p();
                break;
            case 18:
                ((BaseAutocompleteImplFragment) target).e();
                break;
            case 19:
                ((hol) target).dismiss();
                break;
            default:
                ((hon) target).dismiss();
                break;
        }
    }

    /**
     * Stores the same two values as the other constructor, but a null fragment throws
     * NullPointerException here after type has been assigned.
     */
    public ClickHandler(BaseAutocompleteImplFragment fragment, int i, char[] marker) {
        type = i;
        Objects.requireNonNull(fragment);
        target = fragment;
    }
}
