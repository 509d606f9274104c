/*
 * Builds a new DurationFormatter on every get from the SharedPreferences and TimeSource the two
 * factories supply at that moment. Nothing is cached, so callers that need one shared instance
 * must keep it themselves.
 */
package unnamed;

import android.content.SharedPreferences;
import dagger.internal.Factory;

public final class PreferencesStatisticsProvider implements InstanceFactory {
   private final Factory preferencesProvider;
   private final Factory clockProvider;

   public PreferencesStatisticsProvider(Factory preferencesProvider, Factory clockProvider) {
	  this.preferencesProvider = preferencesProvider;
      this.clockProvider = clockProvider;
   }

   @Override
   public final DurationFormatter get() {
      return new DurationFormatter((SharedPreferences)this.preferencesProvider.get(), (TimeSource)this.clockProvider.get());
   }
}
