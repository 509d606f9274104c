/*
 * Wraps one object and, in each method, casts it to the type that method expects, so a bridge must
 * be built around the matching class or the call fails with ClassCastException. Most constructors
 * null-check their argument before storing it; the byte[] variants ignore that array, and the
 * Connector variant stores the container while only null-checking the connector. The bulk of the
 * methods drive a RecyclerView: they keep positions of attached children and of the recycler's
 * cached views in step after adds, moves and changes, then request layout or set flags such as P
 * and Q.
 */
package unnamed;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.android.deskclock.DeskClock;
import com.android.deskclock.DigitalCitiesAppWidgetConfigActivity;
import com.android.deskclock.settings.AlarmVolumePreference;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import java.time.Duration;
import java.util.Objects;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentMap;

public final class ViewBridge {

    public final Object instance;

    public ViewBridge(ServerRegistration client) {
        this.instance = Objects.requireNonNull(client);
    }

    /**
     * Stores instance without a check, so unlike the typed constructors this one accepts null.
     */
    public ViewBridge(Object instance, byte[] ignored) {
        this.instance = instance;
    }

    public ViewBridge(Object instance) {
        this.instance = instance;
    }

    public ViewBridge(ListenerHost client) {
        this.instance = Objects.requireNonNull(client);
    }

    public ViewBridge(AlarmVolumePreference client) {
        this.instance = Objects.requireNonNull(client);
    }

    public ViewBridge(MasterListService client) {
        this.instance = Objects.requireNonNull(client);
    }

    public ViewBridge(RouteHolder client) {
        this.instance = Objects.requireNonNull(client);
    }

    public ViewBridge(ConnectionHost client) {
        this.instance = Objects.requireNonNull(client);
    }

    public ViewBridge(ListExtensions client) {
        this.instance = Objects.requireNonNull(client);
    }

    public ViewBridge(AlarmAdapter client) {
        this.instance = Objects.requireNonNull(client);
    }

    public ViewBridge(ClickHost client) {
        this.instance = Objects.requireNonNull(client);
    }

    public ViewBridge(RefCounter client) {
        this.instance = Objects.requireNonNull(client);
    }

    public ViewBridge(CollapsingToolbarLayout client) {
        this.instance = Objects.requireNonNull(client);
    }

    public ViewBridge(EventSource client) {
        this.instance = Objects.requireNonNull(client);
    }

    public ViewBridge(ServiceHost client, byte[] ignored) {
        this.instance = Objects.requireNonNull(client);
    }

    public ViewBridge(ServiceHost client) {
        this.instance = Objects.requireNonNull(client);
    }

    public ViewBridge(FloatingActionButton client) {
        this.instance = Objects.requireNonNull(client);
    }

    public ViewBridge(StrokedShape client, byte[] ignored) {
        this.instance = Objects.requireNonNull(client);
    }

    public ViewBridge(StrokedShape client) {
        this.instance = Objects.requireNonNull(client);
    }

    public ViewBridge(ViewStateHolder client, byte[] ignored) {
        this.instance = Objects.requireNonNull(client);
    }

    public ViewBridge(ViewStateHolder client) {
        this.instance = Objects.requireNonNull(client);
    }

    public ViewBridge(EndIconLayout client) {
        this.instance = Objects.requireNonNull(client);
    }

    public ViewBridge(ActivityLauncher client) {
        this.instance = Objects.requireNonNull(client);
    }

    /**
     * The stored object is client, which may be null; only param1 is required to be non-null.
     */
    public ViewBridge(Connector param1, Container client) {
        this.instance = client;
        Objects.requireNonNull(param1);
    }

    public ViewBridge(TransportStream client) {
        this.instance = Objects.requireNonNull(client);
    }

    /**
     * Needs instance to be a Container; a new ContainerBridge is built on each call.
     */
    public final ContainerBridge toContainerBridge() {
        return new ContainerBridge((Container) instance);
    }

    /**
     * Static, so it works without any instance: it sends a pending intent built from the view's
     * context, and a cancelled intent is logged instead of being thrown.
     */
    public static final void openClock(View view) {
        try {
            ClockIntents.createPendingIntent(
                            view.getContext(),
                            LaunchSource.DIGITAL_CITIES_WIDGET,
                            LaunchEvent.DIGITAL_CITIES_WIDGET)
                    .send();
        } catch (PendingIntent.CanceledException e) {
            LogHelper.logWithCause(
                    DigitalCitiesAppWidgetConfigActivity.LOGGER.error(),
                    "Failed to open clock",
                    "com/android/deskclock/DigitalCitiesAppWidgetConfigActivity$DigitalCitiesAppWidgetRemoteViewsSupplier$1",
                    "onClick",
                    'k',
                    "DigitalCitiesAppWidgetConfigActivity.java",
                    e);
        }
    }

