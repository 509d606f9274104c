/*
 * Immutable value for a client location: a non-null id plus latitude and longitude, with
 * field-wise equality, hashing and a readable toString.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

public final class ClientLocation {
   public final String id;
   public final double latitude;
   public final double longitude;

   public ClientLocation(String id, double latitude, double longitude) {
      Intrinsics.checkNotNullParameter(id, "id");
      this.id = id;
      this.latitude = latitude;
      this.longitude = longitude;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof ClientLocation)) {
         return false;
      } else if(!Intrinsics.areEqual(this.id, ((ClientLocation)other).id)) {
         return false;
      } else if(Double.compare(this.latitude, ((ClientLocation)other).latitude) != 0) {
         return false;
      } else {
         return Double.compare(this.longitude, ((ClientLocation)other).longitude) == 0;
      }
   }

   @Override
   public final int hashCode() {
      // Combines the three field hashes with multiplier 31, in the same field order that equals
      // checks them.
      return (this.id.hashCode() * 31 + WeatherUtils.hashDouble(this.latitude)) * 31 + WeatherUtils.hashDouble(this.longitude);
   }

   @Override
   public final String toString() {
      return "ClientLocation(id=" + this.id + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
   }
}
