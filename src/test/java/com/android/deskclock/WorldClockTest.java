package com.android.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.android.gms.maps.model.LatLng;
import com.google.common.collect.ImmutableList;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.City;
import unnamed.DayPeriod;
import unnamed.Weather;

/**
 * The world clock's city and weather model: the rules the city list, its storage and
 * the timed city update rest on. (The screens, the stored list and the weather broadcast run
 * through DataModel, CityManager and CommonUtils, which don't build yet.)
 */
@RunWith(RobolectricTestRunner.class)
// The manifest's DeskClockApplication does not build yet.
@Config(application = Application.class)
public class WorldClockTest {

    private static final ZoneId TOKYO = ZoneId.of("Asia/Tokyo");

    /** Weather for Tokyo whose sun times the weather app gave in UTC, on some earlier day. */
    private static Weather tokyoWeather(Instant at) {
        ZonedDateTime sunrise = ZonedDateTime.of(2026, 3, 1, 21, 30, 0, 0, ZoneOffset.UTC); // 06:30 JST
        ZonedDateTime sunset = ZonedDateTime.of(2026, 3, 2, 9, 0, 0, 0, ZoneOffset.UTC); // 18:00 JST
        return new Weather("tokyo", ImmutableList.of(), 2, null, null, null, sunrise, sunset, at);
    }

    private static City tokyo(Weather weather, Instant time) {
        return new City("ChIJ51cu8IcbXWARiRtXIothAS4", new LatLng(35.68, 139.76), "Tokyo",
                "Tokyo, Japan", TimeZone.getTimeZone("Asia/Tokyo"), weather, time);
    }

    @Test
    public void cityPlacesItsSunTimesOnItsOwnLocalDay() {
        // 23:00 UTC on June 10 is already June 11 in Tokyo.
        Instant now = ZonedDateTime.of(2026, 6, 10, 23, 0, 0, 0, ZoneOffset.UTC).toInstant();
        City city = tokyo(tokyoWeather(now), now);

        assertEquals(ZonedDateTime.of(LocalDate.of(2026, 6, 11), LocalTime.of(6, 30), TOKYO), city.sunrise);
        assertEquals(ZonedDateTime.of(LocalDate.of(2026, 6, 11), LocalTime.of(18, 0), TOKYO), city.sunset);
        assertEquals(TOKYO, city.getZoneId());
    }

    @Test
    public void cityMovedToAnotherInstantMovesItsSunTimesToThatDay() {
        // The timed city update looks for the next transition among the sun times of tomorrow.
        Instant now = ZonedDateTime.of(2026, 6, 11, 12, 0, 0, 0, TOKYO).toInstant();
        City city = tokyo(tokyoWeather(now), now);
        Instant tomorrow = ZonedDateTime.of(2026, 6, 12, 0, 0, 0, 0, TOKYO).toInstant();

        City moved = city.withTime(tomorrow);

        assertEquals(ZonedDateTime.of(LocalDate.of(2026, 6, 12), LocalTime.of(6, 30), TOKYO), moved.sunrise);
        assertEquals(ZonedDateTime.of(LocalDate.of(2026, 6, 12), LocalTime.of(18, 0), TOKYO), moved.sunset);
        assertEquals(city, moved);
        assertEquals(city.name, moved.name);
        assertEquals(city.location, moved.location);
    }

    @Test
    public void cityWithoutTimeOrSunTimesHasNone() {
        Instant now = Instant.parse("2026-06-11T03:00:00Z");
        // A built-in city is made without a time; a city whose weather is unknown has no sun times.
        assertNull(tokyo(tokyoWeather(now), null).sunrise);
        City unknownWeather = tokyo(Weather.NO_LOCATION, now);
        assertNull(unknownWeather.sunrise);
        assertNull(unknownWeather.sunset);
        // The old four-value form makes a city without location or weather.
        City plain = new City("C1", "Abidjan", "Abidjan, Côte d'Ivoire", TimeZone.getTimeZone("Africa/Abidjan"));
        assertNull(plain.location);
        assertEquals(Weather.NO_LOCATION, plain.weather);
    }

    @Test
    public void citiesAreTheSameCityByIdAlone() {
        // The stored list drops a second entry of a city however its names or zone differ.
        City a = new City("ChIJ1", "Paris", "Paris, France", TimeZone.getTimeZone("Europe/Paris"));
        City renamed = new City("ChIJ1", "Parigi", "Parigi, Francia", TimeZone.getTimeZone("UTC"));
        City other = new City("ChIJ2", "Paris", "Paris, France", TimeZone.getTimeZone("Europe/Paris"));
        Set<City> stored = new LinkedHashSet<>();
        stored.add(a);
        stored.add(renamed);
        stored.add(other);

        assertEquals(2, stored.size());
        assertEquals("Paris, France", stored.iterator().next().fullName);
        assertNotEquals(a, other);
    }

