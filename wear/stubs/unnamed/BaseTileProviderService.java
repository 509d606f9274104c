// Stand-in for the tiles library's tile service (androidx.wear.tiles TileService, not served): the tile host binds it and asks it for tiles and their resources; the app's part is the tile's metrics event.
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * A tile provider made of proto layouts. The tile host binds it with {@link #ACTION_BIND_TILE_PROVIDER}
 * and calls the returned {@link TileProvider}: a tile request (the device it shows on) gets the
 * tile, a resources request the resources its layouts name.
 */
public abstract class BaseTileProviderService extends Service {
    public static final String ACTION_BIND_TILE_PROVIDER = "androidx.wear.tiles.action.BIND_TILE_PROVIDER";

    protected abstract TileFuture createResources();

    public abstract TileFuture createTile(ProtoWrapper requestParams);

    /** The event under which the app counts the tile's use. */
    public abstract MetricsEventType getMetricsEventType();

    @Override
    public IBinder onBind(Intent intent) {
        if (intent == null || !ACTION_BIND_TILE_PROVIDER.equals(intent.getAction())) {
            return null;
        }
        MetricsLoggerFactory.create(this, getMetricsEventType()).log(null, intent);
        return new TileProvider();
    }

    /** The calls of the tile host. */
    public final class TileProvider extends Binder {
        public TileProto onTileRequest(TileRequest request) {
            return (TileProto) ((ProtoWrapper) createTile(new ProtoWrapper(request)).get()).value;
        }

        public ResourcesProto onResourcesRequest() {
            return (ResourcesProto) ((ProtoWrapper) createResources().get()).value;
        }
    }
}
