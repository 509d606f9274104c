/*
 * Fills one event card inside the calendar card. A null event hides the card. Otherwise the title,
 * time text, a work-profile icon, a click handler and colors chosen from the event's availability
 * are set. CalendarViewHolder owns two of these and supplies the context for theme colors.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

final class EventCardHolder {

    private final MaterialCardView card;

    private final TextView titleView;

    private final TextView subtitleView;

    final CalendarViewHolder owner;

    public void bind(SkipDate item) {
        if (item == null) {
            card.setVisibility(View.GONE);
            return;
        }

        card.setVisibility(View.VISIBLE);
        titleView.setText(item.title);
        subtitleView.setText(CalendarViewHolder.formatTimeRange(card.getContext(), item, false));
        subtitleView
                .setContentDescription(CalendarViewHolder.formatTimeRange(card.getContext(), item,
                        true));

        final Drawable drawable;
        // Only work-profile events get a leading icon; the null drawable clears an icon left from
        // a previous bind.
        if (item.fromWorkProfile) {
            drawable = NotificationColors.tintedDrawable(titleView.getContext(),
                    2131231519, 2130968814,
                    PorterDuff.Mode.SRC_IN);
        } else {
            drawable = null;
        }
        titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                drawable, null, null, null);

        // A new listener is set on each bind, so a click opens the event currently shown.
        card.setOnClickListener(new CardClickListener(item));

        final int availability = item.availability;

        int accentColor = ThemeAttrs.resolveColor(owner.context,
                2130968881, Color.WHITE);
        final ColorStateList accentList = ColorStateList.valueOf(accentColor);
        final CardViewStyle style = card.g;
        // The stored color list is replaced and reapplied only when it is a different object from
        // the new one.
        if (style.colorList != accentList) {
            style.colorList = accentList;
            style.apply();
        }
        card.invalidate();
        // Availability values 1 and 2 take the first branch with their own text color attribute.
        // Every other value, including 0, takes the second branch.
        if (availability == 1 || availability == 2) {
            card.c(accentColor);
            int textColor = ThemeAttrs.resolveColor(owner.context,
                    2130968851,
                    Color.BLACK);
            titleView.setTextColor(textColor);
            subtitleView.setTextColor(textColor);
        } else {
            card.c(0);
            int textColor = ThemeAttrs.resolveColor(owner.context,
                    2130968844, Color.WHITE);
            titleView.setTextColor(textColor);
            subtitleView.setTextColor(textColor);
        }
    }

    public EventCardHolder(CalendarViewHolder owner, View view) {
        this.owner = owner;
        card = (MaterialCardView) view;
        titleView = card.findViewById(2131361945);
        subtitleView =
                card.findViewById(2131361944);
    }
}
