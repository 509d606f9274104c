/*
 * Provides an Optional from a source factory each time get is called, unwrapped in one of two ways
 * chosen by kind. Kinds 0 to 2 pass the value through CommonUtils.unwrapOptional and
 * Checks.checkProvided. Any other kind treats the source value as an Optional holding another
 * Optional and returns the inner one.
 */
package unnamed;

import java.util.Optional;
import dagger.internal.Factory;

public final class OptionalUnwrapper implements InstanceFactory {
   private final Factory source;
   private final int kind;

   public OptionalUnwrapper(Factory source, int kind) {
      this.kind = kind;
      this.source = source;
   }

   public static Optional unwrapPrimary(Optional primary) {
      Optional unwrapped = CommonUtils.unwrapOptional(primary);
      Checks.checkProvided(unwrapped);
      return unwrapped;
   }

   public static Optional unwrapSecondary(Optional secondary) {
      Optional unwrapped = CommonUtils.unwrapOptional(secondary);
      Checks.checkProvided(unwrapped);
      return unwrapped;
   }

   public static Optional unwrapTertiary(Optional tertiary) {
      Optional unwrapped = CommonUtils.unwrapOptional(tertiary);
      Checks.checkProvided(unwrapped);
      return unwrapped;
   }

   public static Optional unwrapCompiled(Optional compiledImpl) {
      NullChecks.checkParameter( compiledImpl,  "compiledImpl");
	   compiledImpl.isPresent();
	   // Optional.get throws NoSuchElementException when compiledImpl is empty, so an empty outer
	   // value fails here.
	   return( Optional)compiledImpl.get();
   }

   public final Optional resolve() {
      // The source must produce an OptionalSource; it is queried again on every resolve, so
      // nothing is cached.
      switch(this.kind) {
      case 0:
         return unwrapPrimary(((OptionalSource) this.source).get());
      case 1:
         return unwrapSecondary(((OptionalSource) this.source).get());
      case 2:
         return unwrapTertiary(((OptionalSource) this.source).get());
      default:
         return unwrapCompiled(((OptionalSource) this.source).get());
      }
   }

   @Override
   public final Object get() {
      return this.resolve();
   }
}
