/*
 * Pairs each digital clock layout with the theme and style it is inflated with, plus a variant
 * number. The four DESKCLOCK entries share one theme, one style and variant 1, and the two TITAN
 * entries share another theme and style with variant 0. Callers read the public final fields
 * directly from a constant.
 */
package unnamed;

import com.android.deskclock.R;

public enum ClockLayoutSpec {
   DESKCLOCK_COMPACT(R.layout.digital_clock_compact, R.style.ClockViewTheme, R.style.ClockViewTheme_ClockView, 1),
   DESKCLOCK_SMALL(R.layout.digital_clock_small, R.style.ClockViewTheme, R.style.ClockViewTheme_ClockView, 1),
   DESKCLOCK_PORTRAIT(R.layout.digital_clock_portrait, R.style.ClockViewTheme, R.style.ClockViewTheme_ClockView, 1),
   DESKCLOCK_LANDSCAPE(R.layout.digital_clock_landscape, R.style.ClockViewTheme, R.style.ClockViewTheme_ClockView, 1),
   TITAN_LANDSCAPE(R.layout.digital_clock_titan_landscape, R.style.TitanClockViewTheme, R.style.TitanClockViewTheme_ClockView,
           0),
   TITAN_PORTRAIT(R.layout.digital_clock_titan_portrait, R.style.TitanClockViewTheme, R.style.TitanClockViewTheme_ClockView, 0),
   ;

   public final int layoutId;
   public final int themeId;
   public final int styleId;
   public final int variant;

   /**
    * The values are stored unchecked; each is an Android resource id except the variant.
    */
   ClockLayoutSpec(int layoutId, int themeId, int styleId, int variant) {
      this.layoutId = layoutId;
      this.themeId = themeId;
      this.styleId = styleId;
      this.variant = variant;
   }
}
