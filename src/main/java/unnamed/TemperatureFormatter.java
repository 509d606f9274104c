/*
 * Turns a Temperature into localized text. format2 picks Fahrenheit or Celsius from the configured
 * skeletons, converts the value, formats it as a whole number with ICU NumberFormatter and may
 * place it in a label string. SIMPLE output in Arabic, Persian or Urdu also gets bidi wrapping.
 * The locale is read from localeSupplier on each use, and a static per-locale Boolean cache picks
 * the unit when both skeletons are set.
 */
package unnamed;

import java.util.Optional;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Context;
import android.icu.number.NumberFormatter;
import android.icu.number.Precision;
import android.icu.util.MeasureUnit;
import android.text.BidiFormatter;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import java.util.Locale;
import java.util.function.Supplier;

public final class TemperatureFormatter {
   /**
    * Shared by every instance and keyed by Locale; computeIfAbsent computes each locale's Boolean
    * only on its first lookup.
    */
   public static final ConcurrentHashMap rtlCache = new ConcurrentHashMap();
   private final Context context;
   private CelsiusFormatSkeleton celsiusSkeleton;
   private FahrenheitFormatSkeleton fahrenheitSkeleton;
   /**
    * Public and replaceable; the constructor installs a variant-0 LocaleSupplier.
    */
   public Supplier localeSupplier;

