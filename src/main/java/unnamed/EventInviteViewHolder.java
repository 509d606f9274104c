/*
 * Binds one calendar event to an invite card view. A null event hides the card; otherwise the card
 * gets the title and description, a tinted icon for work-profile events, a click handler, and
 * colors based on the attendee response. The owning BedtimeCalendarViewHolder supplies the context
 * used to look up the colors.
 */
package unnamed;

import com.android.deskclock.R;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.card.MaterialCardView;

final class EventInviteViewHolder
{
    final BedtimeCalendarViewHolder holder;
    private final MaterialCardView card;
    private final TextView descriptionView;
    private final TextView titleView;

    public EventInviteViewHolder(BedtimeCalendarViewHolder bedtimeCalendarViewHolder, View view)
    {
        holder = bedtimeCalendarViewHolder;
        card = (MaterialCardView) view;
        titleView =  card.findViewById(R.id.event_invite_title);
        descriptionView = card.findViewById(R.id.event_invite_description);
    }

    public final void bind(CalendarEvent event)
    {
        if (event == null)
        {
            card.setVisibility(View.GONE);
            return;
        }
        card.setVisibility(View.VISIBLE);
        titleView.setText(event.title);

        // The visible text and the accessibility description both come from describeEvent and
        // differ only in its last flag.
        descriptionView.setText(BedtimeCalendarViewHolder.describeEvent(card.getContext(), event,
                false));
        descriptionView.setContentDescription(BedtimeCalendarViewHolder.describeEvent(
                card.getContext(), event, true));

        // Non-work events pass null, so a reused view loses an icon set by an earlier bind.
        Drawable workIcon = event.fromWorkProfile
            ? ColorUtil.tint(
                titleView.getContext(),
                2131231469,
                2130968770,
                        PorterDuff.Mode.SRC_IN)
            : null;
        titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(workIcon, null, null, null);

        // A new listener is made on every bind so that a tap always opens the event currently
        // shown.
        card.setOnClickListener(new EventInviteClickListener(event));

        // Update the colors of the card based on the status of the attendee response.
        AttendeeStatus status = event.attendeeStatus;
        // NONE and ACCEPTED fill the card and draw its stroke in the same color; any other status
        // leaves the card unfilled (0) and draws only the stroke, in a different color.
        if (status == AttendeeStatus.NONE || status == AttendeeStatus.ACCEPTED)
        {
            final int secondaryColor =
                ContextCompat.getColor(holder.context,
                        R.color.event_invite_accepted);
            card.setCardBackgroundColor(secondaryColor);
            card.setStrokeColor(secondaryColor);
        }
        else
        {
            card.setCardBackgroundColor(0);
            card.setStrokeColor(
                ContextCompat.getColor(holder.context,
                        R.color.event_invite_pending));
        }
    }
}
