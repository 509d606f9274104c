/*
 * Stores two untyped fields whose content depends on the constructor used. They hold either a
 * synchronized set and a MetricsLogger built from a session token, or a registration map and its
 * keys grouped by value, or an IndexingEnabledChecker and a StopwatchModel. The static
 * dispatchObserverCallbacks walks an observer list from last to first and reflectively calls each
 * observer's method on a target. It passes no arguments when the observer's a is 0, one when it is
 * 1, and two otherwise.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.support.v4.media.session.MediaSessionCompat$Token;

import java.util.Collections;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Deprecated
public final class MediaSessionObserverRegistry {
    public final Object registry;
    public final Object observersByValue;

    public MediaSessionObserverRegistry(Context context, MediaSessionCompat$Token sessionToken) {
        if (sessionToken == null) {
            // A null token is rejected before any field is set.
            throw new IllegalArgumentException("sessionToken must not be null");
        }
        registry = Collections.synchronizedSet(new HashSet<>());
        // Both branches build the same MetricsLogger, so the result does not depend on the SDK
        // level.
        if (Build.VERSION.SDK_INT >= 29) {
            observersByValue = new MetricsLogger(context, sessionToken);
        } else {
            observersByValue = new MetricsLogger(context, sessionToken);
        }
    }

    public MediaSessionObserverRegistry(Map registrations) {
        // The map is kept as given, so later changes to it show through registry but not in the
        // grouping built below.
        registry = registrations;
        observersByValue = new HashMap<>();
        // Group the registrations by their value.
        for (Map.Entry mapEntry : (Set<Map.Entry>) registrations.entrySet()) {
            axw value = (axw) mapEntry.getValue();

            List observers = (List) ((Map) observersByValue).get(value);

            // Example: entries A to v and B to v yield one list [A, B] under v, in the map's
            // iteration order.
            if (observers == null) {
                observers = new ArrayList<>();
                ((Map) observersByValue).put(value, observers);
            }
            observers.add((axl) mapEntry.getKey());
        }
    }

    public static void dispatchObserverCallbacks(
            List observers,
            ayc arg,
            axw newValue,
            Object callbackTarget) {

        // A null list makes no calls.
        if (observers != null) {
            // Walks from the end: for [A, B, C] the calls go C, B, A.
            for (int i = observers.size() - 1; i >= 0; i--) {
                axl obs = (axl) observers.get(i);

                try {
                    switch (obs.a) {
                        case 0:
                            // Observer method takes no arguments.
                            obs.b.invoke(callbackTarget);
                            break;
                        case 1:
                            // Observer method takes just one argument.
                            obs.b.invoke(callbackTarget, arg);
                            break;
                        default:
                            // Observer method takes both arguments.
                            obs.b.invoke(callbackTarget, arg, newValue);
                            break;
                    }

                } catch (InvocationTargetException ex) {
                    Throwable targetCause = ex.getCause();
                    // The observer's own exception becomes the cause. The loop stops there, so
                    // observers not yet reached in the walk are never called.
                    throw new RuntimeException("Failed to call observer method", targetCause);

                } catch (IllegalAccessException ex) {
                    throw new RuntimeException(ex);
                }
            }
        }
    }

    public MediaSessionObserverRegistry(IndexingEnabledChecker settings, StopwatchModel stopwatchModel) {
        // The same two fields that other constructors fill with collections here hold the settings
        // and the stopwatch model.
        registry = settings;
        observersByValue = stopwatchModel;
    }
}