   public TemperatureFormatter(Context context, CelsiusFormatSkeleton skeletonC, FahrenheitFormatSkeleton skeletonF) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(skeletonC, "skeletonC");
      Intrinsics.checkNotNullParameter(skeletonF, "skeletonF");
      this.context = context;
      this.celsiusSkeleton = skeletonC;
      this.fahrenheitSkeleton = skeletonF;
      this.localeSupplier = new LocaleSupplier(context, 0);
   }

   private final BidiFormatter bidiFormatter() {
      BidiFormatter formatter = BidiFormatter.getInstance(this.locale());
      Intrinsics.checkNotNullExpressionValue(formatter, "getInstance(...)");
      return formatter;
   }

   public final CharSequence format2(Temperature temperature) {
      CelsiusFormatSkeleton celsius = this.celsiusSkeleton;
      int i = 0;
      boolean useFahrenheit;
      // With both skeletons set, the cached per-locale flag decides. With one set, that unit wins.
      // With both NONE, format2 throws IllegalStateException.
      if(celsius != CelsiusFormatSkeleton.NONE && this.fahrenheitSkeleton != FahrenheitFormatSkeleton.NONE) {
         useFahrenheit = this.isRightToLeft();
      } else if(this.fahrenheitSkeleton != FahrenheitFormatSkeleton.NONE) {
         useFahrenheit = true;
      } else {
         if(this.celsiusSkeleton == CelsiusFormatSkeleton.NONE) {
            throw new IllegalStateException("must supply a skeleton");
         }

         useFahrenheit = false;
      }

      Temperature converted;
      if(useFahrenheit) {
         // A null conversion makes orElseThrow throw NoSuchElementException instead of returning.
         Object newTemperature = Optional.ofNullable(TemperatureConversions.convertTemperatureUnit(temperature, 3)).orElseThrow();
         Intrinsics.checkNotNullExpressionValue(newTemperature, "orElseThrow(...)");
         converted = (Temperature)newTemperature;
      } else {
         Object newTemperature = Optional.ofNullable(TemperatureConversions.convertTemperatureUnit(temperature, 4)).orElseThrow();
         Intrinsics.checkNotNullExpressionValue(newTemperature, "orElseThrow(...)");
         converted = (Temperature)newTemperature;
      }

      MeasureUnit unit = useFahrenheit ? this.fahrenheitSkeleton.measureUnit : this.celsiusSkeleton.measureUnit;
      NumberFormatter.UnitWidth width = useFahrenheit ? this.fahrenheitSkeleton.unitWidth : this.celsiusSkeleton.unitWidth;
      int labelResId;
      if(useFahrenheit) {
         labelResId = this.fahrenheitSkeleton.labelResId;
      } else {
         labelResId = this.celsiusSkeleton.labelResId;
      }

      boolean isSimple = useFahrenheit ? this.fahrenheitSkeleton == FahrenheitFormatSkeleton.SIMPLE : this.celsiusSkeleton == CelsiusFormatSkeleton.SIMPLE;
      // Integer precision rounds the value, and SignDisplay.NEGATIVE shows a minus only for
      // negatives, so -0.4 formats as 0 rather than -0.
      String formatted = NumberFormatter.withLocale(this.locale()).precision(Precision.integer()).unit(unit).unitWidth(width).sign(NumberFormatter.SignDisplay.NEGATIVE).format(Float.valueOf(converted.value)).toString();
      Intrinsics.checkNotNullExpressionValue(formatted, "toString(...)");
      // Ordinary spaces become no-break spaces so a line break cannot split the number from its
      // unit; other space characters are left as they are.
      String number = StringsKt.replace(formatted, ' ', '\u00a0', false);
      String text;
      // A label id of 0 means the bare number is returned; otherwise the number fills the label's
      // format argument.
      if(labelResId == 0) {
         text = number;
      } else {
         text = this.context.getString(labelResId, number);
         Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
      }

      if(isSimple) {
         String language = this.locale().getLanguage();
         int hashCode = language.hashCode();
         // The switch on String.hashCode is confirmed with equals, so only the exact codes ur, fa
         // and ar get wrapped; every other language keeps the text unchanged.
         if(hashCode != 3121) {
            if(hashCode != 3259) {
               if(hashCode == 3741 && language.equals("ur")) {
                  text = this.bidiFormatter().unicodeWrap(text, TextDirectionHeuristics.LTR);
               }
            } else if(language.equals("fa")) {
               text = this.bidiFormatter().unicodeWrap(text, TextDirectionHeuristics.LTR);
            }
         } else if(language.equals("ar")) {
            BidiFormatter formatter = this.bidiFormatter();
            // A number containing digits is wrapped left-to-right, anything else right-to-left.
            while(true) {
               TextDirectionHeuristic heuristic;
               if(i < number.length()) {
                  char c = number.charAt(i);
                  // Tests for an ASCII digit, since ':' follows '9' in ASCII. The scan covers the
                  // number, not the label, so a number written in Arabic-Indic digits such as ٢٥
                  // finds none and gets right-to-left wrapping.
                  if(c < '0' || c >= ':') {
                     ++i;
                     continue;
                  }

                  heuristic = TextDirectionHeuristics.LTR;
               } else {
                  heuristic = TextDirectionHeuristics.RTL;
               }

               text = formatter.unicodeWrap(text, heuristic);
               break;
            }
         }

         Intrinsics.checkNotNull(text);
      }

      return text;
   }

   /**
    * Called afresh on every use, so replacing localeSupplier takes effect on the next format.
    */
   public final Locale locale() {
      Object value = this.localeSupplier.get();
      Intrinsics.checkNotNullExpressionValue(value, "get(...)");
      return (Locale)value;
   }

   public final boolean isRightToLeft() {
      Locale locale = this.locale();
      Intrinsics.checkNotNullParameter(locale, "locale");
      ConcurrentHashMap cache = rtlCache;
      FahrenheitLocaleFunction lookup = new FahrenheitLocaleFunction(locale);
      // The cached Boolean comes from FahrenheitLocaleFunction. A true result makes format2 choose
      // Fahrenheit when both skeletons are set.
      Object cached = cache.computeIfAbsent(locale, new FilterFunction(lookup));
      Intrinsics.checkNotNullExpressionValue(cached, "computeIfAbsent(...)");
      return (Boolean)cached;
   }

   public final CharSequence formatTemperature(float value, int unit) {
      // Builds a Temperature from the pair and delegates to format2.
      return this.format2(new Temperature(value, unit));
   }

   public TemperatureFormatter(Context context) {
      // Both skeletons are SHORT, so the unit always comes from the cached per-locale flag.
      this(context, CelsiusFormatSkeleton.SHORT, FahrenheitFormatSkeleton.SHORT);
   }
}
