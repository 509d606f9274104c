/*
 * Creates the CALENDAR card's view holder. It inflates a card shell, inflates two more layouts
 * into the shell's content container in a fixed order, then wraps the card in
 * BedtimeCalendarViewHolder.
 */
package unnamed;

import com.android.deskclock.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Produces the calendar card view holders. */
final class BedtimeCardViewHolderFactory implements ViewHolderFactory
{
    private final LayoutInflater inflater;

    public BedtimeCardViewHolderFactory(LayoutInflater li)
    {
        inflater = li;
    }

    @Override
    public final BaseViewHolder<?> createViewHolder(Context context, ViewGroup parent, int result, Object extra)
    {
        View cardView = inflater.inflate(
            R.layout.shared_nightly_items_feature_header, parent, false);
        final ViewGroup content = (ViewGroup) cardView.findViewById(R.id.content_container);

        // Attaching with true appends each layout to content, so the order of these two calls sets
        // their order inside the card.
        inflater.inflate(R.layout.bedtime_calendar_card, content, true);
        inflater.inflate(R.layout.shared_permission_row, content, true);

        return new BedtimeCalendarViewHolder(cardView);
    }
}
