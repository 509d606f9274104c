/*
 * Handwash tile with one click target. It opens the handwash start screen, or the retail timer
 * activity in retail mode. Adding or updating the tile stores the trigger id and rebuilds the
 * whole RemoteViews, which is saved into a Bundle, read back as a TileState and sent for that
 * trigger.
 */
package com.google.android.wearable.deskclock.handwash;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.google.android.wearable.deskclock.R;
import com.google.android.wearable.deskclock.retail.RetailHandwashTimerActivity;

import unnamed.BaseTileService;
import unnamed.MetricsEventType;
import unnamed.TileStateCodec;
import unnamed.TileState;

/**
 * {@link HandWashTileProviderService} provides 'handwashing timer' tile.
 */
public final class HandWashTileProviderService extends BaseTileService {

    @Override
    public final void onTileAdd(int triggerId) {
        super.onTileAdd(triggerId);
        // Stored so refreshTile can address its update to the trigger that asked for it.
        this.triggerId = triggerId;
        refreshTile();
    }

    @Override
    protected final  void onTileUpdate(int triggerId) {
        this.triggerId = triggerId;
        refreshTile();
    }

    private final void refreshTile() {
        remoteViews =
                new RemoteViews(
                        getPackageName(),
                        2131558460);

        // isRetailMode is checked on every refresh, so the click target follows the current mode.
        final Intent intent =
                isRetailMode()
                        ? new Intent(this, RetailHandwashTimerActivity.class)
                        : new Intent(this, StartHandWashActivity.class);
        intent.putExtra("start_hand_wash", 1002)
                .putExtra("androidx.wear.tiles.extra.CLICKABLE_ID", "OpenHW");

        // Request code 1002 differs from the complication's 1001, so the two PendingIntents never
        // share extras.
        final PendingIntent pendingIntent =
                PendingIntent.getActivity(
                        this,
                        1002,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

        remoteViews.setOnClickPendingIntent(R.id.handwash_tile, pendingIntent);

        final Bundle fragmentBundle = new Bundle();
        // sendUpdate takes a TileState, which TileStateCodec.restore builds from the Bundle that
        // save filled.
        TileStateCodec.save(remoteViews, fragmentBundle);
        final TileState tileUpdate = TileStateCodec.restore(fragmentBundle);

        sendUpdate(triggerId, tileUpdate);
    }

    @Override
    public final MetricsEventType getEventType() {
        return MetricsEventType.DESKCLOCK_HANDWASH_TIMER;
    }

    int triggerId;
    RemoteViews remoteViews;
}