    /**
     * Moves the text watcher from the previously tracked EditText to layout.c; when both are the
     * same object the method returns early, so repeated calls never add a second watcher.
     */
    public final void onEditTextAttached(TextInputLayout layout) {
        EndIconLayout endLayout = (EndIconLayout) instance;
        EditText editText = endLayout.editText;
        if (editText == layout.c) {
            return;
        }
        if (editText != null) {
            editText.removeTextChangedListener(endLayout.textWatcher);
            // The focus listener is cleared only if it is the one the end icon delegate supplies,
            // leaving any other listener in place.
            if (endLayout.editText.getOnFocusChangeListener()
                    == endLayout.getEndIconDelegate().getOnFocusChangeListener()) {
                endLayout.editText.setOnFocusChangeListener(null);
            }
        }
        endLayout.editText = layout.c;
        EditText newEditText = endLayout.editText;
        if (newEditText != null) {
            newEditText.addTextChangedListener(endLayout.textWatcher);
        }
        // Runs even when the new EditText is null, so the delegate always receives the current
        // field.
        endLayout.getEndIconDelegate().attachEditText(endLayout.editText);
        endLayout.applyDelegate(endLayout.getEndIconDelegate());
    }

    /**
     * Visibility 8 is View.GONE and is applied only to views with a parent; state 0 is stored on
     * the holder either way.
     */
    public final void hide(View view) {
        if (view.getParent() != null) {
            view.setVisibility(8);
        }
        ((ViewStateHolder) instance).setState(0);
    }

    /**
     * A RelativeSizeSpec is returned unchanged; any other spec is wrapped with the negated stroke
     * inset, e.g. a stroke inset of 2 gives an InsetSizeSpec of -2 around size.
     */
    public final SizeSpec applyInset(SizeSpec size) {
        if (size instanceof RelativeSizeSpec) {
            return size;
        }
        return new InsetSizeSpec(-((StrokedShape) instance).getStrokeInset(), size);
    }

    /**
     * A null drawable is ignored instead of being passed on.
     */
    public final void setDrawable(Drawable drawable) {
        if (drawable != null) {
            FloatingActionButton.c((FloatingActionButton) instance, drawable);
        }
    }

    public final boolean isButtonFlagSet() {
        return ((FloatingActionButton) instance).b;
    }

    /**
     * The check, the decrement and onRefCountChanged all run while holding client.lock, so
     * concurrent releases cannot interleave; the check is given refCount > 0 before the write,
     * e.g. a count of 1 becomes 0 and the callback still runs inside the lock.
     */
    public final void release() {
        RefCounter client = (RefCounter) instance;
        synchronized (client.lock) {
            int refCount = client.refCount;
            Checks.checkState(refCount > 0, "Refcount went negative!", refCount);
            int newRefCount = client.refCount - 1;
            client.refCount = newRefCount;
            client.onRefCountChanged();
        }
    }

    /**
     * Looks host up in the registry's entries map; a missing host yields false without examining
     * port.
     */
    public final boolean hasClient(String host, String port) {
        ConnectionRegistry client = (ConnectionRegistry) instance;
        if (((ConcurrentMap) client.entries).get(host) != null) {
            return port.equals("");
        } else {
            return false;
        }
    }

    public final void addEntry(Entry entry) {
        EntryStore client = (EntryStore) instance;
        client.add(entry);
    }

    /**
     * Passes the inverse of b_expanded to appBarLayout.m, with true as the second argument.
     */
    public final void setExpandedState(boolean b_expanded) {
        DeskClock client = (DeskClock) instance;
        client.appBarLayout.m(!b_expanded, true);
    }

    /**
     * Scans the children reached through h for a holder at position that is not removed; the first
     * one h does not report hidden is returned at once. A hidden match is remembered, and the
     * closing check returns it only if h no longer reports it hidden, otherwise null.
     */
    public final RecyclerView.ViewHolder findViewHolderForPosition(int position) {
        RecyclerView recyclerView = (RecyclerView) instance;
        final int childCount = recyclerView.h.getChildCount();
        RecyclerView.ViewHolder hidden = null;
        for (int i = 0; i < childCount; i++) {
            RecyclerView.ViewHolder holder = RecyclerView.i(recyclerView.h.getChildAt(i));
            if (holder != null && !holder.isRemoved() && holder.position == position) {
                if (recyclerView.h.isHidden(holder.itemView)) {
                    hidden = holder;
                } else {
                    return holder;
                }
            }
        }
        return hidden == null ? null : recyclerView.h.isHidden(hidden.itemView) ? null : hidden;
    }

