package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.wearable.deskclock.timer.tile.TimerTileProviderService;

/** In the store demo, the demo's screen saver started: the timer tile is drawn afresh and sent again. */
public final class RetailDreamReceiver extends BroadcastReceiver {
    private final TimerTileProviderService service;

    public RetailDreamReceiver(TimerTileProviderService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        service.updateTile();
        service.publishTile();
    }
}
