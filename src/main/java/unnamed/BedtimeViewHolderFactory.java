/*
 * Builds the bedtime schedule card in three steps: the shared card frame is inflated without being
 * attached to the parent, the schedule content is inflated into the frame's inner container, and
 * the result is wrapped in a BedtimeScheduleViewHolder; viewType is ignored.
 */
package unnamed;

import com.android.deskclock.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Inflates the bedtime schedule card. */
final class BedtimeViewHolderFactory implements ViewHolderFactory {
    private final LayoutInflater inflater;

    public BedtimeViewHolderFactory(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public final BaseViewHolder<?> createViewHolder(Context context, ViewGroup parent, int viewType, Object extra) {
        View view = inflater.inflate(R.layout.shared_nightly_items_feature_header, parent, false);
        ViewGroup main = (ViewGroup) view.findViewById(R.id.content_container);
        inflater.inflate(R.layout.bedtime_schedule_card, main, true /* add */);
        return new BedtimeScheduleViewHolder(view);
    }
}
