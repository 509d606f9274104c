package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;
import com.android.deskclock.R;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;
import java.util.List;

/**
 * Loader of the sound picker's pages (RingtonePage), one per selectable source of the data type
 * being chosen. The SYSTEM page lists, under "Your sounds", the sounds the user added (removable),
 * a row to add one from a file and, where a recorder app exists, a row to record one; then the
 * device's alarm sounds (with silence and the default alarm sound). A music source's page lists
 * the sounds of its browse root, which the loader connects to while started (until the root
 * answers, the sounds of that source the user already chose). The pages are rebuilt whenever the
 * user's sounds or a source's browse results change. A Uri given by setPendingUri or
 * onRingtoneSelected becomes the selection once a page lists it.
 */
public final class RingtonePresenter extends LoaderBase
        implements ItemsChangeListener, ProviderStatusListener {
    private static final Logger2 logger =
            Logger2.create("com/android/deskclock/ringtone/RingtonePresenter");
    /** The sections each music source's browse root served, kept until the loader stops. */
    private final Map<RingtoneType, List<SearchSection>> browsed = new EnumMap<>(RingtoneType.class);
    /** The music sources whose browse connection this loader holds. */
    private final List<RingtoneType> browsing = new ArrayList<>();
    private final PlaybackSelection selection;
    private final RingtoneDataType dataType;
    private final RingtoneModel ringtoneModel;
    private final DefaultRingtone customRingtones;
    private final long alarmId;
    private boolean listening;
    /** The music model the package receiver marks an arriving music app's source installed in. */
    final DataModel dataModel = DataModel.INSTANCE;
    /** The sources of this request (alarm or timer sounds), which the package receiver checks. */
    final RingtoneDataType requestType;
    /** The app's foreground: the package receiver reconnects an arriving source while it's started. */
    final ActivityTracker screenState = ClockFacade.INSTANCE.app.activityTracker;
    /** Held while the picker is started: a music app installed then gets its source connected. */
    private final BroadcastReceiver packageReceiver = new PackageInstalledReceiver(this);
    private boolean receiving;

    /**
     * The foreground, network, text-layout, bedtime and default-sound arguments are handed in by
     * the picker as it holds them; the pages are built from the sound models alone.
     */
    public RingtonePresenter(Context context, ScreenStateModel foreground, MediaSessionBinder network,
            Object textLayout, BedtimeModelImpl bedtime, Object defaultUris,
            PlaybackSelection selection, RingtoneDataType dataType, RingtoneModel ringtoneModel,
            DefaultRingtone customRingtones, long alarmId) {
        super(context);
        this.selection = selection;
        this.dataType = dataType;
        this.requestType = dataType;
        this.ringtoneModel = ringtoneModel;
        this.customRingtones = customRingtones;
        this.alarmId = alarmId;
    }

    /** Selects the sound with this Uri (without playing it) once a page lists it. */
    public void setPendingUri(Uri uri) {
        selection.setPendingUri(uri, false);
        if (isStarted()) {
            loadData();
        }
    }

    /** A sound another app handed back: it becomes the selection and plays. */
    public void onRingtoneSelected(Uri uri) {
        if (uri == null) {
            return;
        }
        selection.setPendingUri(uri, true);
        loadData();
    }

    @Override
    public void onStart() {
        if (!listening && ringtoneModel != null) {
            ringtoneModel.addListener(this);
            listening = true;
        }
        if (!receiving) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            filter.addDataScheme("package");
            ContextCompat.registerReceiver(getContext(), packageReceiver, filter,
                    ContextCompat.RECEIVER_NOT_EXPORTED);
            receiving = true;
        }
        // Each music source's browse connection is held while the picker shows; its root is
        // listed once the connection is up.
        final DataModel dataModel = DataModel.INSTANCE;
        for (Object source : dataModel.getSelectableProviders(dataType)) {
            final RingtoneType provider = (RingtoneType) source;
            if (provider == RingtoneType.SYSTEM || browsing.contains(provider)) {
                continue;
            }
            browsing.add(provider);
            dataModel.addProviderObserver(provider, this);
            dataModel.updateProviderItem(provider, ShortcutType.BROWSE);
            if (dataModel.getProviderState(provider).isBrowseConnected()) {
                browse(provider);
            }
        }
        loadData();
    }

    @Override
    public void onStop() {
        if (listening) {
            ringtoneModel.removeListener(this);
            listening = false;
        }
        if (receiving) {
            getContext().unregisterReceiver(packageReceiver);
            receiving = false;
        }
        final DataModel dataModel = DataModel.INSTANCE;
        for (RingtoneType provider : browsing) {
            dataModel.removeProviderObserver(provider, this);
            dataModel.updateProviderNow(provider, ShortcutType.BROWSE);
        }
        browsing.clear();
        browsed.clear();
    }

    @Override
    public void onStatusChanged(ProviderStatus previous, ProviderStatus current) {
        if (current.isBrowseConnected() && !previous.isBrowseConnected()) {
            browse(current.provider);
        } else if (!current.isBrowseConnected() && browsed.remove(current.provider) != null) {
            loadData();
        }
    }

    /** Lists the browse root of a music source; its sections become the source's page. */
    private void browse(final RingtoneType provider) {
        final SearchResultsView page = new SearchResultsView() {
            @Override
            public void showResults(List<SearchSection> results) {
                browsed.put(provider, new ArrayList<>(results));
                loadData();
            }

            @Override
            public void expandSection(SearchSection section) {
                loadData();
            }
        };
        try {
            ((MusicModel) DataModel.INSTANCE.component.musicModel).getProvider(provider).onPlayUri(
                    new MusicSearchBridge(page, dataType), MusicSearchBridge.categoryOf(dataType),
                    selection.getCurrentUri());
        } catch (IllegalStateException e) {
            logger.atWarning().withCause(e).log("Unable to browse %s", provider);
        }
    }

    @Override
    public void onItemsChanged(List<Object> oldItems, List<Object> updatedItems) {
        loadData();
    }

    @Override
    protected void loadData() {
        final List<RingtonePage> pages = new ArrayList<>();
        final List<SearchItem> sounds = new ArrayList<>();
        for (Object source : DataModel.INSTANCE.getSelectableProviders(dataType)) {
            final RingtoneType provider = (RingtoneType) source;
            final RingtonePage page = provider == RingtoneType.SYSTEM
                    ? buildSystemPage() : buildProviderPage(provider);
            sounds.addAll(page.getSounds());
            pages.add(page);
        }
        // The pending Uri, if any, becomes the selection now that its row exists.
        selection.resolvePendingUri(sounds);
        setItems(pages);
    }

    private RingtonePage buildSystemPage() {
        final Context context = getContext();
        final List<PageEntry> entries = new ArrayList<>();

        final SearchSection yours = new SearchSection(RingtoneType.SYSTEM, dataType,
                context.getString(R.string.system_ringtone), 8);
        for (CustomRingtone custom : customRingtones.getCustomRingtones()) {
            if (custom.provider == RingtoneType.SYSTEM) {
                yours.addItem(custom.uri, custom.title, custom.artist, null, custom.imageId);
            }
        }
        for (SearchItem item : yours.getItems()) {
            entries.add(new EntryHolder(item, selection, true));
        }
        final Intent addSound = addSoundIntent(context);
        if (addSound != null) {
            entries.add(new PickEntry(addSound, context.getString(R.string.add_new_sound)));
        }
        final Intent record = recordSoundIntent(context);
        if (record != null) {
            entries.add(new RecordEntry(record));
        }

        final SearchSection device = new SearchSection(RingtoneType.SYSTEM, dataType,
                context.getString(R.string.device_sounds), 32);
        device.addItem(SilentRingtone.URI, context.getString(R.string.silent_ringtone_title),
                null, null, ImageId.EMPTY);
        device.addItem(DefaultRingtone.DEFAULT_URI, context.getString(R.string.default_alarm_sound),
                null, null, ImageId.EMPTY);
        final RingtoneManager manager = new RingtoneManager(context);
        manager.setType(dataType == RingtoneDataType.BEDTIME
                ? RingtoneManager.TYPE_ALL : RingtoneManager.TYPE_ALARM);
        final Cursor cursor = manager.getCursor();
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    final Uri uri = manager.getRingtoneUri(cursor.getPosition());
                    final String title = cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX);
                    if (uri != null && title != null) {
                        device.addItem(uri, title, null, null, ImageId.EMPTY);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        for (SearchItem item : device.getItems()) {
            entries.add(new EntryHolder(item, selection, false));
        }
        return new RingtonePage(RingtoneType.SYSTEM, entries);
    }

    /**
     * A music source's page: the sections its browse root served or, until it answers, the sounds
     * of that source the user already chose.
     */
    private RingtonePage buildProviderPage(RingtoneType provider) {
        final List<PageEntry> entries = new ArrayList<>();
        final List<SearchSection> sections = browsed.get(provider);
        if (sections != null) {
            for (SearchSection section : sections) {
                for (SearchItem item : section.getItems()) {
                    entries.add(new EntryHolder(item, selection, false));
                }
            }
            return new RingtonePage(provider, entries);
        }
        final SearchSection chosen = new SearchSection(provider, dataType,
                getContext().getString(provider.labelResId), 8);
        for (CustomRingtone custom : customRingtones.getCustomRingtones()) {
            if (custom.provider == provider) {
                chosen.addItem(custom.uri, custom.title, custom.artist, custom.album, custom.imageId);
            }
        }
        for (SearchItem item : chosen.getItems()) {
            entries.add(new EntryHolder(item, selection, true));
        }
        return new RingtonePage(provider, entries);
    }

    /**
     * The intent that lets the user choose an audio file (its result is added by the picker's
     * launcher 3); null when no app answers it.
     */
    public static Intent addSoundIntent(Context context) {
        final Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("audio/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        return resolves(context, intent) == null ? null : intent;
    }

    /**
     * The intent that records a new sound, addressed to the recorder app that answers it
     * (CustomRingtoneResultHandler needs its package); null when there is none.
     */
    static Intent recordSoundIntent(Context context) {
        final Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
        final String recorder = resolves(context, intent);
        return recorder == null ? null : intent.setPackage(recorder);
    }

    /** The package of the activity that answers the intent, or null. */
    private static String resolves(Context context, Intent intent) {
        final ResolveInfo info = context.getPackageManager()
                .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return info == null || info.activityInfo == null ? null : info.activityInfo.packageName;
    }
}
