/*
 * Holds the custom ringtones kept by DefaultRingtone and keeps them in step with music-provider
 * status, titles, haptics checks and persisted URI permissions. Changes to the custom list are
 * reported to registered listeners through notifyListeners, which passes the list as it was before
 * the change together with the current one. Status changes rewrite each affected ringtone's
 * playable flag through updatePlayable. Title lookup tries silent, then system, then custom
 * entries before falling back to a blocking background query on the cache.
 */
package unnamed;

import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.common.collect.ImmutableList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.guava.ListenableFutureKt;

import java.util.Collection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RingtoneModel implements ProviderStatusListener
{

    private static final Logger2 LOG = Logger2.create("com/android/deskclock/data/RingtoneModel");
    private final RingtoneCache cache;
    public final BedtimeModelImpl networkMonitor;
    public final DefaultRingtone defaultRingtone;
    private final SystemRingtones systemRingtones;
    private final List listeners = new ArrayList();
    /**
     * Bound to the main looper, so posted work runs on the main thread whatever thread posted it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Uri defaultUri;
    public final Context context;

    public RingtoneModel(Context context, RingtoneCache ringtonecache, DefaultRingtone defaultringtone, BedtimeModelImpl networkmonitor, SystemRingtones systemringtones)
    {
        super();
        this.context = context;
        cache = ringtonecache;
        defaultRingtone = defaultringtone;
        networkMonitor = networkmonitor;
        systemRingtones = systemringtones;
    }

    final Uri getDefaultUri()
    {
        // Built lazily from a resource on first use and then reused; this method is not
        // synchronized.
        Uri uri = defaultUri;
        if(uri == null)
        {
            uri = RingtoneUtils.buildResourceUri(context, 0x7f130025);
            defaultUri = uri;
        }

        return uri;

    }

    @Override
    public final void onStatusChanged(ProviderStatus oldStatus, ProviderStatus newStatus)
    {
        // Unknown, unreachable or no-network statuses are ignored and leave every playable flag as
        // it was.
        if(newStatus.isKnown() && !newStatus.isUnreachable() && !newStatus.hasNoNetwork())
        {
            boolean flag = newStatus.isOnline();
            // Work is done only when the online state or the account type actually changed, so
            // repeated identical statuses cause no notification.
            if(oldStatus.isOnline() != flag || oldStatus.accountType != newStatus.accountType)
            {
                int i = newStatus.accountType;
                RingtoneType musicprovider = newStatus.provider;
                // This list is read before any update so that listeners receive the state from
                // before the change as their first argument.
                List list = defaultRingtone.getCustomRingtones();
                int k = 0;
                for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
                    CustomRingtone ringtone = (CustomRingtone) iterator.next();
                    if (ringtone.provider != musicprovider)
                        continue;
                    int changed = 1;
                    // updatePlayable gives back the same instance when nothing changed, so an
                    // identity check tells whether this ringtone was rewritten; an offline status
                    // marks every ringtone of the provider unplayable.
                    if (ringtone == updatePlayable(ringtone, flag && musicprovider.isPlayable(ringtone.uri, i)))
                    {
                        changed = 0;
                    }
                    k |= changed;
                }
                // Listeners are told once, after all ringtones of the provider are handled, and
                // only if at least one changed.
                if(k != 0)
                    notifyListeners(list);

            }
        }
    }

    public final CustomRingtone updatePlayable(CustomRingtone customringtone, boolean flag)
    {
        CustomRingtone customringtone2 = customringtone;
        // Ringtones are replaced instead of mutated: a new instance copies every field except the
        // playable flag and the last argument, which is set to an empty string.
        if(customringtone.isPlayable != flag)
        {
            CustomRingtone customringtone1 = new CustomRingtone(customringtone.provider, customringtone.id, customringtone.uri, customringtone.title, customringtone.artist, customringtone.imageId, flag, "");
            customringtone2 = customringtone1;
        }
        // Only a new instance is written back, so an unchanged flag causes no store update.
        if(customringtone != customringtone2)
            defaultRingtone.updateCustom(customringtone2);
        return customringtone2;
    }

    public final String getRingtoneTitle(Uri uri)
    {
        if(!SilentRingtone.URI.equals(uri))
        {
            int i = 0;
            do
            {
                // Only the first three system entries, indexes 0 to 2, are compared.
                if(i >= 3)
                    break;
                if(systemRingtones.uriAt(i).equals(uri))
                    return systemRingtones.titleAt(i);
                i++;
            } while(true);
            CustomRingtone ringtone = defaultRingtone.findCustom(uri);
            if(ringtone != null)
                return ringtone.title;
            try
            {
                RingtoneCache ringtonecache = cache;
                RingtoneCacheLambda block = new RingtoneCacheLambda(ringtonecache, uri, (Continuation) null, 8, (byte[]) null);
                // Blocks the calling thread until the cache's coroutine on its background scope
                // finishes.
                return (String) ListenableFutureKt.future(ringtonecache.backgroundScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block).get();
            }
            catch(Throwable throwable)
            {
                // Any failure, including interruption or a failed future, is logged and turned
                // into a null title.
                LOG.atSevere()
                        .withCause(throwable)
                        .withInjectedLogSite("com/android/deskclock/data/RingtoneModel", "getRingtoneTitle", 306, "RingtoneModel.java")
                        .log("Error getting ringtone title for %s", uri);
                return null;
            }
        } else
        {
            return context.getString(0x7f1404ff);
        }
    }

    final List customRingtonesFor(RingtoneType musicprovider)
    {
        ArrayList result = new ArrayList();
        // Returns a new list on every call, filtered by identity of the provider constant.
        for (Iterator iterator = defaultRingtone.getCustomRingtones().iterator(); iterator.hasNext(); ){
            CustomRingtone ringtone = (CustomRingtone)iterator.next();
            if(ringtone.provider == musicprovider)
                result.add(ringtone);
        }
        return result;

    }

    public final void addListener(ItemsChangeListener itemschangelistener)
    {
        listeners.add(itemschangelistener);
    }

    final synchronized void refreshPersistedUris()
    {
        // Only persisted permissions whose URI matches a known custom ringtone are kept, collected
        // into an immutable list.
        ImmutableList uris = (ImmutableList) (context.getContentResolver().getPersistedUriPermissions()).stream().map(new PersistedUriFunction()).filter(persisted -> this.defaultRingtone.findCustom((Uri) persisted) != null).collect(ImmutableList.toImmutableList());
        PersistedUrisUpdate actionrunnable = new PersistedUrisUpdate(this, uris);
        // The update is posted to the main thread; this method being synchronized only orders the
        // collecting step between callers.
        handler.post(actionrunnable);
    }

    public final void notifyListeners(List list)
    {
        // Listeners get the caller's earlier list first and the current list second. Adding or
        // removing a listener from inside onItemsChanged would make the ArrayList iterator throw
        // ConcurrentModificationException.
        List list1 = defaultRingtone.getCustomRingtones();
        Iterator iterator = listeners.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            ((ItemsChangeListener)iterator.next()).onItemsChanged(list, list1);
        } while(true);
    }

    public final void removeCustomRingtone(Uri uri)
    {
        DefaultRingtone defaultringtone = defaultRingtone;
        List list = defaultringtone.getCustomRingtones();
        Iterator iterator = list.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            CustomRingtone ringtone = (CustomRingtone)iterator.next();
            // Only the first ringtone with a matching URI is removed; no match leaves everything
            // unchanged and sends no notification.
            if(ringtone.uri.equals(uri))
            {
                defaultRingtone.removeCustom(ringtone);
                notifyListeners(list);
                // If the removed ringtone was the default, the default falls back to
                // DefaultRingtone.instance; if it was the fallback, the fallback is cleared to
                // null.
                if(uri.equals(defaultringtone.getDefaultUri()))
                    defaultringtone.setDefaultUri(DefaultRingtone.instance);
                if(uri.equals(defaultringtone.getFallbackUri()))
                    defaultringtone.setFallbackUri(null);
                // Stops iterating right after the removal, so the iterator is not advanced over a
                // list that has just been changed.
                break;
            }
        } while(true);
    }

    public final void removeListener(ItemsChangeListener itemschangelistener)
    {
        listeners.remove(itemschangelistener);
    }

    public final boolean isHapticsPlayable(Uri uri)
    {
        try {
            RingtoneType musicprovider = RingtoneType.fromUri(uri);
            // The silent URI and the app's own default resource both take the second branch, which
            // tests the app default resource.
            if (!SilentRingtone.URI.equals(uri) && !getDefaultUri().equals(uri)) {
                if (DefaultRingtone.instance.equals(uri)) {
                    // Type 4 is RingtoneManager.TYPE_ALARM, so the system default alarm sound is
                    // checked in place of the default placeholder.
                    uri = RingtoneManager.getActualDefaultRingtoneUri(context, 4);
                }
                // Both branches also require a flag from LogFlagsHolder, and this branch checks a
                // different flag from the one below.
                return LogFlagsHolder.INSTANCE.get().isLoggingEnabled() && musicprovider.canPlayHaptics(context, uri);
            }
            return LogFlagsHolder.INSTANCE.get().isFileLoggingEnabled() && musicprovider.canPlayHaptics(context, getDefaultUri());
        } catch(Throwable throwable) {
            // Any failure, such as an unrecognised URI in RingtoneType.fromUri, is logged with the
            // possibly resolved URI and reported as not playable.
            LOG.atWarning()
                    .withCause(throwable)
                    .withInjectedLogSite("com/android/deskclock/data/RingtoneModel", "isRingtoneHapticsPlayable", 122, "RingtoneModel.java")
                    .log("Error inspecting haptics playability for %s", uri);
            return false;
        }
    }

    public final boolean addCustomRingtone(Uri uri, String title, String artist, ImageId imageId, String recordingPackage)
    {
        // A null recording package fails before anything is stored.
        Checks.notNull(recordingPackage, "recordingPackage may not be null");
        DefaultRingtone defaultringtone = defaultRingtone;
        // A duplicate URI is rejected with false and no notification.
        if (defaultringtone.findCustom(uri) != null)
            return false;
        // A copy is taken before adding so listeners can compare the list without the new ringtone
        // against the current one; new ringtones start as playable.
        ArrayList list = new ArrayList(defaultringtone.getCustomRingtones());
        defaultringtone.addCustom(RingtoneType.fromUri(uri), uri, title, artist, imageId, true, recordingPackage);
        notifyListeners(list);
        return true;
    }
}
