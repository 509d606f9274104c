/*
 * Holds the three text views of one lap row, looked up once by id, and sets their text,
 * accessibility descriptions and colors for the owning LapAdapter. resetColors restores the theme
 * colors and setTextColor overrides all three at once. subtractBaseLap turns a time into one
 * relative to element 0 of the stopwatch model's laps.
 */
package unnamed;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public final class LapViewHolder extends RecyclerView.ViewHolder
{
    public final StopwatchLapFragment publisher;
    public final LapAdapter owner;
    private final TextView lapNumberView;
    public final TextView lapTimeView;
    public final TextView totalTimeView;
    public boolean selected;
    
    public LapViewHolder(final LapAdapter owner, final View view, final StopwatchLapFragment publisher) {
        super(view);
        Intrinsics.checkNotNullParameter((Object)view, "view");
        Intrinsics.checkNotNullParameter((Object)publisher, "publisher");
        this.owner = owner;
        this.publisher = publisher;
        // Each lookup is null-checked, so a layout without one of these ids fails here at
        // construction instead of on first bind.
        final View viewById = view.findViewById(2131428012);
        Intrinsics.checkNotNullExpressionValue((Object)viewById, "findViewById(...)");
        this.lapNumberView = (TextView)viewById;
        final View viewById2 = view.findViewById(2131428013);
        Intrinsics.checkNotNullExpressionValue((Object)viewById2, "findViewById(...)");
        this.lapTimeView = (TextView)viewById2;
        final View viewById3 = view.findViewById(2131428014);
        Intrinsics.checkNotNullExpressionValue((Object)viewById3, "findViewById(...)");
        this.totalTimeView = (TextView)viewById3;
    }
    
    public final void resetColors() {
        final Context context = this.itemView.getContext();
        // The lap number and total share the first theme attribute's color; the lap time takes the
        // second.
        final int f = ThemeUtils.F(context, 2130968911, -1);
        final int f2 = ThemeUtils.F(context, 2130968907, -1);
        this.lapNumberView.setTextColor(f);
        this.lapTimeView.setTextColor(f2);
        this.totalTimeView.setTextColor(f);
    }
    
    public final void setTextColor(final int textColor) {
        this.lapNumberView.setTextColor(textColor);
        this.lapTimeView.setTextColor(textColor);
        this.totalTimeView.setTextColor(textColor);
    }
    
    public final void bindTexts(final String s, final String contentDescription, final String s2, final String s3) {
        final TextView lapNumberView = this.lapNumberView;
        lapNumberView.setText((CharSequence)s);
        final Context context = this.itemView.getContext();
        lapNumberView.setContentDescription((CharSequence)contentDescription);
        final TextView lapTimeView = this.lapTimeView;
        lapTimeView.setText((CharSequence)s2);
        // The lap time and total descriptions are built by formatting their own text into string
        // resources, while the lap number takes the caller's description as is.
        lapTimeView.setContentDescription((CharSequence)context.getString(2132018478, new Object[] { s2 }));
        final TextView totalTimeView = this.totalTimeView;
        totalTimeView.setText((CharSequence)s3);
        totalTimeView.setContentDescription((CharSequence)context.getString(2132018487, new Object[] { s3 }));
    }
    
    public final long subtractBaseLap(final long n) {
        final LapAdapter owner = this.owner;
        // With no laps in the adapter, n is returned unchanged.
        if (owner.laps().isEmpty()) {
            return n;
        }
        final StopwatchModel stopwatchModel = owner.stopwatchModel;
        ThreadUtils.assertMainThread();
        // Clamped at zero: with element 0 at 8,000, n = 12,000 gives 4,000 and n = 5,000 gives 0
        // rather than -3,000.
        return Math.max(0L, n - stopwatchModel.getLaps().get(0).accumulatedTime);
    }
}
