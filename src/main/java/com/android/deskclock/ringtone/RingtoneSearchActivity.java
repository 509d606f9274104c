/*
 * Lets the user search one music provider's audio and pick an item as a sound, then saves that
 * choice or hands it back to the caller. onCreate reads the intent extras and builds the result
 * list. It attaches the shared PlaybackSelection held by ClockRegistry, hooks the SearchView's
 * text into afterTextChanged and starts loader 0. Each text change updates the presenter's query
 * and reloads it, and onLoadFinished swaps the new items into the adapter. The choice is written
 * to storage in onPause when updateStorage is true; otherwise finish returns it as an activity
 * result. Listeners are registered in onStart and removed in onStop, so they are attached only
 * while the activity is started.
 */
package com.android.deskclock.ringtone;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.android.deskclock.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.search.SearchView;

import java.util.Collections;
import java.util.List;

import unnamed.AlarmAdapter;
import unnamed.ShortcutType;
import unnamed.BaseViewHolder;
import unnamed.BedtimeModelImpl;
import unnamed.RingtoneDataType;
import unnamed.ClockRegistry;
import unnamed.DataModel;
import unnamed.DefaultRingtone;
import unnamed.EmptyViewHelper;
import unnamed.InjectingComponentActivityAlt;
import unnamed.ItemClickListener;
import unnamed.ListItem;
import unnamed.LoaderBase;
import unnamed.Logger2;
import unnamed.SoundEventLogger;
import unnamed.PlaybackStatus;
import unnamed.RingtoneType;
import unnamed.RingtoneModel;
import unnamed.PlaybackSelection;
import unnamed.MusicState;
import unnamed.PlaybackStatusListener2;
import unnamed.ProviderInfoItem;
import unnamed.ClockFacade;
import unnamed.ScreenStateModel;
import unnamed.SearchItem;
import unnamed.SearchResultViewHolderFactory;
import unnamed.SearchResultsPresenter;
import unnamed.SearchSection;
import unnamed.MoreResultsItem;
import unnamed.SelectionListener;
import unnamed.InsetListeners;
import unnamed.ProgressController;
import unnamed.SwitchClickListener;
import unnamed.TaskDeps;
import unnamed.ThreadUtils;
import unnamed.ViewHolderFactoryDispatcher;

/**
 * Activity that searches the audio offered by a content provider.
 */
