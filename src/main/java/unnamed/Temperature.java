/*
 * Holds a temperature as a float value with an integer unit code. Equality uses Float.compare, so
 * NaN equals NaN and 0.0f differs from -0.0f.
 */
package unnamed;

public final class Temperature {
   public final int unit;
   public final float value;

   public Temperature(float value, int unit) {
      this.value = value;
      this.unit = unit;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof Temperature)) {
         return false;
      } else if(Float.compare(this.value, ((Temperature)other).value) != 0) {
         return false;
      } else {
         return this.unit == ((Temperature)other).unit;
      }
   }

   @Override
   public final int hashCode() {
      return Float.floatToIntBits(this.value) * 31 + this.unit;
   }

   @Override
   public final String toString() {
      // Unit code 1 prints as FAHRENHEIT and every other code as CELSIUS.
      return "Temperature(value=" + this.value + ", unit=" + (this.unit != 1 ? "CELSIUS" : "FAHRENHEIT") + ")";
   }
}
