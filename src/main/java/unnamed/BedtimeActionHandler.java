/*
 * Routes item clicks from several screens through one listener, where the int chosen at
 * construction decides which screen's logic runs and how the target object is cast. Kind 0 opens
 * the bedtime or wakeup editor (the alarm grid's clicks are AlarmItemClickWatcher's). Kind 2 forwards to the
 * bedtime fragment's action codes, kind 3 delegates to a per-view-type handler held by an adapter,
 * and any other kind handles world clock rows. The second argument of onAction is read as a view
 * id by AlarmItemClickWatcher and as an action code here. A kind paired with the wrong owner fails with
 * ClassCastException at the cast.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

import android.content.Context;

import java.time.LocalTime;
import java.util.Optional;

public final class BedtimeActionHandler implements ItemClickListener {
    /**
     * Held as Object so one class can serve three owner types; each branch of onAction casts it
     * back to the type its kind expects.
     */
    public final Object target;
    // Selects which of the merged click callbacks this handler runs.
    private final int type;

    /**
     * All three constructors only store the kind and the owner; a mismatch between them goes
     * unnoticed until onAction casts.
     */
    public BedtimeActionHandler(BedtimeFragment obj, int identifier) {
        this.type = identifier;
        this.target = obj;
    }

    public BedtimeActionHandler(AlarmAdapter obj, int identifier) {
        this.type = identifier;
        this.target = obj;
    }

    public BedtimeActionHandler(WorldClockFragment obj, int identifier) {
        this.type = identifier;
        this.target = obj;
    }

    @Override
	public final void onItemClick(BaseViewHolder holder, int position) {
        int type = this.type;
        Context context;
        if (type != 0) {
            if (type == 2) {
                ((BedtimeFragment) target).onWellbeingAction(position);
            } else if (type != 3) {
                // The row's layout resource picks the action: two layouts only tell the world
                // clock fragment it is attached, one opens weather, and any other layout throws.
                ListItem item = holder.boundItem;
                int itemMenuId = item.getViewType();
                int menuId = ClockTypeViewHolder.TYPE_ID;
                if (itemMenuId == 2131624076) {
                    ((WorldClockFragment) target).notifyAttached(((TabFragment) target).getContext());
                } else {
                    int menuId1 = item.getViewType();
                    int menuId2 = WorldClockViewHolder.TYPE_ID;
                    if (menuId1 != 2131624095) {
                        int menuId3 = item.getViewType();
                        int menuId4 = ReorderHeaderViewHolder.TYPE_ID;
                        if (menuId3 != 2131624116) {
                            throw new IllegalStateException("Invalid view type");
                        }
                        ((WorldClockFragment) target).notifyAttached(((TabFragment) target).getContext());
                    } else {
                        // Weather needs the city's coordinates; a city without them is logged and
                        // the click is dropped.
                        City city = (City) holder.boundItem.item;
                        context = ((TabFragment) target).getContext();
                        LatLng location = city.location;
                        if (location == null) {
                            ((LogRecord) ((LogRecord) WorldClockFragment.logger.atError()).withInjectedLogSite("com/android/deskclock/worldclock/gastown/ui/WorldClockFragment", "launchCityWeatherIntent", 1834, "WorldClockFragment.java")).log("Could not open weather as city does not have latlng");
                        } else {
                            Optional optionalLauncher = ((WorldClockFragment) target).optionalLauncher;
                            // The values are packed into a ZoneBinder and read straight back: its
                            // data field holds the city and its listener field the coordinates, so
                            // the casts below rely on how that constructor fills its fields.
                            ZoneBinder factory = new ZoneBinder(context, city, location, 0);
                            // Without a weather launcher the click does nothing.
                            if (optionalLauncher.isPresent()) {
                                WeatherIntentsFeatureImpl launcher = (WeatherIntentsFeatureImpl) optionalLauncher.get();
                                Object boundContext = factory.context;
                                Object boundData = factory.data;
                                Object boundListener = factory.listener;
                                City boundCity = (City) boundData;
                                String id = boundCity.timeZone.getID();
                                String name = boundCity.name;
                                LatLng boundLocation = (LatLng) boundListener;
                                launcher.openWeather((Context) boundContext, name, boundLocation, id);
                            }
                        }
                    }
                }
            } else {
                // Delegates to the listener registered for the holder's view type; view types
                // without one are ignored.
                ItemClickListener handler = ((AlarmAdapter) target).handlers.get(holder.getItemViewType());
                if (handler != null) {
                    handler.onItemClick(holder, position);
                }
            }
        } else {
            BedtimeFragment fragment = (BedtimeFragment) target;
            // Action codes 11 and 10 come from the schedule card; any other code is ignored.
            if (position == 11) {
                fragment.editBedtime();
            } else if (position == 10) {
                fragment.editWakeup();
            }
        }
    }
}
