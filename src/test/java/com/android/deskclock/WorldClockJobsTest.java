package com.android.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.deskclock.worldclock.CitySelectionActivity;

import com.google.common.collect.ImmutableList;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.Alarm2;
import unnamed.AlarmDays;
import unnamed.AlarmState3;
import unnamed.City;
import unnamed.ClockFacade;
import unnamed.DataModel;
import unnamed.DefaultRingtone;
import unnamed.DocumentType;
import unnamed.InputSet;
import unnamed.Registration;
import unnamed.RegistrationClient;
import unnamed.RemoveCityCommand;
import unnamed.Temperature;
import unnamed.Weather;
import unnamed.WeatherManager;
import unnamed.WeatherSet;

/**
 * The world clock from the program's start (the manifest's DeskClockApplication): a city found by name in the
 * city list (the screen the clock tab's add button opens) is stored and shows on the clock tab,
 * picking it again removes it, and DeskClock's start runs the home-time-zone check; weather: the
 * weather app's broadcast loads the chosen city's weather, so does an alarm that starts firing (for its brief), and each weather condition has its
 * text. The program
 * stores the chosen cities in the default preferences of device-protected storage
 * (ModelsInitializer), as "number_of_places" and "place_id<i>", "place_display_name_<i>",
 * "place_full_name_<i>", "place_timezone_id_<i>".
 */
@RunWith(RobolectricTestRunner.class)
public class WorldClockJobsTest {

    /** Tokyo's place id among the built-in cities (code C139). */
    private static final String TOKYO = "ChIJXSModoWLGGARILWiCfeu2M0";

    private static SharedPreferences prefs() {
        Context storage = RuntimeEnvironment.getApplication().createDeviceProtectedStorageContext();
        return PreferenceManager.getDefaultSharedPreferences(storage);
    }

