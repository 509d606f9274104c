/*
 * Lists Celsius output styles for TemperatureFormatter. Each constant carries an ICU unit, a unit
 * width and a label resource id, where 0 means no label; NONE marks Celsius output as unavailable.
 */
package unnamed;
import kotlin.enums.EnumEntriesKt;

import android.icu.number.NumberFormatter;
import android.icu.util.MeasureUnit;

public enum CelsiusFormatSkeleton {
   NONE(null, null, 0),
   INTEGER(null, null, 0),
   /**
    * Only SIMPLE has a label, and format2 fills that string with the formatted number.
    */
   SIMPLE(null, null, 2132018432),
   NARROW(MeasureUnit.CELSIUS, NumberFormatter.UnitWidth.NARROW, 0),
   SHORT(MeasureUnit.CELSIUS, NumberFormatter.UnitWidth.SHORT, 0),
   WIDE(MeasureUnit.CELSIUS, NumberFormatter.UnitWidth.FULL_NAME, 0);

   public final MeasureUnit measureUnit;
   public final int labelResId;
   public final NumberFormatter.UnitWidth unitWidth;

   static {
      EnumEntriesKt.enumEntries(values());
   }

   private CelsiusFormatSkeleton(MeasureUnit measureUnit, NumberFormatter.UnitWidth unitWidth, int labelResId) {
      this.measureUnit = measureUnit;
      this.unitWidth = unitWidth;
      this.labelResId = labelResId;
   }
}
