/*
 * One class serves twenty separate bindings plus a fallback, with the kind fixed at construction
 * choosing which value a() returns. Kinds 0 to 11 and 15 cast the wrapped provider to evc and use
 * its field a as a Context. The other kinds call the provider's a(), or hand the provider on
 * unresolved. Flag-derived configs and the kind 17 option pass through eve.f before they are
 * returned.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Random;

/** Provides the value selected by {@code kind}, built from the wrapped provider. */
public final class ModuleProviderFactory implements evb {
  private final ewr contextProvider;
  private int kind;

  @Override
  public final Object a() {
    int kind = this.kind;
    // Stays null for kind 15 when the package lookup fails, and that case then returns null.
    String versionName = null;
    switch (kind) {
      case 0:
        return MetricFlags.INSTANCE.a().enabled((Context) ((evc) contextProvider).a);
      case 1:
        return PrimesFlags.INSTANCE.a().enabled((Context) ((evc) contextProvider).a);
      case 2:
        return MetricFlags.INSTANCE.a().threshold((Context) ((evc) contextProvider).a);
      case 3:
        PrimesConfig primesConfig = PrimesFlags.INSTANCE.a().primesConfig((Context) ((evc) contextProvider).a);
        eve.f(primesConfig);
        return primesConfig;
      case 4:
        FeatureConfig primesFeatureConfig = PrimesFlags.INSTANCE.a().featureConfig((Context) ((evc) contextProvider).a);
        eve.f(primesFeatureConfig);
        return primesFeatureConfig;
      case 5:
        FeatureConfig samplingConfig = SamplingFlags.INSTANCE.a().featureConfig((Context) ((evc) contextProvider).a);
        eve.f(samplingConfig);
        return samplingConfig;
      case 6:
        FeatureConfig tracingConfig = TracingFlags.INSTANCE.a().featureConfig((Context) ((evc) contextProvider).a);
        eve.f(tracingConfig);
        return tracingConfig;
      case 7:
        return PrimesFlags.INSTANCE.a().threshold((Context) ((evc) contextProvider).a);
      case 8:
        FeatureConfig metricFeatureConfig = MetricFlags.INSTANCE.a().featureConfig((Context) ((evc) contextProvider).a);
        eve.f(metricFeatureConfig);
        return metricFeatureConfig;
      case 9:
        FeatureConfig captureConfig = CaptureFlags.INSTANCE.a().featureConfig((Context) ((evc) contextProvider).a);
        eve.f(captureConfig);
        return captureConfig;
      case 10:
        FeatureConfig reportConfig = ReportFlags.INSTANCE.a().featureConfig((Context) ((evc) contextProvider).a);
        eve.f(reportConfig);
        return reportConfig;
      case 11:
        FeatureConfig uploadConfig = UploadFlags.INSTANCE.a().featureConfig((Context) ((evc) contextProvider).a);
        eve.f(uploadConfig);
        return uploadConfig;
      case 12:
        // The provider's element type depends on kind. Here a() must yield a LifecycleSource; for
        // kind 13 it must yield an ActivityCounter, for 16 an ebe, and for the default a Random. A
        // mismatch throws ClassCastException.
        return new ActivityCounter((LifecycleSource) contextProvider.a());
      case 13:
        return new ActivityCountObserver((ActivityCounter) contextProvider.a());
      case 14:
        euw lazy = eva.b(contextProvider);
        return new LazyServiceHolder(lazy);
      case 15:
        Object context = ((evc) contextProvider).a;
        PackageManager packageManager = ((Context) context).getPackageManager();
        String packageName = ((Context) context).getPackageName();
        try {
          // Flags 0 asks for no optional PackageInfo data; only versionName is read.
          versionName = packageManager.getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
          ((edd) CoreMetricModuleLogger.logger.f()).g(e).h("com/google/android/libraries/performance/primes/metrics/core/PrimesCoreMetricDaggerModule", "provideVersionName", 84, "PrimesCoreMetricDaggerModule.java").o("Failed to get PackageInfo for: %s", packageName);
        }
        // After a failed lookup has been logged with the package name, this returns null.
        return versionName;
      case 16:
        Object ticker = contextProvider.a();
        return new TickerTimeSource((ebe) ticker);
      case 17:
        ewr provider = contextProvider;
        // On API 30 and above, the MetricService from the provider is wrapped with ece.l. Below
        // API 30 the result is ecv.a and the provider is never called.
        ece option = Build.VERSION.SDK_INT >= 30 ? ece.l((MetricService) provider.a()) : ecv.a;
        eve.f(option);
        return option;
      case 18:
        ewr delegateProvider = contextProvider;
        // Returns a wrapper around the provider itself, not a value taken from it.
        return new ProviderWrapper(delegateProvider);
      case 19:
        // Here the evc field a must hold an eao rather than a Context.
        eao options = (eao) ((evc) contextProvider).a;
        SettingsBuilder builder = new SettingsBuilder(null);
        // options.b receives a Settings built from a fresh SettingsBuilder's first and second
        // fields, and b's result is cast to Settings.
        return (Settings) options.b(new Settings(builder.first, builder.second));
      default:
        // Reached for any kind outside 0 to 19, including negative values.
        return new RandomSampler((Random) contextProvider.a());
    }
  }

  /**
   * kind stays 0, so a() returns MetricFlags' enabled result for the context.
   */
  public ModuleProviderFactory(ewr<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * kind must match the provider's type; for example, kind 13 needs a provider whose a() returns
   * an ActivityCounter.
   */
  public ModuleProviderFactory(ewr contextProvider, int kind) {
    this.kind = kind;
    this.contextProvider = contextProvider;
  }
}
