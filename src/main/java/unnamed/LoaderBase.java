package unnamed;

import android.content.Context;

import androidx.loader.content.Loader;

/**
 * Base of the sound screens' loaders (the picker's pages, the search results). A subclass starts
 * listening to its models in onStart, asks for data in loadData and hands what it built to
 * setItems, which delivers it to the LoaderManager's callbacks while the loader is started.
 */
public abstract class LoaderBase extends Loader<Object> {
    private boolean listening;
    private Object lastItems;
    private boolean delivered;

    public LoaderBase(Context context) {
        super(context);
    }

    /** Starts listening to the models; called when the loader starts. */
    public abstract void onStart();

    /** Stops listening to the models; called when the loader stops or is reset. */
    public abstract void onStop();

    /** Asks the models for fresh data; the answer comes back through setItems. */
    protected abstract void loadData();

    /** Stores the built items and delivers them while the loader is started. */
    public final void setItems(Object items) {
        lastItems = items;
        delivered = true;
        if (isStarted()) {
            deliverResult(items);
        }
    }

    /** True when the last delivery carried no items: the request failed or the source went away. */
    public final boolean hasError() {
        return delivered && lastItems == null;
    }

    /** Requests the data again, keeping the listeners in place. */
    public void reload() {
        loadData();
    }

    @Override
    protected void onStartLoading() {
        listening = true;
        onStart();
    }

    @Override
    protected void onForceLoad() {
        loadData();
    }

    @Override
    protected void onStopLoading() {
        if (listening) {
            listening = false;
            onStop();
        }
    }

    @Override
    protected void onReset() {
        onStopLoading();
        lastItems = null;
        delivered = false;
    }
}
