// Stand-in for the binder of the assistant's App Actions widget library (not served), which
// PinAppWidgetService hands to the assistant when it binds with the pin-widget action. The
// assistant asks it to pin one of the app's widgets: the binder asks the launcher to pin that
// provider's widget and, once the launcher has placed it, PinAppWidgetBroadcastReceiver applies
// the options the request carried to the new widget.
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.assistant.appactions.widgets.pinappwidget.PinAppWidgetBroadcastReceiver;

public final class PinAppWidgetBinder extends Binder {
    /** The interface the assistant calls. */
    public static final String DESCRIPTOR = "com.google.assistant.appactions.widgets.pinappwidget.IPinAppWidgetService";
    /** Pin a widget: in, the provider (ComponentName) and its options (Bundle); out, whether the launcher was asked. */
    public static final int TRANSACTION_REQUEST_PIN_APP_WIDGET = FIRST_CALL_TRANSACTION;

    private final Context context;

    public PinAppWidgetBinder(Context context) {
        this.context = context;
        attachInterface(null, DESCRIPTOR);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != TRANSACTION_REQUEST_PIN_APP_WIDGET) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        ComponentName provider = ComponentName.readFromParcel(data);
        Bundle options = data.readBundle(getClass().getClassLoader());
        boolean requested = requestPinAppWidget(provider, options);
        if (reply != null) {
            reply.writeNoException();
            reply.writeInt(requested ? 1 : 0);
        }
        return true;
    }

    private boolean requestPinAppWidget(ComponentName provider, Bundle options) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this.context);
        if (provider == null || !appWidgetManager.isRequestPinAppWidgetSupported()) {
            return false;
        }
        // The launcher adds the new widget's id (AppWidgetManager.EXTRA_APPWIDGET_ID) to this
        // broadcast when the widget is placed, so the callback must stay mutable.
        Intent callback = new Intent(this.context, PinAppWidgetBroadcastReceiver.class)
                .putExtra("app_widget_options", options);
        PendingIntent successCallback = PendingIntent.getBroadcast(this.context, provider.hashCode(), callback,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        return appWidgetManager.requestPinAppWidget(provider, null, successCallback);
    }
}