    @Test
    public void onlyAPlaceWithAnIdIsAValidCity() {
        // The home city is made from the zone alone, with an empty id: it is never looked up.
        assertFalse(new City("", null, "Home", "Home", TimeZone.getDefault(), Weather.NO_LOCATION, null).isValid());
        assertTrue(tokyo(Weather.NO_LOCATION, null).isValid());
    }

    @Test
    public void weatherTellsDayFromNightBySunTimes() {
        Instant noon = ZonedDateTime.of(2026, 6, 11, 12, 0, 0, 0, TOKYO).toInstant();
        Instant evening = ZonedDateTime.of(2026, 6, 11, 21, 0, 0, 0, TOKYO).toInstant();
        Instant early = ZonedDateTime.of(2026, 6, 11, 5, 0, 0, 0, TOKYO).toInstant();
        Instant atSunrise = ZonedDateTime.of(2026, 6, 11, 6, 30, 0, 0, TOKYO).toInstant();
        Instant atSunset = ZonedDateTime.of(2026, 6, 11, 18, 0, 0, 0, TOKYO).toInstant();

        assertEquals(DayPeriod.DAY, tokyoWeather(noon).timeOfDay);
        assertEquals(DayPeriod.NIGHT, tokyoWeather(evening).timeOfDay);
        assertEquals(DayPeriod.NIGHT, tokyoWeather(early).timeOfDay);
        assertEquals(DayPeriod.DAY, tokyoWeather(atSunrise).timeOfDay);
        assertEquals(DayPeriod.NIGHT, tokyoWeather(atSunset).timeOfDay);
    }

    @Test
    public void weatherWithOneSunTimeStillTellsDayFromNight() {
        ZonedDateTime sunset = ZonedDateTime.of(2026, 6, 11, 18, 0, 0, 0, TOKYO);
        Instant before = sunset.minusHours(1).toInstant();
        Instant after = sunset.plusHours(1).toInstant();
        assertEquals(DayPeriod.DAY, new Weather("x", ImmutableList.of(), 2, null, null, null, null, sunset, before).timeOfDay);
        assertEquals(DayPeriod.NIGHT, new Weather("x", ImmutableList.of(), 2, null, null, null, null, sunset, after).timeOfDay);
    }

    @Test
    public void weatherWithoutSunTimesOrInstantFallsBack() {
        Weather noSun = new Weather("x", ImmutableList.of(), 2, null, null, null, null, null, Instant.now());
        assertEquals(DayPeriod.UNKNOWN, noSun.timeOfDay);
        assertEquals(DayPeriod.DAY, noSun.resolveTimeOfDay(DayPeriod.DAY));
        Weather noInstant = tokyoWeather(null);
        assertEquals(DayPeriod.UNKNOWN, noInstant.timeOfDay);
        // A known time of day wins over the fallback.
        Weather night = tokyoWeather(ZonedDateTime.of(2026, 6, 11, 23, 0, 0, 0, TOKYO).toInstant());
        assertEquals(DayPeriod.NIGHT, night.resolveTimeOfDay(DayPeriod.DAY));
    }

    @Test
    public void weatherRoundsSunTimesHalfUpToTheMinute() {
        ZonedDateTime sunrise = ZonedDateTime.of(2026, 6, 11, 6, 12, 29, 0, TOKYO);
        ZonedDateTime sunset = ZonedDateTime.of(2026, 6, 11, 18, 12, 30, 0, TOKYO);
        Weather weather = new Weather("x", ImmutableList.of(), 2, null, null, null, sunrise, sunset, null);
        assertEquals(LocalTime.of(6, 12), weather.sunrise.toLocalTime());
        assertEquals(LocalTime.of(18, 13), weather.sunset.toLocalTime());
    }

    @Test
    public void weatherWithoutLocationHasNoTemperatures() {
        assertFalse(Weather.NO_LOCATION.hasLocation());
        assertTrue(Weather.CURRENT_LOCATION.hasLocation());
        assertFalse(Weather.NO_LOCATION.hasTemperatures());
        assertEquals("UNKNOWN", Weather.NO_LOCATION.toString());
    }

    @Test
    public void builtInCityNamesHoldAShortAndAFullName() {
        // createPlace and buildZone split each built-in city's name at '|'.
        Application app = RuntimeEnvironment.getApplication();
        String tokyo = app.getString(R.string.place_name_tokyo_japan);
        assertEquals("Tokyo|Tokyo, Japan", tokyo);
        String abidjan = app.getString(R.string.place_name_abidjan_cote_d_ivoire);
        assertEquals("Abidjan", abidjan.substring(0, abidjan.indexOf('|')));
    }
}
