// Stand-in for the watch's older tiles library, whose provider service draws a tile as RemoteViews (not served); the app's part is the tile's metrics event and the store demo (retail mode) check.
package unnamed;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.IBinder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

/**
 * A tile provider that draws its tiles as RemoteViews. The tile host binds it with
 * {@link #ACTION_BIND_TILE_PROVIDER} and, through the returned {@link TileHost}, tells it of a tile
 * added, shown (listening), to update or removed; the provider answers with
 * {@link #sendUpdate(int, TileState)}, which reaches the host's listeners.
 */
public abstract class BaseTileService extends Service {
    public static final String ACTION_BIND_TILE_PROVIDER = "androidx.wear.tiles.action.BIND_TILE_PROVIDER";

    /** The settings app's service that is enabled while the watch runs as a store demo. */
    private static final ComponentName RETAIL_STATUS = new ComponentName(
            "com.google.android.apps.wearable.settings", "com.google.android.clockwork.settings.RetailStatusService");

    private final List<BiConsumer<Integer, TileState>> listeners = new CopyOnWriteArrayList<>();

    /** A tile of this provider was added (the library does nothing more). */
    public void onTileAdd(int tileId) {
        CwLog.debug("CwTiles", getClass().getSimpleName() + ": tile added " + tileId);
    }

    /** The host wants the tile's views again. */
    protected void onTileUpdate(int tileId) {
        CwLog.debug("CwTiles", getClass().getSimpleName() + ": update of tile " + tileId);
    }

    /** The tile is shown; its updates are wanted until it is removed. */
    protected void onStartListening(int tileId) {
        CwLog.debug("CwTiles", getClass().getSimpleName() + ": tile shown " + tileId);
    }

    public void onTileRemoved(int tileId) {
        CwLog.debug("CwTiles", getClass().getSimpleName() + ": tile removed " + tileId);
    }

    /** The event under which the app counts the tile's use. */
    public abstract MetricsEventType getEventType();

    /** Hands the tile's views to the host. */
    public final void sendUpdate(int tileId, TileState state) {
        for (BiConsumer<Integer, TileState> listener : listeners) {
            listener.accept(tileId, state);
        }
    }

    /** Whether the watch runs as a store demo (the settings app's retail status service is enabled). */
    public final boolean isRetailMode() {
        try {
            return getPackageManager().getComponentEnabledSetting(RETAIL_STATUS) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
        } catch (IllegalArgumentException noSettingsApp) {
            return false;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (intent == null || !ACTION_BIND_TILE_PROVIDER.equals(intent.getAction())) {
            return null;
        }
        MetricsLoggerFactory.create(this, getEventType()).log(null, intent);
        return new TileHost();
    }

    /** The calls of the tile host. */
    public final class TileHost extends Binder {
        public void addListener(BiConsumer<Integer, TileState> listener) {
            listeners.add(listener);
        }

        public void addTile(int tileId) {
            onTileAdd(tileId);
        }

        public void startListening(int tileId) {
            onStartListening(tileId);
        }

        public void requestUpdate(int tileId) {
            onTileUpdate(tileId);
        }

        public void removeTile(int tileId) {
            onTileRemoved(tileId);
        }
    }
}
