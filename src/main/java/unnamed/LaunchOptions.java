/*
 * Immutable launch request for a location screen, with equality, hashing and a descriptive
 * toString. The caller supplies only locationType, display name, coordinates and time zone id; the
 * constructor fixes launch target, attribution and forecast start time. For locationType 1 the
 * constructor validates the coordinates and the zone id and throws on bad input.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import java.time.ZoneId;

public final class LaunchOptions {
   public final int attribution;
   private final long dailyForecastStartTimeMillis;
   public final String displayName;
   public final double latitude;
   public final int locationType;
   public final double longitude;
   public final int launchTarget;
   public final String timezoneId;

   /**
    * Other location types skip every check, so out-of-range coordinates are kept as given.
    */
   public LaunchOptions(int locationType, String displayName, double latitude, double longitude, String timezoneId) {
      this.locationType = locationType;
      this.displayName = displayName;
      this.latitude = latitude;
      this.longitude = longitude;
      this.timezoneId = timezoneId;
      this.launchTarget = 3;
      this.attribution = 1;
      this.dailyForecastStartTimeMillis = 0L;
      if(locationType == 1) {
         // The bounds are exclusive, and the negated comparison also rejects NaN. Latitude 90.0 or
         // NaN throws, while 89.9 passes.
         if(!(this.latitude > -90.0) || !(this.latitude < 90.0)) {
            throw new IllegalArgumentException("Latitude must be between -90 and 90");
         }

         if(!(this.longitude > -180.0) || !(this.longitude < 180.0)) {
            throw new IllegalArgumentException("Longitude must be between -180 and 180");
         }

         String zone = this.timezoneId;
         // A null or empty id skips the check. Otherwise ZoneId.of throws DateTimeException for an
         // unknown or malformed id such as Mars/Base, and its result is only null-checked, then
         // dropped.
         if(zone != null && zone.length() != 0) {
            Intrinsics.checkNotNullExpressionValue(ZoneId.of(this.timezoneId), "of(...)");
         }
      }

   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof LaunchOptions)) {
         return false;
      } else if(this.locationType != ((LaunchOptions)other).locationType) {
         return false;
      } else if(!Intrinsics.areEqual(this.displayName, ((LaunchOptions)other).displayName)) {
         return false;
      } else if(Double.compare(this.latitude, ((LaunchOptions)other).latitude) != 0) {
         return false;
      } else if(Double.compare(this.longitude, ((LaunchOptions)other).longitude) != 0) {
         return false;
      } else if(!Intrinsics.areEqual(this.timezoneId, ((LaunchOptions)other).timezoneId)) {
         return false;
      } else if(this.launchTarget != ((LaunchOptions)other).launchTarget) {
         return false;
      } else if(this.attribution != ((LaunchOptions)other).attribution) {
         return false;
      } else if(this.dailyForecastStartTimeMillis != ((LaunchOptions)other).dailyForecastStartTimeMillis) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      int displayNameHash;
      // A null name and a null zone id each hash as 0, matching the null-tolerant comparisons in
      // equals.
      if(this.displayName == null) {
         displayNameHash = 0;
      } else {
         displayNameHash = this.displayName.hashCode();
      }

      int result = ((this.locationType * 31 + displayNameHash) * 31 + ClockUtils.hashDouble(this.latitude)) * 31 + ClockUtils.hashDouble(this.longitude);
      String zone = this.timezoneId;
      int zoneHash;
      if(zone != null) {
         zoneHash = zone.hashCode();
      } else {
         zoneHash = 0;
      }

      // The trailing multiplication adds no term for dailyForecastStartTimeMillis. That field is
      // always zero, so equal objects still hash equally.
      return (((result * 31 + zoneHash) * 31 + this.launchTarget) * 31 + this.attribution) * 31;
   }

   @Override
   public final String toString() {
      // Prints fixed text for the launch target and the forecast start time instead of reading
      // those fields, and names the location type through ClockUtils.locationTypeName.
      return "LaunchOptions(locationType=" + ClockUtils.locationTypeName(this.locationType) + ", displayName=" + this.displayName + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", timezoneId=" + this.timezoneId + ", attribution=" + Integer.toString(this.attribution) + ", launchTarget=LOCATION_DETAILS, dailyForecastStartTimeMillis=" + 0L + ")";
   }
}
