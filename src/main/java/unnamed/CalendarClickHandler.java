/*
 * Forwards calendar card clicks to the bedtime fragment together with the context captured at
 * creation. The fragment then starts the permission or cross-profile request that the position
 * code selects.
 */
package unnamed;

import android.content.Context;

public final class CalendarClickHandler implements ItemActionListener {
    public final BedtimeFragment fragment;
    public final Context context;

    public CalendarClickHandler(BedtimeFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void onAction(BaseViewHolder holder, int position) {
        BedtimeFragment bedtimeFragment = this.fragment;
        Context ctx = this.context;
        bedtimeFragment.launchExternalIntent(ctx, position);
    }
}
