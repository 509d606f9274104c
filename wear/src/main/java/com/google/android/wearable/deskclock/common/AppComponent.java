package com.google.android.wearable.deskclock.common;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import javax.inject.Provider;

/**
 * The watch app's objects that code without injection reaches through the context (the phone's
 * unnamed AppComponent is another class): {@link #sink}, where timer and alarm events are posted
 * for whoever shows them (tiles, complications), the timer notifier and the firing controller. AppModule makes the one
 * instance when the application starts.
 */
public final class AppComponent {
    private static volatile AppComponent instance;

    /** Events of the app (e.g. a timer fires): each goes to the listeners in the order they came. */
    public static final class EventSink {
        private final List<Consumer<Object>> listeners = new CopyOnWriteArrayList<>();

        public void post(Object event) {
            for (Consumer<Object> listener : listeners) {
                listener.accept(event);
            }
        }

        public void addListener(Consumer<Object> listener) {
            listeners.add(listener);
        }

        public void removeListener(Consumer<Object> listener) {
            listeners.remove(listener);
        }
    }

    public final EventSink sink = new EventSink();
    public final Provider<?> timerNotifierProvider;
    public final Provider<?> firingControllerProvider;

    public AppComponent(Provider<?> timerNotifierProvider, Provider<?> firingControllerProvider) {
        this.timerNotifierProvider = timerNotifierProvider;
        this.firingControllerProvider = firingControllerProvider;
        instance = this;
    }

    public static AppComponent get(Context context) {
        AppComponent component = instance;
        if (component == null) {
            throw new IllegalStateException("the watch app has not started: " + context.getApplicationContext());
        }
        return component;
    }
}
