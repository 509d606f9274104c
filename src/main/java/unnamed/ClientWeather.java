/*
 * Immutable weather snapshot for one id: a timestamp, an attribution list, an integer condition
 * code, and Optional slots for current, high and low temperature and for sunrise and sunset. The
 * constructor rejects null for every reference argument, so an absent reading must arrive as
 * Optional.empty() rather than null. Equality and hashing cover all nine fields, and toString
 * renders the condition through WeatherUtils.conditionName.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import kotlin.jvm.internal.Intrinsics;

import java.time.Instant;
import java.util.Optional;

public final class ClientWeather {
   public final ImmutableList attributions;
   public final int condition;
   public final Optional high;
   public final String id;
   public final Optional low;
   /**
    * Private, yet still part of equals, hashCode and toString, so two snapshots that differ only
    * in time are unequal.
    */
   private final Instant timestamp;
   public final Optional sunrise;
   public final Optional sunset;
   public final Optional temperature;

   public ClientWeather(String id, Instant timestamp, ImmutableList attributions, int condition, Optional temperature, Optional high, Optional low, Optional sunrise, Optional sunset) {
      Intrinsics.checkNotNullParameter(id, "id");
      Intrinsics.checkNotNullParameter(timestamp, "timestamp");
      Intrinsics.checkNotNullParameter(attributions, "attributions");
      Intrinsics.checkNotNullParameter(temperature, "temperature");
      Intrinsics.checkNotNullParameter(high, "high");
      Intrinsics.checkNotNullParameter(low, "low");
      Intrinsics.checkNotNullParameter(sunrise, "sunrise");
      Intrinsics.checkNotNullParameter(sunset, "sunset");
      this.id = id;
      this.timestamp = timestamp;
      this.attributions = attributions;
      this.condition = condition;
      this.temperature = temperature;
      this.high = high;
      this.low = low;
      this.sunrise = sunrise;
      this.sunset = sunset;
   }

   /**
    * Compares fields one by one and stops at the first difference. Attribution lists must match
    * element by element in order, and two Optionals match only when both are empty or both hold
    * equal values.
    */
   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof ClientWeather)) {
         return false;
      } else if(!Intrinsics.areEqual(this.id, ((ClientWeather)other).id)) {
         return false;
      } else if(!Intrinsics.areEqual(this.timestamp, ((ClientWeather)other).timestamp)) {
         return false;
      } else if(!Intrinsics.areEqual(this.attributions, ((ClientWeather)other).attributions)) {
         return false;
      } else if(this.condition != ((ClientWeather)other).condition) {
         return false;
      } else if(!Intrinsics.areEqual(this.temperature, ((ClientWeather)other).temperature)) {
         return false;
      } else if(!Intrinsics.areEqual(this.high, ((ClientWeather)other).high)) {
         return false;
      } else if(!Intrinsics.areEqual(this.low, ((ClientWeather)other).low)) {
         return false;
      } else if(!Intrinsics.areEqual(this.sunrise, ((ClientWeather)other).sunrise)) {
         return false;
      } else {
         return Intrinsics.areEqual(this.sunset, ((ClientWeather)other).sunset);
      }
   }

   @Override
   public final int hashCode() {
      // Folds the nine field hashes with multiplier 31 in constructor-argument order; the int
      // condition enters as its own value.
      return (((((((this.id.hashCode() * 31 + this.timestamp.hashCode()) * 31 + this.attributions.hashCode()) * 31 + this.condition) * 31 + this.temperature.hashCode()) * 31 + this.high.hashCode()) * 31 + this.low.hashCode()) * 31 + this.sunrise.hashCode()) * 31 + this.sunset.hashCode();
   }

   @Override
   public final String toString() {
      // Only the condition is translated to a name; the Optionals print through their own
      // toString, for example Optional.empty.
      return "ClientWeather(id=" + this.id + ", timestamp=" + this.timestamp + ", attributions=" + this.attributions + ", condition=" + WeatherUtils.conditionName(this.condition) + ", temperature=" + this.temperature + ", high=" + this.high + ", low=" + this.low + ", sunrise=" + this.sunrise + ", sunset=" + this.sunset + ")";
   }
}
