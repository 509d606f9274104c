/*
 * Receives media controller callback transactions over Binder, decodes each one's arguments from
 * the Parcel and posts them as a numbered message to a MediaSessionCallback that is held only
 * weakly. onTransact dispatches by transaction code and either posts directly or goes through the
 * send methods, which outside callers can also use. Message numbers do not always match
 * transaction codes: transaction 2 posts 8, 3 posts 2, 4 posts 3 and 8 posts 4. Once the callback
 * has been garbage collected, messages are dropped, but the transaction still reports that it was
 * handled.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Binder receiving IMediaControllerCallback transactions and forwarding them to a weakly held
 * {@link MediaSessionCallback}.
 */
public class MediaControllerCallbackStub extends Binder implements IInterface {
    /**
     * Holding the callback weakly lets it be collected while this Binder is still registered. Each
     * use reads the reference again and skips posting if the callback is gone.
     */
    private final WeakReference<MediaSessionCallback> callback;

    public MediaControllerCallbackStub(MediaSessionCallback mediaSessionCallback) {
        // Attaching under the interface descriptor lets queryLocalInterface return this object to
        // callers in the same process. It is also the name that onTransact enforces and reports.
        attachInterface(this, "android.support.v4.media.session.IMediaControllerCallback");
        this.callback = new WeakReference<>(mediaSessionCallback);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        MediaSessionCallback callback;
        // Codes 1 through 16777215 are the user transaction range, so only those calls must carry
        // the interface token. INTERFACE_TRANSACTION lies outside that range and is answered
        // without the check.
        if (code > 0 && code <= 16777215) {
            data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
        }
        switch (code) {
            case IBinder.INTERFACE_TRANSACTION: {
                // Answers descriptor queries with the same name that was passed to
                // attachInterface.
                reply.writeString("android.support.v4.media.session.IMediaControllerCallback");
                return true;
            }
            case 2: {
                sendDestroyed();
                return true;
            }
            case 8: {
                sendVolumeInfo(
                        (ParcelableVolumeInfo)ClockHelpers.readNullableParcelable(data, ParcelableVolumeInfo.CREATOR));
                return true;
            }
            case 11: {
                // The int is read as a flag, where nonzero means true, and is posted as message
                // 11.
                boolean hasExtras = data.readInt() != 0;
                callback = this.callback.get();
                if (callback != null) {
                    callback.postMessage(11, hasExtras, null);
                }
                return true;
            }
            case 13: {
                callback = this.callback.get();
                if (callback != null) {
                    callback.postMessage(13, null, null);
                }
                return true;
            }
            case 10: {
                // unused
                data.readInt();
                // The argument is still consumed, and the call reports success without posting
                // anything.
                return true;
            }
            case 12: {
                int ratingType = data.readInt();
                callback = this.callback.get();
                if (callback != null) {
                    callback.postMessage(12, ratingType, null);
                }
                return true;
            }
            case 1: {
                String event = data.readString();
                Bundle extras = (Bundle)ClockHelpers.readNullableParcelable(data, Bundle.CREATOR);
                callback = this.callback.get();
                if (callback != null) {
                    callback.postMessage(1, event, extras);
                }
                return true;
            }
            case 3: {
                // Transaction 3 carries a playback state, which is posted as message 2 rather than
                // 3.
                PlaybackStateCompat state =
                        (PlaybackStateCompat)ClockHelpers.readNullableParcelable(data, PlaybackStateCompat.CREATOR);
                callback = this.callback.get();
                if (callback != null) {
                    callback.postMessage(2, state, null);
                }
                return true;
            }
            case 4: {
                MediaMetadataCompat metadata =
                        (MediaMetadataCompat)ClockHelpers.readNullableParcelable(
                                data, MediaMetadataCompat.CREATOR);
                // The metadata, queue, title and extras cases decode their argument and forward it
                // through the send methods below. Those post messages 3, 5, 6 and 7.
                sendMetadata(metadata);
                return true;
            }
            case 5: {
                List<MediaSessionCompat.QueueItem> queue = data.createTypedArrayList(
                        MediaSessionCompat.QueueItem.CREATOR);
                sendQueue(queue);
                return true;
            }
            case 6: {
                CharSequence queueTitle = (CharSequence)ClockHelpers.readNullableParcelable(
                        data, TextUtils.CHAR_SEQUENCE_CREATOR);
                sendQueueTitle(queueTitle);
                return true;
            }
            case 7: {
                Bundle extras = (Bundle)ClockHelpers.readNullableParcelable(data, Bundle.CREATOR);
                sendExtras(extras);
                return true;
            }
            case 9: {
                int repeatMode = data.readInt();
                callback = this.callback.get();
                if (callback != null) {
                    callback.postMessage(9, repeatMode, null);
                }
                return true;
            }
        }
        // Any other code falls through to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public void sendExtras(Bundle extras) {
        MediaSessionCallback callback;
        if ((callback = this.callback.get()) != null) {
            callback.postMessage(7, extras, null);
        }
    }

    public void sendMetadata(MediaMetadataCompat metadata) {
        MediaSessionCallback callback;
        if ((callback = this.callback.get()) != null) {
            callback.postMessage(3, metadata, null);
        }
    }

    public void sendQueue(List<MediaSessionCompat.QueueItem> queue) {
        MediaSessionCallback callback;
        if ((callback = this.callback.get()) != null) {
            callback.postMessage(5, queue, null);
        }
    }

    public void sendQueueTitle(CharSequence queueTitle) {
        MediaSessionCallback callback;
        if ((callback = this.callback.get()) != null) {
            callback.postMessage(6, queueTitle, null);
        }
    }

    /**
     * Transaction 2 arrives here and is posted as message 8, with no payload.
     */
    public void sendDestroyed() {
        MediaSessionCallback callback;
        if ((callback = this.callback.get()) != null) {
            callback.postMessage(8, null, null);
        }
    }

    public void sendVolumeInfo(ParcelableVolumeInfo info) {
        MediaSessionCallback callback;
        if ((callback = this.callback.get()) != null) {
            // A present volume info is wrapped in a new BundleUtils before posting; a null info is
            // posted as null.
            callback.postMessage(4, info != null ? new BundleUtils(info.b) : null, null);
        }
    }
}
