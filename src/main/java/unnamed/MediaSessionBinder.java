package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches the system changes that make the models' cached data stale: the network connectivity
 * (music providers, weather and promos load over the network) and the locale (city names and
 * formatted texts). Each registered Refreshable is refreshed on the main thread after either
 * change. The system broadcasts are received only while someone listens.
 */
public final class MediaSessionBinder {
    private final Context context;
    private final List<Refreshable> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BroadcastReceiver receiver;

    public MediaSessionBinder(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The active network, or null when the device is offline. */
    @SuppressWarnings("deprecation")
    public final NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager connectivity = this.context.getSystemService(ConnectivityManager.class);
        return connectivity == null ? null : connectivity.getActiveNetworkInfo();
    }

    @SuppressWarnings("deprecation")
    public final boolean isConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** A model binds itself to be refreshed on every change. */
    public final void bind(Refreshable listener) {
        addListener(listener);
    }

    public final void register(Refreshable listener) {
        addListener(listener);
    }

    public final synchronized void addListener(Refreshable listener) {
        if (listener == null || this.listeners.contains(listener)) {
            return;
        }
        this.listeners.add(listener);
        if (this.receiver == null) {
            this.receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    mainHandler.post(MediaSessionBinder.this::notifyListeners);
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.addAction(Intent.ACTION_LOCALE_CHANGED);
            this.context.registerReceiver(this.receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
    }

    public final void unregister(Refreshable listener) {
        removeListener(listener);
    }

    public final synchronized void removeListener(Refreshable listener) {
        this.listeners.remove(listener);
        if (this.listeners.isEmpty() && this.receiver != null) {
            this.context.unregisterReceiver(this.receiver);
            this.receiver = null;
        }
    }

    private void notifyListeners() {
        for (Refreshable listener : this.listeners) {
            listener.refresh();
        }
    }
}
