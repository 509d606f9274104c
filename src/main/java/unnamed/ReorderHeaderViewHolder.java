/*
 * Holds a header row that binds a location card, the date from the injected clock and the next
 * alarm into its views, and makes the action view clickable when the current location's weather
 * has temperatures. Like the other non-city rows it never highlights, never reorders and never
 * claims a touch.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import java.util.Optional;

public final class ReorderHeaderViewHolder extends TimeItemViewHolder {
    public static final int TYPE_ID;
    private final Clock clock;
    private final StateHolder styler;
    private final PromoController timeFormat;
    private final ClearcutEventTrackerImpl tickProvider;
    private final Optional optionalHandler;
    private final View actionView;
    private final View footer;

    static {
        TYPE_ID = 0;
    }

    public ReorderHeaderViewHolder(View view, Clock clock, StateHolder styler, PromoController timeFormat, ClearcutEventTrackerImpl tickProvider, Optional optionalHandler) {
        super(view);
        this.clock = clock;
        this.styler = styler;
        this.timeFormat = timeFormat;
        this.tickProvider = tickProvider;
        this.optionalHandler = optionalHandler;
        // actionView receives the click listener on bind, and footer receives the next-alarm
        // content.
        actionView = view.findViewById(2131428879);
        footer = view.findViewById(2131428197);
    }

    @Override
    public final void unhighlight() {
    }

    @Override
    public final void highlight() {
    }

    @Override
    public final boolean isReorderable() {
        return false;
    }

    @Override
    public final boolean isTouchInside(MotionEvent motionEvent) {
        return false;
    }

    @Override
    protected final void onBind(ListItem listItem) {
        WorldClockListItem listItem2 = (WorldClockListItem) listItem;
        View view = itemView;
        // Each bind helper writes into views of the same item view, so the layout must hold all of
        // them.
        WorldClockHeader.bindLocationCard(view);
        WorldClockHeader.bindDate(view, clock);
        Context context = view.getContext();
        context.getString(2132017499);
        context.getString(2132017893);
        WorldClockHeader.bindNextAlarm(context, styler, footer);
        Weather weather = DataModel.INSTANCE.getDisplayState().getCurrentLocationWeather();
        optionalHandler.isPresent();
        // Without temperatures no listener is set here, so a listener set by an earlier bind of
        // the same holder stays in place.
        if (weather.hasTemperatures()) {
            // City rows build the same listener type with 6 in place of 7.
            actionView.setOnClickListener(new ItemViewClickListener(this, 7));
        }
    }

}
