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

/**
 * Wraps one object and forwards calls to it. Each method casts instance to the type it needs, so a
 * method meant for another wrapped type fails with ClassCastException. Some methods cast to two
 * types, so the instance must satisfy both.
 */
public final class ViewBridge {

    /**
     * Set once by a constructor. It can be null only through the Object constructors or the
     * Connector/Container one, which do not null-check the stored value.
     */
    public final Object instance;

    public ViewBridge(ServerRegistration client) {
        this.instance = Objects.requireNonNull(client);
    }

    /**
     * The byte array is ignored and only gives this overload a distinct signature. The same holds
     * for the other byte[] constructors.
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

    public ViewBridge(MediaBrowserMusicModelDelegate client) {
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
     * Only the connector is null-checked, and it is not kept. The container is stored as given,
     * even if null.
     */
    public ViewBridge(Connector param1, Container client) {
        this.instance = client;
        Objects.requireNonNull(param1);
    }

    public ViewBridge(TransportStream client) {
        this.instance = Objects.requireNonNull(client);
    }

    public final ContainerBridge toContainerBridge() {
        return new ContainerBridge((Container) instance);
    }

    /**
     * A cancelled PendingIntent is logged and swallowed, so the click does nothing instead of
     * throwing.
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
     * Moves the end icon's text watcher and focus handling from the previous EditText to the
     * layout's current one.
     */
    public final void onEditTextAttached(TextInputLayout layout) {
        EndIconLayout endLayout = (EndIconLayout) instance;
        EditText editText = endLayout.editText;
        // Attaching the same EditText again returns early. Otherwise the watcher would be added a
        // second time.
        if (editText == layout.c) {
            return;
        }
        if (editText != null) {
            editText.removeTextChangedListener(endLayout.textWatcher);
            // The focus listener is cleared only when it is the delegate's own, so a listener set
            // elsewhere stays on the old EditText.
            if (endLayout.editText.getOnFocusChangeListener()
                    == endLayout.getEndIconDelegate().getOnFocusChangeListener()) {
                endLayout.editText.setOnFocusChangeListener(null);
            }
        }
        // The field is assigned before the delegate is told, so attachEditText and applyDelegate
        // both see the new EditText. It may be null, in which case no watcher is added.
        endLayout.editText = layout.c;
        EditText newEditText = endLayout.editText;
        if (newEditText != null) {
            newEditText.addTextChangedListener(endLayout.textWatcher);
        }
        endLayout.getEndIconDelegate().attachEditText(endLayout.editText);
        endLayout.applyDelegate(endLayout.getEndIconDelegate());
    }

    public final void hide(View view) {
        // Visibility changes only for a view that still has a parent. The state reset below runs
        // either way.
        if (view.getParent() != null) {
            view.setVisibility(8);
        }
        ((ViewStateHolder) instance).setState(0);
    }

    /**
     * Relative specs pass through untouched. Any other spec is wrapped with the stroke inset
     * negated, so an inset of 3 gives InsetSizeSpec(-3, size).
     */
    public final SizeSpec applyInset(SizeSpec size) {
        if (size instanceof RelativeSizeSpec) {
            return size;
        }
        return new InsetSizeSpec(-((StrokedShape) instance).getStrokeInset(), size);
    }

    public final void setDrawable(Drawable drawable) {
        // A null drawable is ignored and the button is left unchanged.
        if (drawable != null) {
            FloatingActionButton.c((FloatingActionButton) instance, drawable);
        }
    }

    public final boolean isButtonFlagSet() {
        return ((FloatingActionButton) instance).b;
    }

    /**
     * The decrement and the callback both happen while holding the lock, so onRefCountChanged sees
     * the count it was called for.
     */
    public final void release() {
        RefCounter client = (RefCounter) instance;
        synchronized (client.lock) {
            int refCount = client.refCount;
            // Fails when the count is already zero, so an unmatched release cannot push it below
            // zero.
            Checks.checkState(refCount > 0, "Refcount went negative!", refCount);
            int newRefCount = client.refCount - 1;
            client.refCount = newRefCount;
            client.onRefCountChanged();
        }
    }

