package unnamed;
import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.android.deskclock.worldclock.CitySelectionActivity;

import java.util.Objects;

/**
 * Field injection of the city selection screen, run once its context is available. Split out of ActivityInjector
 * (its default case, kind 11; the build had merged every activity's injection there), lines unchanged.
 */
public final class CitySelectionInjector implements OnContextAvailableListener {

  final ComponentActivity activity;

  public CitySelectionInjector(HiltBaseActivity2 activity) {
    Objects.requireNonNull(activity);
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context availableContext) {
    // Any kind other than 0 through 10 was treated as city selection (this injection, kind 11).
    InjectableCitySelectionActivity owner = (InjectableCitySelectionActivity) activity;
    if (!owner.injected) {
      owner.injected = true;
      ActivityGraph graph = owner.componentManager().activityGraph();
      CitySelectionActivity target = (CitySelectionActivity) activity;
      // Here prepare() runs before any provider is read.
      graph.prepare();
      AppGraph appGraph = graph.appGraph;
      TimeSource timeSource = (TimeSource) appGraph.timeSourceProvider.get();
      CityCatalog cityCatalog = ((CityCatalogFactory) appGraph.cityCatalogFactory).get();
      target.citySearchModel = new CitySearchModel(timeSource, cityCatalog);
      target.cityList = ((CityListFactory) appGraph.cityListFactory).get();
      // The index provider is wrapped via LazyFactory.lazy instead of being read during
      // injection.
      target.cityIndex = LazyFactory.lazy(appGraph.cityIndexProvider);
      return;
    }
    return;
  }
}
