/*
 * Reads and writes clock settings in SharedPreferences: saved world places, promo dismissal
 * markers and per-provider notice versions. Places are stored as a count plus four indexed keys
 * per entry. loadPlaces also migrates the older city_id_ entries into that layout by calling
 * savePlaces. The promo and notice keys written here are the ones MusicAlertPromo reads back.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.StaticLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;

public class ClockPrefs {
   public boolean isHorizontallyScrolling(TextView textView) {
      // TextView's hidden getter, read by reflection; false when it can't be read.
      try {
         java.lang.reflect.Method method = TextView.class.getDeclaredMethod("getHorizontallyScrolling");
         method.setAccessible(true);
         return (Boolean) method.invoke(textView);
      } catch (Exception e) {
         return false;
      }
   }

   public void prepareLayout(StaticLayout.Builder builder, TextView textView) {
   }

   /**
    * Rewrites the places under indexes 0 to size-1, then deletes indexes left over from a longer
    * previous list. For example, with 5 stored and 3 new, indexes 3 and 4 are removed. All edits
    * go through one editor and are applied together.
    */
   static void savePlaces(SharedPreferences prefs, Collection<City> places) {
      int oldSize = prefs.getInt("number_of_places", 0);
      SharedPreferences.Editor editor = prefs.edit();
      editor.putInt("number_of_places", places.size());
      int i = 0;
      int size = places.size();

      for(int idx = 0; idx < size; ++idx) {
         // The collection is indexed as a List, so callers must pass a List.
         City place = (City)((List)places).get(idx);
         // These key spellings, including place_id without a trailing underscore, must match
         // loadPlaces exactly.
         editor.putString(new StringBuilder(19).append("place_id").append(idx).toString(), place.id);
         editor.putString(new StringBuilder(30).append("place_display_name_").append(idx).toString(), place.name);
         editor.putString(new StringBuilder(27).append("place_full_name_").append(idx).toString(), place.fullName);
         editor.putString(new StringBuilder(29).append("place_timezone_id_").append(idx).toString(), place.timeZone.getID());
         ++i;
      }

      for(int index = i; index < oldSize; ++index) {
         editor.remove(new StringBuilder(19).append("place_id").append(index).toString());
         editor.remove(new StringBuilder(30).append("place_display_name_").append(index).toString());
         editor.remove(new StringBuilder(27).append("place_full_name_").append(index).toString());
         editor.remove(new StringBuilder(29).append("place_timezone_id_").append(index).toString());
      }

      editor.apply();
   }

   /**
    * Dismissal removes the old boolean marker and records version 1.
    * MusicAlertPromo.isTimerPromoShown treats that as shown because it is above 0.
    */
   public static void dismissAssistantTimerPromo(SharedPreferences prefs) {
      SharedPreferences.Editor editor = prefs.edit();
      editor.remove("assistant_timer_promo_shown");
      editor.putInt("assistant_timer_promo_version", 1);
      editor.apply();
   }

   static void markAssistantRoutinesPromoShown(SharedPreferences prefs) {
      prefs.edit().putBoolean("assistant_routines_promo_shown", true).apply();
   }

   public static void dismissAssistantAlarmPromo(SharedPreferences prefs) {
      SharedPreferences.Editor editor = prefs.edit();
      editor.remove("assistant_alarm_promo_shown");
      editor.putInt("assistant_alarm_promo_version", 1);
      editor.apply();
   }

   static int getPremiumNoticeVersion(SharedPreferences prefs, RingtoneType type) {
      // The key is the prefix plus the enum constant's name, the same key setPremiumNoticeVersion
      // builds. A provider never set reads as 0.
      return prefs.getInt(new StringBuilder(31).append("provider_premium_notice_version_").append(type.name()).toString(), 0);
   }

   static void setPremiumNoticeVersion(SharedPreferences prefs, RingtoneType type, int version) {
      SharedPreferences.Editor editor = prefs.edit();
      String name = String.valueOf(type.name());
      // An enum name is never empty, so the concat branch is the one taken.
      editor.putInt(name.length() != 0 ? "provider_premium_notice_version_".concat(name) : new String("provider_premium_notice_version_"), version).apply();
   }

   public static void setMusicAlertVersion(SharedPreferences prefs, int version) {
      prefs.edit().putInt("music_alert_version", version).apply();
   }

   static void setMusicPromoVersion(SharedPreferences prefs, int version) {
      prefs.edit().putInt("music_promo_version", version).apply();
   }

   /**
    * Combines legacy cities and stored places into one list, with cities first. When anything
    * legacy or changed is found, it rewrites storage in the place layout.
    */
   public static List<City> loadPlaces(Context context, SharedPreferences prefs) {
      int cityCount = prefs.getInt("number_of_cities", 0);
      // Sizes the set so it does not rehash at the default 0.75 load factor; for example, 3 cities
      // gives a capacity of 5.
      int capacity = (int)((float)cityCount / 0.75F + 1.0F);
      // The LinkedHashSet drops a city equal to an earlier one while keeping the stored order.
      Set<City> cities = new LinkedHashSet<>(capacity);

      for(int cityIndex = 0; cityIndex < cityCount; ++cityIndex) {
         City city = null;
         String cityId = prefs.getString(new StringBuilder(19).append("city_id_").append(cityIndex).toString(), null);
         if (cityId != null) {
            city = LegacyCityIds.zoneFromPlaceId(context, cityId);
         }

         if (city != null) {
            cities.add(city);
         }
      }

      List<City> result = new ArrayList<>(cities);
      // Any legacy city means the old keys must be migrated.
      boolean needsMigration = !result.isEmpty();
      int placeCount = prefs.getInt("number_of_places", 0);

      for(int placeIndex = 0; placeIndex < placeCount; ++placeIndex) {
         String placeId = prefs.getString(new StringBuilder(19).append("place_id").append(placeIndex).toString(), null);
         String name = prefs.getString(new StringBuilder(30).append("place_display_name_").append(placeIndex).toString(), null);
         // A missing full name falls back to the display name.
         String fullName = prefs.getString(new StringBuilder(27).append("place_full_name_").append(placeIndex).toString(), name);
         String timeZoneId = prefs.getString(new StringBuilder(29).append("place_timezone_id_").append(placeIndex).toString(), null);
         if (placeId != null) {
            // This one place id always gets the Asia/Almaty time zone instead of the stored one.
            String fixedTimeZoneId = true != "ChIJq8vFFn1ugzgRdm2YrY9mRD0".equals(placeId) ? timeZoneId : "Asia/Almaty";
            // TimeZone.getTimeZone returns GMT for an unknown ID. Such a place's zone ID therefore
            // changes and triggers a rewrite below.
            TimeZone timeZone = TimeZone.getTimeZone(fixedTimeZoneId);
            City city = new City(placeId, name, fullName, timeZone);
            result.add(city);
            // Migration is also needed when the zone actually used differs from the stored ID, as
            // for the fixed place above, so the corrected ID gets saved.
            needsMigration = needsMigration | !Objects.equals(timeZoneId, city.timeZone.getID());
         }
      }

      if (needsMigration) {
         // Store everything as places and drop the old city entries.
         savePlaces(prefs, result);
         // The count is read again after savePlaces, which only writes place keys, so it is still
         // the legacy city count.
         int oldCityCount = prefs.getInt("number_of_cities", 0);
         SharedPreferences.Editor editor = prefs.edit();

         for(int index = 0; index < oldCityCount; ++index) {
            editor.remove(new StringBuilder(19).append("city_id_").append(index).toString());
         }

         editor.remove("number_of_cities").apply();
      }

      return result;
   }
}