    public final boolean hasClient(String host, String port) {
        ConnectionRegistry client = (ConnectionRegistry) instance;
        // True only when the host is registered and port is empty. A registered host with any
        // other port gives false.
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

    public final void updateEnabled(Duration duration) {
        NullChecks.checkParameter(duration, "duration");
        // toMillis truncates, so a positive duration under one millisecond, such as 500
        // microseconds, gives 0 and disables the button. Zero and negative durations also disable
        // it.
        boolean newState = duration.toMillis() > 0L;
        ((MaterialButton) instance).setEnabled(newState);
    }

    /**
     * Pushes the session's metadata into the delegate's playback state. If the metadata has no
     * MediaDescriptionCompat yet, one is built and cached first.
     */
    public final void updateMetadata(MediaMetadataCompat metadata) {
        // Missing metadata clears the state only when nothing is playing, so active playback is
        // not wiped.
        if (metadata == null) {
            MusicModelDelegate delegate = (MusicModelDelegate) instance;
            if (!delegate.isPlaybackActive()) {
                delegate.updatePlaybackState(
                        false, null, ImageId.EMPTY, null, null, false, false, null, 0);
            }
            return;
        }

        MediaDescriptionCompat description = metadata.f;
        // The description built here is stored in metadata.f below, so later calls with the same
        // metadata skip this block.
        if (description == null) {
            String mediaId = metadata.d("android.media.metadata.MEDIA_ID");
            CharSequence[] text = new CharSequence[3];
            CharSequence displayTitle = metadata.c("android.media.metadata.DISPLAY_TITLE");
            if (TextUtils.isEmpty(displayTitle)) {
                // The title hasn't been written so we will need to build it.
                int textIndex = 0;
                // Fills at most three slots in key order, and empty values take no slot. For
                // example, if only the second and fourth keys have text, they become text[0] and
                // text[1], and text[2] stays null.
                for (int i = 0; textIndex < 3 && i < MediaMetadataCompat.b.length; i++) {
                    CharSequence next = metadata.c(MediaMetadataCompat.b[i]);
                    if (!TextUtils.isEmpty(next)) {
                        text[textIndex++] = next;
                    }
                }
            } else {
                // Fill in the title, subtitle and description with the display ones.
                text[0] = displayTitle;
                text[1] = metadata.c("android.media.metadata.DISPLAY_SUBTITLE");
                text[2] = metadata.c("android.media.metadata.DISPLAY_DESCRIPTION");
            }

            Bitmap bitmap = null;

            // Takes the first key whose value is a Bitmap. A failed lookup, such as a value of
            // another type, is logged and the next key is tried.
            for (int i = 0; i < MediaMetadataCompat.c.length; i++) {
                String key = MediaMetadataCompat.c[i];
                try {
                    bitmap = (Bitmap) metadata.e.getParcelable(key);
                } catch (Exception e) {
                    Log.w("MediaMetadata", "Failed to retrieve a key as Bitmap.", e);
                    bitmap = null;
                }
                if (bitmap != null) {
                    break;
                }
            }

            Uri iconUri = null;
            // The first non-empty URI string wins, and later keys are not read.
            for (int i = 0; i < MediaMetadataCompat.d.length; i++) {
                String key = metadata.d(MediaMetadataCompat.d[i]);
                if (!TextUtils.isEmpty(key)) {
                    iconUri = Uri.parse(key);
                    break;
                }
            }

            String mediaUri = metadata.d("android.media.metadata.MEDIA_URI");
            Uri mediaUri2 = TextUtils.isEmpty(mediaUri) ? null : Uri.parse(mediaUri);

            // Extras stay null unless at least one of the two keys is present. Each value is
            // copied under its extra-key name.
            Bundle extras = null;
            Bundle metaBundle = metadata.e;
            if (metaBundle.containsKey("android.media.metadata.BT_FOLDER_TYPE")) {
                extras = new Bundle();
                extras.putLong(
                        "android.media.extra.BT_FOLDER_TYPE",
                        metadata.a("android.media.metadata.BT_FOLDER_TYPE"));
            }
            if (metaBundle.containsKey("android.media.metadata.DOWNLOAD_STATUS")) {
                if (extras == null) {
                    extras = new Bundle();
                }
                extras.putLong(
                        "android.media.extra.DOWNLOAD_STATUS",
                        metadata.a("android.media.metadata.DOWNLOAD_STATUS"));
            }

            description =
                    new MediaDescriptionCompat(
                            mediaId, text[0], text[1], text[2], bitmap, iconUri, extras, mediaUri2);
            metadata.f = description;
        }
        Bundle extras = metadata.e;
        // The value is read from a copy of the bundle. A Long counts when above zero, and a String
        // counts when it parses as true, ignoring case. A missing key or any other type means not
        // an advertisement.
        Object advertisement = new Bundle(extras).get("android.media.metadata.ADVERTISEMENT");
        boolean isAdvertisement =
                (advertisement instanceof Long)
                        ? (((Long) advertisement) > 0)
                        : (advertisement instanceof String)
                                ? Boolean.parseBoolean((String) advertisement)
                                : false;

        ImageId image = null;
        Bitmap icon = description.d;
        Uri iconUri = description.e;
        // A bitmap icon gets a provider URI as its image id, and it is turned into a drawable only
        // while the provider reports online. Without a bitmap, the id is the icon URI's string, or
        // null when there is no icon URI.
        if (icon != null) {
            MediaBrowserMusicModelDelegate browserDelegate = (MediaBrowserMusicModelDelegate) instance;
            image =
                    ImageId.of(
                            RingtoneType.createUri(
                                            browserDelegate.context,
                                            "MusicModelDelegate Now Playing")
                                    .toString());
            if (((MusicModelDelegate) instance).providerStatus.isFireOnline()) {
                browserDelegate.bitmapToDrawable(Session.FIRE, image, icon);
            }
        } else {
            image = ImageId.of(Objects.toString(iconUri, null));
        }

        MusicModelDelegate delegate = (MusicModelDelegate) instance;
        PlaybackInfo info = delegate.playbackState;
        // The clock and playing flags carry over from the previous state. The error message and
        // position are kept only for state that did not come from the clock; otherwise they become
        // null and 0.
        delegate.updatePlaybackState(
                info != null && info.isFromClock,
                null,
                image,
                description.b,
                description.c,
                info != null && info.isPlaying,
                isAdvertisement,
                info != null && !info.isFromClock ? info.errorMessage : null,
                info != null && !info.isFromClock ? info.positionMs : 0);
    }

    /**
     * Maps a PlaybackStateCompat to delegate notifications. Every non-null state except error code
     * 3 ends with the account-type update at the bottom.
     */
    public final void onPlaybackStateChanged(PlaybackStateCompat state) {
        MusicModelDelegate delegate = (MusicModelDelegate) instance;
        boolean isPlaybackActive = delegate.isPlaybackActive();
        // As with null metadata, a null state resets only when nothing is playing, and it returns
        // before the account-type update.
        if (state == null) {
            if (!isPlaybackActive) {
                delegate.updatePlaybackState(
                        false, null, ImageId.EMPTY, null, null, false, false, null, 0);
            }
            return;
        }

        // True when the session's legacy stream type is that of the pending request.
        Bundle extras = state.k;
        PlaybackRequest request;
        // False when the state has no extras or no request is pending. A missing stream-type key
        // yields -1, which matches only a request whose stream type is -1.
        boolean haveNonTransientStreamType =
                extras != null
                        && (request = ((MediaBrowserMusicModelDelegate) instance).pendingRequest) != null
                        && request.getDataType().streamType
                                == extras.getInt("android.media.session.extra.LEGACY_STREAM_TYPE", -1);

        MediaBrowserMusicModelDelegate browserDelegate = (MediaBrowserMusicModelDelegate) instance;
        int state1 = state.a;
        switch (state1) {
            case 1: /* stopped */
            case 2: /* paused */
                // Stopped and paused also count a pending PlaybackRequest2, whereas playing checks
                // for PlayMusicRequest instead.
                browserDelegate.notifyState(
                        haveNonTransientStreamType
                                || isPlaybackActive
                                || browserDelegate.pendingRequest instanceof PlaybackRequest2,
                        false);
                break;
            case 3: /* playing */
                {
                    MediaContext mediaContext = browserDelegate.mediaContext;
                    // Throws rather than reading the controller of a destroyed context.
                    if (mediaContext.destroyed) {
                        throw new IllegalStateException("MediaContext is destroyed");
                    }
                    MediaMetadata metadata =
                            ((MediaController)
                                            ((ControllerHolder) mediaContext.browser.controllerHolder)
                                                    .controller)
                                    .getMetadata();
                    // Metadata is pushed before notifyState, so the playing notification follows
                    // the updated track details.
                    updateMetadata(metadata != null ? MediaMetadataCompat.b(metadata) : null);
                    browserDelegate.notifyState(
                            haveNonTransientStreamType
                                    || isPlaybackActive
                                    || browserDelegate.pendingRequest instanceof PlayMusicRequest,
                            true);
                    break;
                }
            case 4: /* fast forwarding */
            case 9: /* skipping */
            case 10:
            case 11:
                // These states count as active only through a matching stream type.
                browserDelegate.notifyState(haveNonTransientStreamType, false);
                break;
            case 7: /* error */
                {
                    int errorCode = state.f;
                    // Error code 3 only updates the provider status and returns, skipping both
                    // notifyState and the account-type update below.
                    if (errorCode == 3) {
                        delegate.setProviderStatus(delegate.providerStatus.withStateSix());
                        return;
                    }
                    if (isPlaybackActive) {
                        CharSequence errorMessage = state.g;
                        // The converted status goes into the last argument, the slot that
                        // updateMetadata fills with a position.
                        int status = MediaBrowserMusicModelDelegate.toUiStatus(errorCode);
                        delegate.updatePlaybackState(
                                false, null, ImageId.EMPTY, null, null, false, false, errorMessage, status);
                        break;
                    }
                    // With nothing playing, the error is reported as inactive and no message is
                    // stored.
                    browserDelegate.notifyState(false, false);
                    break;
                }
            default:
                {
                    // Unlisted states stay active if the stream type matches or the current state
                    // came from the clock.
                    PlaybackInfo info = delegate.playbackState;
                    browserDelegate.notifyState(
                            haveNonTransientStreamType || (info != null && info.isFromClock), false);
                    break;
                }
        }

        // Update any account type change.
        delegate.setProviderStatus(
                ((MediaBrowserMusicModelDelegate) instance)
                        .applyAccountType(delegate.providerStatus, state1));
    }

    public final void setExpandedState(boolean b_expanded) {
        DeskClock client = (DeskClock) instance;
        client.appBarLayout.m(!b_expanded, true);
    }

    /**
     * Finds the holder at a position, skipping removed holders and preferring one that is not
     * hidden.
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
                    // A non-hidden match returns at once, ahead of any hidden holder seen earlier.
                    return holder;
                }
            }
        }
        return hidden == null ? null : recyclerView.h.isHidden(hidden.itemView) ? null : hidden;
    }

    public final void dispatchUpdate(AdapterUpdateOp op) {
        // Types 1, 2, 4 and 8 go to the add, remove, update and move callbacks. Any other type is
        // ignored.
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
                    // A move always reports a count of 1.
                    recyclerView.n.onItemsMoved(recyclerView, op.positionStart, op.itemCount, 1);
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Marks holders whose position lies in [positionStart, positionStart + count). For example,
     * start 3 and count 2 cover positions 3 and 4. Invalid attached holders are skipped.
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
        // Walks the cache backwards because removeCachedViewAt shifts later entries. Matching
        // cached holders are dropped from the cache, and no payload is set on them.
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
     * Shifts every holder at or after positionStart by itemCount, both attached and cached. Only
     * the attached pass skips invalid holders and sets N.changed.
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

    public final void addItems(int positionStart, int itemCount) {
        RecyclerView recyclerView = (RecyclerView) instance;
        recyclerView.P(positionStart, itemCount, true);
        recyclerView.P = true;
        recyclerView.N.itemCount += itemCount;
    }

    /**
     * The holder is kept out of recycling while it may animate. T() runs only when
     * animatePersistence returns true.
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
     * Moves the holder at from to to, and shifts every holder between them (both ends inclusive)
     * by one toward from. For example, from 2 to 5 puts 2 at 5 and 3..5 at 2..4; from 5 to 2 puts
     * 5 at 2 and 2..4 at 3..5.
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
        // Cached holders get the same shift, but N.changed is not set for them.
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
     * Pending flags are reset after being passed to as, so a second call applies nothing. Views
     * without a holder are ignored.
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
     * The holder is unscrapped before s and then blocked from recycling, so it stays intact while
     * animateChange runs. T() runs only when that returns true.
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
     * B receives the view and its animation is cleared while the view is still attached, before
     * removeViewAt runs.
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

    public final void removeAndRecycleHolder(RecyclerView.ViewHolder holder) {
        RecyclerView recyclerView = (RecyclerView) instance;
        ViewRecycler recycler = recyclerView.e;
        recyclerView.n.removeAndRecycleView(holder.itemView, /* recycler= */ recycler);
    }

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