    /**
     * Types the query into the city list's search field (its app bar's search item) and taps the
     * matching row whose name reads the given full name.
     */
    private static void searchAndTap(CitySelectionActivity activity, String query, String fullName) {
        ShadowLooper.idleMainLooper();
        Toolbar bar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        MenuItem search = bar.getMenu().findItem(R.id.menu_item_city_search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery(query, false);
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.cities_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.city_name);
            if (name != null && fullName.contentEquals(name.getText())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError(fullName + " is not among the cities found for " + query);
    }

    @Test
    public void cityPickedInTheCityListIsStoredAndShowsOnTheClockTabWithItsOwnTime() {
        DeskClock clock = Robolectric.buildActivity(DeskClock.class,
                new Intent().putExtra("com.android.deskclock.action.SHOW_CLOCK", true)).setup().get();
        ShadowLooper.idleMainLooper();
        // The tab screen's add button shows on the clock tab and opens the city list.
        View add = clock.findViewById(R.id.fab);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        ActivityController<CitySelectionActivity> cities = Robolectric.buildActivity(
                CitySelectionActivity.class, shadowOf(clock).getNextStartedActivity()).setup();
        searchAndTap(cities.get(), "tokyo", "Tokyo, Japan");
        cities.pause().stop().destroy();

        List<City> chosen = ClockFacade.INSTANCE.getWorldClocks();
        assertEquals(1, chosen.size());
        assertEquals(TOKYO, chosen.get(0).id);
        assertEquals(1, prefs().getInt("number_of_places", 0));
        assertEquals(TOKYO, prefs().getString("place_id0", null));
        assertEquals("Asia/Tokyo", prefs().getString("place_timezone_id_0", null));

        ShadowLooper.idleMainLooper();
        RecyclerView rows = clock.findViewById(R.id.cities);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        View tokyoRow = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.city_name);
            if (name != null && "Tokyo".contentEquals(name.getText())) {
                tokyoRow = rows.getChildAt(i);
            }
        }
        assertNotNull("Tokyo shows on the clock tab", tokyoRow);
        // Above the cities, the local clock follows the device's zone.
        com.android.deskclock.widget.AutoSizingTextClock local =
                rows.getChildAt(0).findViewById(R.id.digital_clock);
        assertNotNull(rows.getChildAt(0).findViewById(R.id.date));
        assertNull(local.timeZone);
        com.android.deskclock.widget.AutoSizingTextClock time = tokyoRow.findViewById(R.id.digital_clock);
        assertEquals("Asia/Tokyo", time.timeZone.getID());
    }

    @Test
    public void removingACityDropsItFromTheStore() {
        ActivityController<CitySelectionActivity> cities =
                Robolectric.buildActivity(CitySelectionActivity.class).setup();
        searchAndTap(cities.get(), "tokyo", "Tokyo, Japan");
        cities.pause().stop().destroy();
        assertEquals(1, ClockFacade.INSTANCE.getWorldClocks().size());

        cities = Robolectric.buildActivity(CitySelectionActivity.class).setup();
        searchAndTap(cities.get(), "tokyo", "Tokyo, Japan");
        cities.pause().stop().destroy();

        assertTrue(ClockFacade.INSTANCE.getWorldClocks().isEmpty());
        assertEquals(0, prefs().getInt("number_of_places", -1));
    }

    /**
     * A city chosen in the city list after the city model had read the cities stays saved when
     * another city is removed with the row's remove-city action, and the city list then shows what
     * is saved.
     */
    @Test
    public void removeCityActionKeepsACityChosenAfterTheCitiesWereRead() {
        ActivityController<CitySelectionActivity> cities =
                Robolectric.buildActivity(CitySelectionActivity.class).setup();
        searchAndTap(cities.get(), "tokyo", "Tokyo, Japan");
        cities.pause().stop().destroy();
        DataModel.INSTANCE.getAlarmList();
        cities = Robolectric.buildActivity(CitySelectionActivity.class).setup();
        searchAndTap(cities.get(), "paris", "Paris, France");
        cities.pause().stop().destroy();
        City tokyo = ClockFacade.INSTANCE.getWorldClocks().get(0);
        City paris = ClockFacade.INSTANCE.getWorldClocks().get(1);

        new RemoveCityCommand(tokyo).perform(new View(RuntimeEnvironment.getApplication()), null);

        assertEquals(1, prefs().getInt("number_of_places", 0));
        assertEquals(paris.id, prefs().getString("place_id0", null));
        assertEquals(List.of(paris), ClockFacade.INSTANCE.getWorldClocks());
    }

    @Test
    public void homeTimeZoneCheckRunsOnceAtDeskClocksStartAndKeepsTheStoredZoneWhenTheSystemNamesNone() {
        // A restore that brought another home zone asks DeskClock's start to take the system's
        // home zone (TimeManager's) as the home zone and to say so. The platform here names no
        // home zone, so the stored one stays; the flags are settled so the check doesn't repeat.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
        prefs().edit().putString("home_time_zone", "America/New_York")
                .putBoolean("restore_home_tz_mismatch", true).commit();

        Robolectric.buildActivity(DeskClock.class).setup();
        ShadowLooper.idleMainLooper();

        assertEquals("America/New_York", prefs().getString("home_time_zone", null));
        assertFalse(prefs().getBoolean("restore_home_tz_mismatch", true));
        assertTrue(prefs().getBoolean("ota_home_time_zone_migration_dialog_shown", false));
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Installs the weather app (enabled, any version) the way the package manager reports it. */
    private static void installWeatherApp() {
        PackageInfo weatherApp = new PackageInfo();
        weatherApp.packageName = "com.google.android.apps.weather";
        weatherApp.applicationInfo = new ApplicationInfo();
        weatherApp.applicationInfo.packageName = weatherApp.packageName;
        weatherApp.applicationInfo.enabled = true;
        weatherApp.setLongVersionCode(1);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weatherApp);
    }

    /** Runs the main looper until the weather model has published a set holding the city's weather. */
    private static Weather awaitWeather(List<WeatherSet> published, String cityId) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            for (WeatherSet set : published) {
                Weather weather = set.findWeatherById(cityId);
                if (weather != null) {
                    return weather;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no weather for " + cityId + " after " + published);
    }

    @Test
    public void weatherBroadcastLoadsTheChosenCitysWeatherFromTheWeatherApp() throws Exception {
        installWeatherApp();
        ActivityController<CitySelectionActivity> cities =
                Robolectric.buildActivity(CitySelectionActivity.class).setup();
        searchAndTap(cities.get(), "tokyo", "Tokyo, Japan");
        cities.pause().stop().destroy();
        WeatherManager weatherModel = (WeatherManager) DataModel.INSTANCE.component.weatherManager;
        List<WeatherSet> published = new ArrayList<>();
        weatherModel.addListener(published::add);

        // The weather app's data-update broadcast reaches the manifest's receiver, which loads the
        // weather. The city list stores a city without its location; the city model looks it up
        // in the places service first, then Tokyo's weather comes with its sun times of the day.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("com.android.deskclock.action.WEATHER_DATA_UPDATE")
                        .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        Weather tokyo = awaitWeather(published, TOKYO);

        assertTrue(tokyo.hasLocation());
        assertTrue(tokyo.sunrise.isBefore(tokyo.sunset));
        assertEquals(1, published.get(published.size() - 1).state);
        // The city's location is stored, and the city model's Tokyo carries the weather.
        assertTrue(prefs().contains("latitude_0"));
        City stored = (City) DataModel.INSTANCE.getAlarmList().get(0);
        assertEquals(TOKYO, stored.id);
        assertNotNull(stored.location);
        assertEquals(tokyo, stored.weather);
    }

    @Test
    public void firingAlarmLoadsTheWeatherForItsBrief() throws Exception {
        installWeatherApp();
        ActivityController<CitySelectionActivity> cities =
                Robolectric.buildActivity(CitySelectionActivity.class).setup();
        searchAndTap(cities.get(), "tokyo", "Tokyo, Japan");
        cities.pause().stop().destroy();
        WeatherManager weatherModel = (WeatherManager) DataModel.INSTANCE.component.weatherManager;
        List<WeatherSet> published = new ArrayList<>();
        weatherModel.addListener(published::add);

        // When an alarm starts firing, the weather is loaded again (for the brief that the weather
        // app shows once it is dismissed), with no broadcast of the weather app.
        Robolectric.buildActivity(HandleSetApiCalls.class,
                new Intent("android.intent.action.SET_ALARM")
                        .setClass(RuntimeEnvironment.getApplication(), HandleSetApiCalls.class)
                        .putExtra("android.intent.extra.alarm.HOUR", 6)
                        .putExtra("android.intent.extra.alarm.MINUTES", 30)
                        .putExtra("android.intent.extra.alarm.SKIP_UI", true)).setup();
        // The alarm store is read once the app's alarm work is done (one connection at a time).
        List<?> alarms = List.of();
        long deadline = System.currentTimeMillis() + 10_000L;
        while (alarms.isEmpty() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20L);
            try {
                alarms = DataModel.INSTANCE.queryAlarms(6, 30, AlarmDays.NONE, Alarm2.NO_REPEAT, "",
                        true, DefaultRingtone.DEFAULT_URI);
            } catch (IllegalStateException busy) {
                // still open on the alarm thread
            }
        }
        Alarm2 alarm = (Alarm2) alarms.get(0);
        ShadowLooper.idleMainLooper();
        assertTrue(published.isEmpty());
        Thread fire = new Thread(() -> DataModel.INSTANCE.handleAlarmAction(alarm, alarm.findNextInstance(), AlarmState3.FIRING));
        fire.start();

        assertTrue(awaitWeather(published, TOKYO).hasLocation());
    }

    @Test
    public void withoutTheWeatherAppAWeatherBroadcastLoadsNothing() {
        // Nothing is asked of a weather app that isn't there: no load runs, no weather is published.
        WeatherManager weatherModel = (WeatherManager) DataModel.INSTANCE.component.weatherManager;
        List<WeatherSet> published = new ArrayList<>();
        weatherModel.addListener(published::add);

        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("com.android.deskclock.action.WEATHER_DATA_UPDATE")
                        .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        ShadowLooper.idleMainLooper();

        assertTrue(published.isEmpty());
    }

    /** Registering with the weather app encodes the documents of every set it is given. */
    @Test
    public void weatherRegistrationEncodesEverySet() {
        RegistrationClient client = new RegistrationClient(RuntimeEnvironment.getApplication(), () -> 0L);
        InputSet first = new InputSet(1, DocumentType.REGISTRATION, List.of(new Registration("a", null, List.of(), null)));
        InputSet second = new InputSet(1, DocumentType.REGISTRATION, List.of(new Registration("b", null, List.of(), null)));

        client.register(first, second);

        assertEquals(1, first.outputs.size());
        assertEquals(1, second.outputs.size());
    }

    /**
     * A clock-tab row with the weather app's weather reads the condition's text by the condition
     * code, for each code the app maps (and an unknown one), by day and by night.
     */
    @Test
    public void everyWeatherConditionHasItsText() {
        ShadowLooper.idleMainLooper();
        ZonedDateTime sunrise = ZonedDateTime.of(2026, 6, 11, 6, 0, 0, 0, ZoneOffset.UTC);
        ZonedDateTime sunset = ZonedDateTime.of(2026, 6, 11, 18, 0, 0, 0, ZoneOffset.UTC);
        Instant noon = sunrise.plusHours(6).toInstant();
        Instant lateEvening = sunset.plusHours(4).toInstant();
        Temperature mild = new Temperature(20f, 1);
        for (int code = 2; code <= 30; code++) {
            Weather day = new Weather("x", ImmutableList.of(), code, mild, mild, mild, sunrise, sunset, noon);
            Weather night = new Weather("x", ImmutableList.of(), code, mild, mild, mild, sunrise, sunset, lateEvening);
            assertFalse(DataModel.INSTANCE.getRecurrenceLabel(day).isEmpty());
            assertFalse(DataModel.INSTANCE.getRecurrenceLabel(night).isEmpty());
        }
        Weather dayOf4 = new Weather("x", ImmutableList.of(), 4, mild, mild, mild, sunrise, sunset, noon);
        Weather nightOf4 = new Weather("x", ImmutableList.of(), 4, mild, mild, mild, sunrise, sunset, lateEvening);
        assertNotEquals(DataModel.INSTANCE.getRecurrenceLabel(dayOf4), DataModel.INSTANCE.getRecurrenceLabel(nightOf4));
    }
}