public class RingtoneSearchActivity extends InjectingComponentActivityAlt
        implements TextWatcher, LoaderManager.LoaderCallbacks<Object>, SelectionListener, PlaybackStatusListener2, ItemClickListener {

    private static final Logger2 logger = Logger2.create("com/android/deskclock/ringtone/RingtoneSearchActivity");

    public SoundEventLogger alarmEventTracker;
    
    /**
     * Which of these stores onPause writes depends on dataType: alarmUriStore for ordinal 0,
     * ringtoneRepository for 1, alarmStore for 2, ClockFacade for 3. alarmRepository and
     * ringtoneRepository are also handed to the presenter in onCreateLoader.
     */
    public TaskDeps alarmUriStore;
    public BedtimeModelImpl alarmStore;
    public DefaultRingtone ringtoneRepository;
    public ScreenStateModel alarmRepository;

    /**
     * Holds loader 0 from LoaderRegistry. afterTextChanged sets its query directly and
     * onItemAction adds to its expandedSections directly, then each asks it to reload or rebuild.
     */
    private SearchResultsPresenter searchLoader;

    /**
     * provider, dataType, alarmId and updateStorage all come from intent extras in onCreate.
     * alarmId is -1 when its extra is absent, and updateStorage is true when its extra is absent.
     */
    private RingtoneType provider;
    private RingtoneDataType dataType;
    private long alarmId;
    private boolean updateStorage;

    private AlarmAdapter adapter;
    /**
     * The same PlaybackSelection instance is passed to the presenter, so selection and preview
     * state are shared between the list and the loader.
     */
    private PlaybackSelection ringtoneSelector;

    private RecyclerView recyclerView;
    private SearchView searchView;

    private ProgressController progressIndicator;

    /**
     * Scans the adapter's items in order and returns the first whose searchItem equals the
     * argument. It returns null when the argument is null, without scanning, or when nothing
     * matches.
     */
    private ListItem findItemByUri(SearchItem searchItem) {
        if (searchItem == null) {
            return null;
        }
        for (final ListItem item : (List<ListItem>) adapter.items) {
            if (searchItem.equals(item.item)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public final void onLoadFinished(Loader<Object> loader, Object data) {
        @SuppressWarnings("unchecked") List<ListItem> items = (List<ListItem>) data;

        // No results: finish if the provider connection was lost.
        if (items == null) {
            // A null result with a live connection returns early without finishing. In that case
            // the progress indicator is left as it is.
            if (!DataModel.INSTANCE.getProviderState(provider).isSearchConnected() && !isFinishing()) {
                logger.atWarning().withInjectedLogSite("com/android/deskclock/ringtone/RingtoneSearchActivity", "onLoadFinished", 338, "RingtoneSearchActivity.java").log("Finishing activity because search connection terminated");
                finish();
            }
            return;
        }

        // Only replace the items when the list has changed.
        if (adapter.items != items) {
            final RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
            // Any running item animations are ended before the adapter's contents are replaced.
            if (itemAnimator.isRunning()) {
                itemAnimator.endAnimations();
            }

            adapter.setItems(items, null /* onMutation */);
        }

        progressIndicator.hide();
    }

    @Override
    public final void afterTextChanged(Editable s) {
        progressIndicator.show();
        final SearchResultsPresenter presenter = searchLoader;
        final String query = s.toString();
        // An unchanged query does not reload. For example, text events that leave the string as it
        // was stop here.
        if (TextUtils.equals(presenter.query, query)) {
            return;
        }
        final PlaybackSelection selection = presenter.thumbnails;
        // The selected uri is marked pending again, with preview false, before the query changes
        // and the results are rebuilt.
        selection.setPendingUri(selection.getCurrentUri(), false);
        // A null query is stored as an empty string, so the presenter's query is never null after
        // this line.
        presenter.query = query == null ? "" : query;
        presenter.reload();
    }

    @Override
    public final Loader<Object> onCreateLoader(int id, Bundle args) {
        // The loader gets the provider, the data type and the shared selection, so search results
        // and selection state come from the same sources this activity uses.
        return new SearchResultsPresenter(this, alarmRepository, provider, dataType, ringtoneSelector, ringtoneRepository);
    }

    @Override
    public final void onLoaderReset(Loader<Object> loader) {
        // When the loader is reset, the list is emptied rather than left holding the old results.
        adapter.setItems(Collections.emptyList(), null /* onMutation */);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public final void onItemClick(BaseViewHolder vh, int id) {
        // The action id picks the branch. 6 removes the provider row and saves the provider index.
        // 5 does the same but first sets that provider's registry status to 3. 4 expands a
        // section. Any other id is ignored.
        if (id == 6) {
            final ProviderInfoItem item = (ProviderInfoItem) vh.boundItem;
            adapter.removeItem(item);
            final RingtoneType provider = item.provider;
            ClockFacade.INSTANCE.resetProviderPriority(provider);

        } else if (id == 5) {
            final ProviderInfoItem item = (ProviderInfoItem) vh.boundItem;
            adapter.removeItem(item);
            final RingtoneType provider = item.provider;
            final DataModel dataModel = DataModel.INSTANCE;
            // The registry is reached only after the main-thread check.
            ThreadUtils.assertMainThread();
            dataModel.setProviderIndex(provider, 3);
            ClockFacade.INSTANCE.resetProviderPriority(provider);
        } else if (id == 4 ) {
            final SearchResultsPresenter adapter = searchLoader;
            MoreResultsItem item = (MoreResultsItem) vh.boundItem;
            final SearchSection section = item.section;
            // The section is added to the presenter's expanded set and the items are rebuilt, so
            // the expansion lasts for later rebuilds of the same presenter.
            adapter.expandedSections.add(section);
            adapter.rebuildItems();
        }
    }

    @Override
    public final void onSelectionChanged(SearchItem oldSelectedItem, SearchItem newSelectedItem) {
        // Both the previously selected row and the newly selected row, where found, are given
        // state 1. Items missing from the current list are skipped.
        final ListItem oldHolder = findItemByUri(oldSelectedItem);
        if (oldHolder != null) {
            oldHolder.notifyChanged();
        }

        final ListItem newHolder = findItemByUri(newSelectedItem);
        if (newHolder != null) {
            newHolder.notifyChanged();
        }
    }

    @Override
    public final void onPlaybackStatusChanged(PlaybackStatus oldState, PlaybackStatus newState) {
        // Playback of the selection is restarted, without preview, only when the previous status
        // came from the clock, the new one does not, and the selector still counts as playing. A
        // change from a non-clock status, or a null old status, does nothing.
        if (oldState != null && oldState.fromClock && !newState.fromClock && ringtoneSelector.playing) {
            final SearchItem selectedItem = ringtoneSelector.selectedItem;
            if (selectedItem != null) {
                ringtoneSelector.playItem(selectedItem, false);
            }
        }
    }

    @Override
    public final void finish() {
        // The isFinishing guard makes this cleanup run only once even if finish is called again.
        if (!isFinishing()) {
            // Release the search loader.
            LoaderManager.getInstance(this).destroyLoader(0);

            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(findViewById(R.id.container).getWindowToken(), 0);

            // This path is for callers that passed updateStorage false, and it is skipped during
            // configuration changes. A result is set only when an item is selected and its uri
            // differs from the current music selection; otherwise the caller receives no
            // ringtone_uri extra.
            if (!isChangingConfigurations() && !updateStorage) {
                final SearchItem selectedItem = ringtoneSelector.selectedItem;
                final Uri selectedUri = ClockRegistry.INSTANCE.getMusicSelection().getCurrentUri();
                if (selectedItem != null && !selectedItem.uri.equals(selectedUri)) {
                    DataModel.INSTANCE.applyProviderResult(ShortcutType.SEARCH, selectedItem);
                    setResult(Activity.RESULT_OK, new Intent()
                            .putExtra("com.android.deskclock.extra.ringtone_uri", selectedItem.uri));
                }
            }
            super.finish();
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // configure the activity using data contained in the starting intent
        final Intent intent = getIntent();
        alarmId = intent.getLongExtra("com.android.deskclock.extra.alarm_id", -1L);
        // Both the data type and the provider are parsed from string extras, and later code uses
        // them without null checks.
        dataType = RingtoneDataType.fromName(intent.getStringExtra("com.android.deskclock.extra.data_type"));
        provider = RingtoneType.valueOf(intent.getStringExtra("com.android.deskclock.extra.provider"));
        updateStorage = intent.getBooleanExtra("com.android.deskclock.extra.update_storage", true);

        setContentView(R.layout.ringtone_search_activity);
        // The hardware volume keys adjust the alarm stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_ALARM);

        // Five view types are registered. Only the search-result type is tied to
        // ShortcutType.SEARCH, and two types get this activity as their third argument.
        final AlarmAdapter adapter = new AlarmAdapter(this);

        adapter.registerViewType(new ViewHolderFactoryDispatcher(4),
                null, null, 2131624252);

        adapter.registerViewType(new ViewHolderFactoryDispatcher(6),
                null, null, 2131624248);

        adapter.registerViewType(new ViewHolderFactoryDispatcher(5),
                null, this, 2131624247);

        adapter.registerViewType(new SearchResultViewHolderFactory(), ShortcutType.SEARCH,
                null, 2131624249);

        adapter.registerViewType(new ViewHolderFactoryDispatcher(8),
                null, this, 2131624186);

        adapter.setHasStableIds(true);
        this.adapter = adapter;
        // The adapter starts empty so the bound empty view can show until the first results
        // arrive.
        adapter.setItems(Collections.emptyList(), null /* onMutation */);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setOnApplyWindowInsetsListener(InsetListeners.BOTTOM_INSET_LISTENER);

        // Configure the empty view to appear when the recycler view is empty.
        final ViewGroup container = findViewById(R.id.container);
        final TextView emptyView = findViewById(R.id.empty_view);
        emptyView.setText(R.string.empty_view);
        EmptyViewHelper.attachEmptyView(container, recyclerView, emptyView);

        // Configure the progress indicator.
        progressIndicator = new ProgressController((LinearProgressIndicator) findViewById(R.id.progress_indicator));

        // Reuse the search screen's own selection (the picker keeps the other), creating it on first use.
        final ClockRegistry service = ClockRegistry.INSTANCE;
        ThreadUtils.assertMainThread();
        // The holder is global, so the selection created here is reused by later instances of this
        // activity. It is created lazily from the holder's controller on first use.
        final MusicState selectionHolder = (MusicState) service.musicProvider.get();
        if (selectionHolder.pendingSelection == null) {
            final RingtoneModel controller = selectionHolder.host;
            selectionHolder.pendingSelection = new PlaybackSelection(controller);
        }
        final PlaybackSelection selection = selectionHolder.pendingSelection;
        ringtoneSelector = selection;
        // With nothing selected yet, the current music selection's uri is marked pending, with
        // preview false, so the existing sound can be matched once results arrive.
        if (selection.selectedItem == null) {
            selection.setPendingUri(service.getMusicSelection().getCurrentUri(), false /* preview */);
        }

        // The title string is formatted with the provider's own title resource.
        setTitle(getString(2132018395, getString(provider.labelResId)));
        searchView = findViewById(R.id.search_view);
        searchView.setHint(R.string.empty_view);
        searchView.getToolbar().setNavigationOnClickListener(new SwitchClickListener((Object) this, 10));
        searchView.getEditText().addTextChangedListener(this);

        searchView.setAutoShowKeyboard(true);
        searchView.show();

        // Start or reconnect to the search loader.
        searchLoader = (SearchResultsPresenter) LoaderManager.getInstance(this).initLoader(0, null, this);
    }

    @Override
    protected final void onDestroy() {
        // Preview playback is stopped only on a real destroy. During a configuration change it
        // carries on into the recreated activity, which shares the same selection.
        if (!isChangingConfigurations()) {
            // Stop playing the previewed audio asset.
            ringtoneSelector.playItem(null, false);
        }
        super.onDestroy();
    }

    @Override
    protected final void onPause() {
        // Runs on every pause when updateStorage is true, not during configuration changes. It
        // writes only when the selected uri differs from the current music selection, so an
        // unchanged choice is not rewritten.
        if (!isChangingConfigurations() && updateStorage) {
            final SearchItem pendingItem = ringtoneSelector.selectedItem;
            final Uri selectedUri = ClockRegistry.INSTANCE.getMusicSelection().getCurrentUri();
            if (pendingItem != null && !pendingItem.uri.equals(selectedUri)) {
                DataModel.INSTANCE.applyProviderResult(ShortcutType.SEARCH, pendingItem);
                switch (dataType.ordinal()) {
                    case 0:
                        alarmUriStore.setAlarmRingtone(alarmId, pendingItem.uri);
                        break;
                    case 1:
                        // For dataType ordinal 1, the event is logged and the ringtone stored only
                        // when the uri differs from the stored one.
                        if (!pendingItem.uri.equals(ringtoneRepository.getUri())) {
                            alarmEventTracker.logEvent(5, 6, pendingItem.uri, 0);
                            ringtoneRepository.setUri(pendingItem.uri);
                        }
                        break;
                    case 2:
                        alarmStore.setSleepSoundUri(pendingItem.uri);
                        break;
                    case 3:
                        // The sleep sound is the bedtime schedule's, as in the picker.
                        ClockFacade.INSTANCE.setWakeupUri(pendingItem.uri);
                        break;
                    // Any ordinal other than 0 to 3 throws rather than silently dropping the
                    // choice.
                    default:
                        throw new IllegalStateException("Unexpected data type: " + String.valueOf(dataType));
                }
            }
        }
        super.onPause();
    }

    @Override
    protected final void onStart() {
        // Register for notifications about ringtone selection and playback state changes.
        ringtoneSelector.addListener(this);
        // The registration made here is undone by the removeProviderState call in onStop.
        DataModel.INSTANCE.setProviderState(provider, this);
        super.onStart();
    }

    @Override
    protected final void onStop() {
        if (!isChangingConfigurations()) {
            // Skipped during configuration changes, so playback is not restarted merely because
            // the activity is being recreated.
            ringtoneSelector.restartPlayback();
        }

        // Unregister for notifications about ringtone selection and playback state changes.
        ringtoneSelector.removeListener(this);
        DataModel.INSTANCE.removeProviderState(provider, this);
        super.onStop();
    }
}