    /**
     * Types 1, 2, 4 and 8 go to the added, removed, updated and moved callbacks on n; any other
     * type does nothing. The move call passes positionStart and itemCount followed by a fixed 1.
     */
    public final void dispatchUpdate(AdapterUpdateOp op) {
        switch (op.type) {
            case 1:
                {
                    RecyclerView recyclerView = (RecyclerView) instance;
                    recyclerView.n.onItemsAdded(recyclerView, op.positionStart, op.itemCount);
                    break;
                }
            case 2:
                {
                    RecyclerView recyclerView = (RecyclerView) instance;
                    recyclerView.n.onItemsRemoved(recyclerView, op.positionStart, op.itemCount);
                    break;
                }
            case 4:
                {
                    RecyclerView recyclerView = (RecyclerView) instance;
                    recyclerView.n.onItemsUpdated(
                            recyclerView, op.positionStart, op.itemCount, op.payload);
                    break;
                }
            case 8:
                {
                    RecyclerView recyclerView = (RecyclerView) instance;
                    recyclerView.n.onItemsMoved(recyclerView, op.positionStart, op.itemCount, 1);
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Every valid child with a position in [positionStart, positionStart + count) gets flag 2, the
     * payload and a relayout mark; e.g. start 3 with count 2 touches positions 3 and 4. Cached
     * views in that range are flagged and dropped from the recycler's cache instead, and Q is set
     * at the end.
     */
    public final void markChangedRange(int positionStart, int count, Object payload) {
        RecyclerView recyclerView = (RecyclerView) instance;
        final int childCount = recyclerView.h.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = recyclerView.h.getChildAt(i);
            final RecyclerView.ViewHolder holder = RecyclerView.i(child);
            if (holder == null || holder.isInvalid()) {
                continue;
            }
            if (holder.position >= positionStart
                    && holder.position < positionStart + count) {
                holder.addFlags(2);
                holder.setPayload(payload);
                ItemLayoutParams lp = (ItemLayoutParams) child.getLayoutParams();
                lp.needsRelayout = true;
            }
        }
        ViewRecycler recycler = recyclerView.e;
        final java.util.ArrayList<RecyclerView.ViewHolder> cachedViews = recycler.cachedViews;
        // Walks backwards so that removing index i does not shift the cached views still to be
        // visited.
        for (int i = cachedViews.size() - 1; i >= 0; i--) {
            final RecyclerView.ViewHolder holder = cachedViews.get(i);
            if (holder == null) {
                continue;
            }
            if (holder.position >= positionStart
                    && holder.position < positionStart + count) {
                holder.addFlags(2);
                recycler.removeCachedViewAt(i);
            }
        }
        recyclerView.Q = true;
    }

    /**
     * Shifts every valid child at or after positionStart by itemCount, and cached views by the
     * same rule; e.g. inserting 2 items at 5 moves positions 5 and 7 to 7 and 9. N.changed is set
     * only when some child moved, while layout is always requested.
     */
    public final void offsetPositions(int positionStart, int itemCount) {
        RecyclerView recyclerView = (RecyclerView) instance;
        final int childCount = recyclerView.h.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final RecyclerView.ViewHolder holder = RecyclerView.i(recyclerView.h.getChildAt(i));
            if (holder != null && !holder.isInvalid() && holder.position >= positionStart) {
                holder.offsetPosition(itemCount, false);
                recyclerView.N.changed = true;
            }
        }
        ArrayList<RecyclerView.ViewHolder> cachedViews = recyclerView.e.cachedViews;
        for (int i = 0, size = cachedViews.size(); i < size; i++) {
            final RecyclerView.ViewHolder holder = cachedViews.get(i);
            if (holder != null && holder.position >= positionStart) {
                holder.offsetPosition(itemCount, false);
            }
        }
        recyclerView.requestLayout();
        recyclerView.P = true;
    }

    /**
     * Delegates to method P with true, sets field P, and grows N.itemCount by itemCount, e.g. 10
     * plus 3 gives 13.
     */
    public final void addItems(int positionStart, int itemCount) {
        RecyclerView recyclerView = (RecyclerView) instance;
        recyclerView.P(positionStart, itemCount, true);
        recyclerView.P = true;
        recyclerView.N.itemCount += itemCount;
    }

    /**
     * The holder is made non-recyclable before the animator E runs, so it is not reused
     * mid-animation; T is called only when animatePersistence returns true.
     */
    public final void animateAppearance(
            RecyclerView.ViewHolder itemHolder, ItemInfo preInfo, ItemInfo postInfo) {
        itemHolder.setIsRecyclable(false);
        RecyclerView recyclerView = (RecyclerView) instance;
        if (recyclerView.E.animatePersistence(itemHolder, preInfo, postInfo)) {
            recyclerView.T();
        }
    }

    /**
     * Within [min(from, to), max(from, to)] the moved holder jumps by to - from and every other
     * holder shifts one step to fill the gap; e.g. moving 2 to 5 puts 2 at 5 and 3, 4, 5 at 2, 3,
     * 4. Positions outside that range are untouched.
     */
    public final void movePositions(int from, int to) {
        RecyclerView recyclerView = (RecyclerView) instance;
        final int childCount = recyclerView.h.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final RecyclerView.ViewHolder holder = RecyclerView.i(recyclerView.h.getChildAt(i));
            if (holder == null) {
                continue;
            }
            final int start, end;
            if (from < to) {
                start = from;
                end = to;
            } else {
                start = to;
                end = from;
            }
            if (holder.position < start || holder.position > end) {
                continue;
            }
            if (holder.position == from) {
                holder.offsetPosition(to - from, false);
            } else {
                holder.offsetPosition(from < to ? -1 : 1, false);
            }
            recyclerView.N.changed = true;
        }
        // Cached views get the same shift within the same bounds, but unlike children they never
        // set N.changed.
        ViewRecycler recycler = recyclerView.e;
        final int low, high;
        if (from < to) {
            low = from;
            high = to;
        } else {
            low = to;
            high = from;
        }
        final java.util.ArrayList<RecyclerView.ViewHolder> cachedViews = recycler.cachedViews;
        for (int i = 0, size = cachedViews.size(); i < size; i++) {
            final RecyclerView.ViewHolder holder = cachedViews.get(i);
            if (holder == null) {
                continue;
            }
            if (holder.position < low || holder.position > high) {
                continue;
            }
            if (holder.position == from) {
                holder.offsetPosition(to - from, false);
            } else {
                holder.offsetPosition(from < to ? -1 : 1, false);
            }
        }
        recyclerView.requestLayout();
        recyclerView.P = true;
    }

