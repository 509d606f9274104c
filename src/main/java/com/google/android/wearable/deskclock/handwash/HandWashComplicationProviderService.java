/*
 * Supplies complication data that opens StartHandWashActivity to begin the handwash timer. A
 * pushed update and a direct request build their data the same way. Type 6 gets an icon, a short
 * text and a tap action; every other type gets no-data.
 */
package com.google.android.wearable.deskclock.handwash;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.os.RemoteException;

import unnamed.BaseComplicationService;
import unnamed.CwLog;
import unnamed.ComplicationCallback;
import unnamed.ComplicationData;
import unnamed.ComplicationIcon;
import unnamed.ComplicationIcons;
import unnamed.ComplicationRequest;
import unnamed.ComplicationText;
import unnamed.ComplicationTexts;
import unnamed.NoDataComplicationData;
import unnamed.ShortTextComplicationData;

/** ComplicationProviderService that offers a shortcut to start the handwash timer. */
public class HandWashComplicationProviderService extends BaseComplicationService {

    @Override
    public final void sendUpdate(ComplicationRequest request, ComplicationCallback callback) {
        try {
            // A RemoteException from the callback is logged and the update is dropped; nothing
            // retries it.
            callback.onUpdate(createComplicationData(request.type));
        } catch (RemoteException e) {
            CwLog.e(
                    "HandWashComplicationProvider",
                    e,
                    "Failed to send complication data.");
        }
    }

    @Override
    public final ComplicationData getComplicationData(int type) {
        return createComplicationData(type);
    }

    private final ComplicationData createComplicationData(int type) {
        // Pending intent to start handwash timer.
        Intent intent = new Intent(this, StartHandWashActivity.class);
        // The tile passes 1002 under this same extra key.
        intent.putExtra("start_hand_wash", 1001);
        // Request code 1001 keeps this PendingIntent separate from the tile's, which uses 1002.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing match instead of creating another
        // PendingIntent.
        PendingIntent complmicationPendingIntent =
                PendingIntent.getActivity(
                        this,
                        1001,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
        switch (type) {
            case 6:
                {
                    Icon icon = Icon.createWithResource(this, 2131231031);
                    ComplicationIcon complicationIcon = ComplicationIcons.createIcon(icon, null);
                    ComplicationText complicationText =
                            ComplicationTexts.plain(
                                    getResources().getString(2131951789));
                    return new ShortTextComplicationData(
                            complicationIcon, complicationText, complmicationPendingIntent);
                }
            default:
                {
                    return new NoDataComplicationData();
                }
        }
    }
}
