/*
 * Supplies a Locale computed once from a Context and reused on later calls.
 */
package unnamed;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import java.util.Locale;
import java.util.function.Supplier;

/**
 * Both constructors take the locale from ContextLocaleFunction. get() treats every variant
 * alike.
 */
public final class LocaleSupplier implements Supplier {
   private final int variant;
   /**
    * Kotlin's default lazy runs ContextLocaleFunction on the first getValue and caches the result
    * under synchronized initialization, so later get calls see the same Locale.
    */
   private final Lazy localeHolder;

   public LocaleSupplier(Context context, int variant) {
      this.variant = variant;
      Intrinsics.checkNotNullParameter(context, "context");
      ContextLocaleFunction localeFactory = new ContextLocaleFunction(context);
      this.localeHolder = LazyKt.lazy(localeFactory);
   }

   @Override
   public final Object get() {
      Object value;
      switch(this.variant) {
         case 0:
            // The cast assumes ContextLocaleFunction yields a Locale; any other type fails with
            // ClassCastException, and the line before rejects null.
            value = this.localeHolder.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
            return (Locale)value;
         default:
            value = this.localeHolder.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
            return (Locale)value;
      }
   }

   /**
    * The array only gives this constructor a distinct signature and is not stored.
    */
   public LocaleSupplier(Context context, int variant, byte[] marker) {
      this.variant = variant;
      Intrinsics.checkNotNullParameter(context, "context");
      ContextLocaleFunction localeFactory = new ContextLocaleFunction(context);
      this.localeHolder = LazyKt.lazy(localeFactory);
   }
}