    /**
     * Hands the holder's pendingFlags to as and then zeroes them, so the same flags are not
     * applied twice; views without a holder are ignored.
     */
    public final void applyAndClearFlags(View view) {
        final RecyclerView.ViewHolder holder = RecyclerView.i(view);
        if (holder != null) {
            RecyclerView recyclerView = (RecyclerView) instance;
            recyclerView.as(holder, holder.pendingFlags);
            holder.pendingFlags = 0;
        }
    }

    /**
     * The holder is taken out of the scrap by unscrapView and passed to s before being made
     * non-recyclable; T runs only when animateChange returns true.
     */
    public final void animateDisappearance(
            RecyclerView.ViewHolder holder, ItemInfo preInfo, ItemInfo postInfo) {
        RecyclerView recyclerView = (RecyclerView) instance;
        recyclerView.e.unscrapView(holder);
        recyclerView.s(holder);
        holder.setIsRecyclable(false);

        boolean postLayoutRequired = recyclerView.E.animateChange(holder, preInfo, postInfo);
        if (postLayoutRequired) {
            recyclerView.T();
        }
    }

    /**
     * A view found at index goes through B and has its animation cleared first; removeViewAt runs
     * even when no view was found.
     */
    public final void removeChildAtIndex(int index) {
        RecyclerView recyclerView = (RecyclerView) instance;
        View view = recyclerView.getChildAt(index);
        if (view != null) {
            recyclerView.B(view);
            view.clearAnimation();
        }
        recyclerView.removeViewAt(index);
    }

    /**
     * Uses e, the ViewRecycler, as the recycler argument for n.
     */
    public final void removeAndRecycleHolder(RecyclerView.ViewHolder holder) {
        RecyclerView recyclerView = (RecyclerView) instance;
        ViewRecycler recycler = recyclerView.e;
        recyclerView.n.removeAndRecycleView(holder.itemView, /* recycler= */ recycler);
    }

    /**
     * Forwards to the RecyclerView's own child count, unlike the loops above, which count through
     * h.
     */
    public final int getChildCount() {
        return ((RecyclerView) instance).getChildCount();
    }

    public final View getChildAt(int index) {
        return ((RecyclerView) instance).getChildAt(index);
    }

    public final int indexOfChild(View view) {
        RecyclerView recyclerView = (RecyclerView) instance;
        return recyclerView.indexOfChild(view);
    }
}
