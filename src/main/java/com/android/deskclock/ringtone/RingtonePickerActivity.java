package com.android.deskclock.ringtone;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.Insets;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.android.deskclock.R;
import com.android.deskclock.widget.RecyclerViewPager;
import com.google.android.material.tabs.TabLayout;

import java.util.Collections;
import java.util.List;

import unnamed.ActivityResultHandler;
import unnamed.AlarmAdapter;
import unnamed.ShortcutType;
import unnamed.AlarmTextLayout;
import unnamed.Alarm;
import unnamed.Alarm2;
import unnamed.AnimatorFactory;
import unnamed.BedtimeModelImpl;
import unnamed.BaseViewHolder;
import unnamed.RingtoneDataType;
import unnamed.ClearcutEventTrackerImpl;
import unnamed.ClockHelpers;
import unnamed.ClockRegistry;
import unnamed.CustomRingtoneResultHandler;
import unnamed.DataModel;
import unnamed.DefaultRingtone;
import unnamed.EntryHolder;
import unnamed.ExtraMenuAction;
import unnamed.FabHideListener;
import unnamed.FabShowListener;
import unnamed.ItemClickListener;
import unnamed.InjectingComponentActivity;
import unnamed.ItemListener;
import unnamed.Logger2;
import unnamed.RingtoneModel;
import unnamed.MediaSessionBinder;
import unnamed.MenuItemAction;
import unnamed.SoundEventLogger;
import unnamed.MusicPromoDialog;
import unnamed.PlaybackStatus;
import unnamed.RingtoneType;
import unnamed.PageEntry;
import unnamed.PagerDataObserver;
import unnamed.PickEntry;
import unnamed.PlaybackSelection;
import unnamed.PlaybackStatusListener2;
import unnamed.PromoController;
import unnamed.ClockFacade;
import unnamed.RecordEntry;
import unnamed.RemoveRingtoneDialogFragment;
import unnamed.OptionsMenuHandler;
import unnamed.RingtonePage;
import unnamed.RingtonePageHolder;
import unnamed.RingtonePresenter;
import unnamed.ScreenStateModel;
import unnamed.SearchItem;
import unnamed.SelectionListener;
import unnamed.SwitchClickListener;
import unnamed.TaskDeps;
import unnamed.ThreadUtils;
import unnamed.Utils;
import unnamed.LogHelper;
import unnamed.ViewHolderFactoryDispatcher;
import unnamed.SettingsMenuAction;

/**
 * Activity for browsing and selecting a ringtone. Each provider of sounds is shown as a page of a
 * horizontal pager, with a tab per page.
 */
public class RingtonePickerActivity extends InjectingComponentActivity
    implements SelectionListener, ItemClickListener, TabLayout.OnTabSelectedListener, ItemListener,
    PlaybackStatusListener2, LoaderManager.LoaderCallbacks<Object> {

  /**
   * Logger for this activity; also used when the remove-confirmation dialog cannot be shown.
   */
  public static final Logger2 logger = Logger2.create(
      "com/android/deskclock/ringtone/RingtonePickerActivity");

  /**
   * The Uri selected when the picker first shows; also carries the result.
   */
  private static final String EXTRA_RINGTONE_URI = "com.android.deskclock.extra.ringtone_uri";

  /**
   * The id of the alarm whose ringtone is being chosen.
   */
  private static final String EXTRA_ALARM_ID = "com.android.deskclock.extra.alarm_id";

  /**
   * The id of the string resource used for the activity title.
   */
  private static final String EXTRA_TITLE = "com.android.deskclock.extra.title";

  /**
   * The data type being browsed.
   */
  private static final String EXTRA_DATA_TYPE = "com.android.deskclock.extra.data_type";

  /**
   * Whether or not alarm haptics are available for the alarm being edited.
   */
  private static final String EXTRA_HAPTICS_AVAILABLE =
      "com.android.deskclock.extra.ringtone_haptics";

  /**
   * Whether the selection is stored when the activity pauses.
   */
  private static final String EXTRA_UPDATE_STORAGE =
      "com.android.deskclock.extra.update_storage";

  /**
   * Holds the package of the recording app across the launch. The package is written to saved
   * state and read back in onCreate, so it survives recreation while the recorder is in front. Its
   * context and audioHelper are assigned in onCreate.
   */
  private final CustomRingtoneResultHandler recordingState = new CustomRingtoneResultHandler();
  /**
   * Starts the Activity that records new (custom) sounds.
   */
  private final ActivityResultLauncher<Intent> recordLauncher = registerForActivityResult(
      new ActivityResultContracts.StartActivityForResult(),
      recordingState);

  /**
   * Like the other launchers, this is registered during construction, before onCreate.
   */
  public final ActivityResultLauncher<Intent> removeLauncher = registerForActivityResult(
      new ActivityResultContracts.StartActivityForResult(),
      new ActivityResultHandler(this, 4));
  /**
   * Starts the Activity that picks an audio file to add as one of the user's sounds.
   */
  private final ActivityResultLauncher<Intent> pickLauncher = registerForActivityResult(
      new ActivityResultContracts.StartActivityForResult(),
      new ActivityResultHandler(this, 3));

  /**
   * Saved-state key for recordingState.recordingPackage.
   */
  private static final String STATE_RECORDING_AUDIO_PKG = "recording_package";

  public BedtimeModelImpl ringtoneStore;
  public RingtonePresenter ringtonePresenter;
  public RingtoneModel audioHelper;
  public AlarmTextLayout tabDataLoader;
  public MediaSessionBinder adapterLoader;
  public PromoController promoManager;
  public DefaultRingtone customRingtoneStore;
  public final OptionsMenuHandler optionsMenuHelper = new OptionsMenuHandler();
  public SoundEventLogger eventLogger;
  public ScreenStateModel ringtoneRepository;
  public TaskDeps alarmRingtoneSaver;
  public ClearcutEventTrackerImpl mediaStore;
  /**
   * Stays -1 when the intent has no alarm id, as for bedtime intents. onNewIntent compares
   * incoming intents against this value.
   */
  public long alarmId;
  public DefaultRingtone defaultUriProvider;
  public View fabView;
  public RingtoneDataType dataType;
  public boolean shouldUpdateStorage;
  public Uri pendingUri;
  public TabLayout tabLayout;
  private PlaybackSelection ringtoneSelector;
  private RecyclerViewPager viewPager;
  private AlarmAdapter pagerAdapter;
  private ValueAnimator showAnimator;
  private ValueAnimator hideAnimator;

  /**
   * Builds the intent for choosing an alarm's ringtone. EXTRA_UPDATE_STORAGE is not set, so it
   * defaults to true and onPause saves the choice for this alarm id.
   */
  public static Intent createAlarmIntent(Context context, Alarm2 alarm) {
    final Intent intent = new Intent(context, RingtonePickerActivity.class)
        .putExtra(EXTRA_ALARM_ID, alarm.alarmId)
        .putExtra(EXTRA_DATA_TYPE, RingtoneDataType.ALARM.name())
        .putExtra(EXTRA_RINGTONE_URI, alarm.getRingtoneUri())
        .putExtra(EXTRA_HAPTICS_AVAILABLE, alarm.vibrate)
        .putExtra(EXTRA_TITLE, R.string.default_ringtone_title);
    return intent;
  }

  /** The same for an alarm of the older alarm model (the bedtime onboarding's wake-up alarm). */
  public static Intent createAlarmIntent(Context context, Alarm alarm) {
    return new Intent(context, RingtonePickerActivity.class)
        .putExtra(EXTRA_ALARM_ID, alarm.id)
        .putExtra(EXTRA_DATA_TYPE, RingtoneDataType.ALARM.name())
        .putExtra(EXTRA_RINGTONE_URI, alarm.getRingtone())
        .putExtra(EXTRA_HAPTICS_AVAILABLE, alarm.vibrate)
        .putExtra(EXTRA_TITLE, R.string.default_ringtone_title);
  }

  /**
   * Builds the intent for the timers' sound (the settings screen's timer sound row): the picker
   * lists only the device's sounds and stores the choice as the timer ringtone when it closes.
   */
  public static Intent createTimerIntent(Context context, DefaultRingtone ringtones) {
    return new Intent(context, RingtonePickerActivity.class)
        .putExtra(EXTRA_DATA_TYPE, RingtoneDataType.TIMER.name())
        .putExtra(EXTRA_RINGTONE_URI, ringtones.getUri())
        .putExtra(EXTRA_TITLE, R.string.timer_ringtone_title);
  }

  /**
   * Builds the intent for the bedtime ringtone. It carries no alarm id, so alarmId stays -1.
   */
  public static Intent createBedtimeIntent(Context context,
      BedtimeModelImpl bedtimeSettings, DefaultRingtone defaultUriProvider) {
    Uri ringtoneUri = bedtimeSettings.getSettings().sleepSoundUri;
    // onCreate throws without a ringtone Uri, so an unset bedtime ringtone falls back to the
    // default Uri.
    if (ringtoneUri == null) {
      ringtoneUri = defaultUriProvider.getDefaultUri(0);
    }
    return new Intent(context, RingtonePickerActivity.class)
        .putExtra(EXTRA_DATA_TYPE, RingtoneDataType.BEDTIME.name())
        .putExtra(EXTRA_RINGTONE_URI, ringtoneUri)
        .putExtra(EXTRA_TITLE, R.string.bedtime_default_ringtone_title);
  }

  /**
   * The same for the sleep sound of the older bedtime settings (ClockFacade's): an unset sound
   * falls back to the first bundled sleep sound.
   */
  public static Intent newSleepSoundIntent(Context context) {
    Uri ringtoneUri = ClockFacade.INSTANCE.getBedtimeSchedule().sleepSound;
    if (ringtoneUri == null) {
      ringtoneUri = ClockFacade.INSTANCE.getWakeupUri();
    }
    return new Intent(context, RingtonePickerActivity.class)
        .putExtra(EXTRA_DATA_TYPE, RingtoneDataType.BEDTIME.name())
        .putExtra(EXTRA_RINGTONE_URI, ringtoneUri)
        .putExtra(EXTRA_TITLE, R.string.bedtime_default_ringtone_title);
  }

  /**
   * Rebuilds the tabs and pages whenever the loaded pages change.
   */
  @Override
  public void onLoadFinished(Loader<Object> presenter, Object items) {
    List<RingtonePage> pages = (List<RingtonePage>) items;
    // When the pages equal the adapter's current items, the tab rebuild is skipped, but the
    // selection sync after this block still runs.
    if (!pages.equals(pagerAdapter.items)) {
      // The pending Uri is passed to the presenter once and then cleared, so later page loads do
      // not apply it again.
      if (pendingUri != null) {
        ((RingtonePresenter) presenter).setPendingUri(pendingUri);
        pendingUri = null;
      }
      // Tabs are shown only when there is more than one page.
      tabLayout.setVisibility(pages.size() > 1 ? View.VISIBLE : View.GONE);
      // Detach this listener while the tabs are rebuilt.
      tabLayout.removeOnTabSelectedListener(this);
      tabLayout.removeAllTabs();

      // Read once before the loop; used for both the custom tab text and the icon tint.
      final ColorStateList textColors = tabLayout.getTabTextColors();

      boolean useIconTab = getResources().getBoolean(R.bool.use_icon_tab_on_phones);

      for (RingtonePage page : pages) {
        final RingtoneType provider = (RingtoneType) page.provider;
        final int labelResourceId = provider.labelResId;
        // The icon depends on the data type being browsed as well as on the provider.
        final Drawable icon = ClockHelpers.loadDrawable(
            this,
            provider.iconFor(dataType));

        TabLayout.Tab tab = tabLayout.newTab();
        tab.setTag(provider);
        tab.setIcon(icon);
        TabLayout owner = tab.parent;
        if (owner == null) {
          throw new IllegalArgumentException("Tab not attached to a TabLayout");
        }
        // The label comes from the owning TabLayout's resources.
        tab.setText(owner.getResources().getText(labelResourceId));

        // Optionally use a custom tab view showing both the icon and the label.
        if (useIconTab) {
          tab.setCustomView(LayoutInflater.from(tab.view.getContext())
              .inflate(R.layout.tab_layout_phone_tab, tab.view, false));
          final TextView tabView = (TextView) tab.getCustomView();
          if (tabView != null) {
            if (tabLayout.getTabCount() == 0) {
              if (tabLayout.getTabMode() != TabLayout.MODE_SCROLLABLE) {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
              }

              Resources resources = getResources();
              int leftPaddingPx = resources.getDimensionPixelSize(
                  R.dimen.phone_tab_first_item_left_padding);
              int rightPaddingPx = resources.getDimensionPixelSize(
                  R.dimen.phone_tab_first_item_right_padding);
              tabView.setBackgroundResource(
                  R.drawable.phone_tab_first_item_background);
              tabView.setPadding(leftPaddingPx, 0, rightPaddingPx, 0);
            }
            tabView.setText(labelResourceId);
            tabView.setTextColor(textColors);

            // mutate() keeps this tint off other users of the same drawable resource.
            icon.mutate().setTintList(textColors);
            // Relative placement puts the icon on the start side, so it flips in right-to-left
            // layouts.
            tabView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
          }
        }

        tabLayout.addTab(tab);
      }

      // Re-added only after every tab exists, so tab events raised during the rebuild do not reach
      // this activity.
      tabLayout.addOnTabSelectedListener(this);
      // Pages are submitted after the tabs, so positionOf below sees the new pages.
      pagerAdapter.setItems(pages, null);
    }

    // Ensure that both the viewpager and the tabs indicate the currently selected ringtone.
    RingtoneType currentProvider = RingtoneType.fromUri(ringtoneSelector.getCurrentUri());
    // A provider selected in the registry takes precedence.
    RingtoneType selectedProvider = ClockRegistry.INSTANCE.getCurrentItem();
    // A provider chosen earlier, for example before a configuration change, overrides the provider
    // of the current selection.
    if (selectedProvider != null) {
      currentProvider = selectedProvider;
    }
    TabLayout.Tab currentTab = findTab(currentProvider);
    if (currentTab != null) {
      currentTab.select();
      // Pages exist only for some providers, so the ordinal is mapped to a pager position through
      // the adapter rather than used directly.
      viewPager.scrollToPosition(pagerAdapter.positionOf(currentProvider.ordinal()));
    }
  }

  /**
   * Tags are matched by identity. Returns null when no tab carries the provider.
   */
  private TabLayout.Tab findTab(RingtoneType provider) {
    for (int index = 0, size = tabLayout.getTabCount(); index < size; index++) {
      TabLayout.Tab tab = tabLayout.getTabAt(index);
      if (tab.getTag() == provider) {
        return tab;
      }
    }
    return null;
  }

  @Override
  public Loader<Object> onCreateLoader(int id, Bundle args) {
    // Also keeps the presenter in a field. Uses ringtoneSelector, dataType and alarmId, so it must
    // run after onCreate has set them.
    return this.ringtonePresenter = new RingtonePresenter(
        this,
        ringtoneRepository,
        adapterLoader,
        tabDataLoader,
        ringtoneStore,
        defaultUriProvider,
        ringtoneSelector,
        dataType,
        audioHelper,
        customRingtoneStore,
        alarmId);
  }

  @Override
  public void onItemClick(BaseViewHolder holder, int action) {
    Intent intent;
    // 1 asks to remove the highlighted ringtone, 2 launches recording, 3 launches an external
    // picker. Any other action is ignored.
    switch (action) {
      case 1:
        Uri removeUri = ringtoneSelector.selectedItem.uri;
        FragmentManager fragments = getSupportFragmentManager();
        // Showing a fragment after state is saved throws IllegalStateException, so the dialog is
        // skipped then. The catch covers any remaining failure.
        if (!fragments.isStateSaved()) {
          final Bundle args = new Bundle();
          args.putParcelable("arg_ringtone_uri_to_remove", removeUri);
          RemoveRingtoneDialogFragment dialog = new RemoveRingtoneDialogFragment();
          dialog.setArguments(args);
          // Non-cancelable is set on the fragment and, if it already exists, on its dialog.
          dialog.setCancelable(false);
          try {
            dialog.show(fragments, "confirm_ringtone_remove");
          } catch (IllegalStateException e) {
            logger.atError()
                .withCause(e)
                .withInjectedLogSite(
                    "com/android/deskclock/ringtone/RingtonePickerActivity$ConfirmRemoveCustomRingtoneDialogFragment",
                    "show", 1022, "RingtonePickerActivity.java")
                .log("Error showing fragment: %s", "confirm_ringtone_remove");
          }
        }
        return;
      case 2:
        // Stop the preview before another activity comes to the front.
        ringtoneSelector.restartPlayback();
        intent = null;
        // Uses the first RecordEntry of the page. Without one, nothing is launched.
        for (PageEntry entry : ((RingtonePage) holder.boundItem).getEntries()) {
          if (entry instanceof RecordEntry) {
            intent = ((RecordEntry) entry).intent;
            break;
          }
        }
        if (intent != null) {
          // Stored before launching so the result handler can know which package was started. It
          // is also persisted across recreation.
          recordingState.recordingPackage = intent.getPackage();
          recordLauncher.launch(intent);
        }
        return;
      case 3:
        // Stop the preview before leaving. Only the first PickEntry of the page is used.
        ringtoneSelector.restartPlayback();
        intent = null;
        for (PageEntry entry : ((RingtonePage) holder.boundItem).getEntries()) {
          if (entry instanceof PickEntry) {
            intent = ((PickEntry) entry).intent;
            break;
          }
        }
        if (intent != null) {
          pickLauncher.launch(intent);
        }
        return;
    }
  }

  @Override
  public void onPlaybackStatusChanged(PlaybackStatus oldMusicPlaybackStatus,
      PlaybackStatus newMusicPlaybackStatus) {
    // When playback stops, apply the current selection again.
    if (oldMusicPlaybackStatus != null && oldMusicPlaybackStatus.playing
        && !newMusicPlaybackStatus.playing) {
      PlaybackSelection selector = ringtoneSelector;
      if (selector.playing) {
        SearchItem selection = selector.selectedItem;
        if (selection != null) {
          selector.playItem(selection, false);
        }
      }
    }
  }

  @Override
  public void onLoaderReset(Loader<Object> presenter) {
    // Replaces the pages with an empty list; the tabs are left as they are.
    pagerAdapter.setItems(Collections.emptyList(), null);
  }

  @Override
  public void finish() {
    // When the selection is not stored here, hand it back to the caller.
    if (!isChangingConfigurations() && !shouldUpdateStorage) {
      final SearchItem searchItem = ringtoneSelector.selectedItem;
      if (searchItem != null) {
        DataModel.INSTANCE.applyProviderResult(ShortcutType.BROWSE, searchItem);
        Intent data = new Intent().putExtra(EXTRA_RINGTONE_URI, searchItem.uri);
        setResult(RESULT_OK, data);
      }
    }
    super.finish();
  }

  @Override
  public void onItemChanged(RingtoneType provider) {
    // Whenever the given provider is not the current tab, update the current tab.
    int currentTabIndex = tabLayout.getSelectedTabPosition();
    // -1 means no tab is selected, and then nothing changes.
    if (currentTabIndex != -1
        && (RingtoneType) tabLayout.getTabAt(currentTabIndex).getTag() != provider) {
      TabLayout.Tab tab = findTab(provider);
      if (tab != null) {
        // Selecting the tab runs onTabSelected through the tab listener.
        tab.select();
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Retrieve data from the intent.
    final Intent intent = getIntent();
    // Both factory methods always supply a Uri; without one the activity refuses to start.
    Uri initialUri = intent.getParcelableExtra(EXTRA_RINGTONE_URI);
    if (initialUri == null) {
      throw new IllegalArgumentException("Intent must contain ringtone Uri");
    }

    // 0 is treated as a missing title.
    int titleId = intent.getIntExtra(EXTRA_TITLE, 0);
    if (titleId == 0) {
      throw new IllegalArgumentException("Intent must contain a title resource id");
    }

    observerRegistry.addObserver(promoManager);

    // Setup the content and action-bar.
    setContentView(R.layout.ringtone_picker_frag);
    tabLayout = findViewById(R.id.tab_layout);

    boolean available = intent.getBooleanExtra(EXTRA_HAPTICS_AVAILABLE, false);

    // Determine the data type being browsed.
    alarmId = intent.getLongExtra(EXTRA_ALARM_ID, -1L);
    dataType = RingtoneDataType.fromName(intent.getStringExtra(EXTRA_DATA_TYPE));
    // Volume keys adjust the audio stream of the data type being chosen.
    setVolumeControlStream(dataType.volumeStream);

    // Layout manipulation can begin now.
    View coordinator = findViewById(R.id.main);
    // The system bars' sides and top become the content's padding.
    ViewCompat.setOnApplyWindowInsetsListener(coordinator, (view, insets) -> {
      Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
      view.setPadding(bars.left, bars.top, bars.right, view.getPaddingBottom());
      return insets;
    });

    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    final ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setTitle(titleId);
      actionBar.setDisplayHomeAsUpEnabled(true);
    }

    // Append all selectable sources except the system one to the options menu.
    List<RingtoneType> providers = DataModel.INSTANCE.getSelectableProviders(dataType);
    for (int index = 0, size = providers.size(); index < size; index++) {
      RingtoneType provider = providers.get(index);
      // The system source is left out of the options menu; every other selectable provider gets an
      // entry.
      if (provider == RingtoneType.SYSTEM) {
        continue;
      }
      optionsMenuHelper.setUp(new MenuItemAction(
          this, provider, 1));
    }
    optionsMenuHelper.setUp(new ExtraMenuAction(this, 1));
    // Up closes the picker through finish(), which hands the choice back (as Back does).
    optionsMenuHelper.setUp(new SettingsMenuAction(this, 1));

    // Prepare the floating action button and the animators that show and hide it.
    this.fabView = findViewById(R.id.fab);
    this.fabView.setOnClickListener(new SwitchClickListener((Object) this, 9));
    // Hide scales the button from 1 to 0; show scales it from 0 to 1.
    this.hideAnimator = AnimatorFactory.scaleAnimator(this.fabView, 1, 0);
    hideAnimator.addListener(new FabHideListener(this));

    showAnimator = AnimatorFactory.scaleAnimator(this.fabView, 0, 1);
    showAnimator.addListener(new FabShowListener(this));

    final AlarmAdapter adapter = new AlarmAdapter(this);
    final ViewHolderFactoryDispatcher factory =
        new ViewHolderFactoryDispatcher(7);
    final int layout = RingtonePageHolder.KEY;
    adapter.registerViewType(factory, null, this, layout);

    // Create the viewPager and bind it to the adapter.
    adapter.setItems(Collections.emptyList(), null);
    // Stable ids let the pager keep each page's view across resubmits.
    adapter.setHasStableIds(true);
    pagerAdapter = adapter;
    pagerAdapter.registerAdapterDataObserver(new PagerDataObserver(this));

    viewPager = findViewById(R.id.pager);
    viewPager.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    viewPager.setItemAnimator(null);
    viewPager.setAdapter(pagerAdapter);

    // Ensure that the selector has consistent state with the data.
    ringtoneSelector = ClockRegistry.INSTANCE.getMusicSelection();
    // The haptics flag is refreshed from the intent on every create.
    ringtoneSelector.hapticsAvailable = available;
    if (ringtoneSelector.selectedItem == null) {
      ringtoneSelector.setPendingUri(initialUri, false);
    }

    final CustomRingtoneResultHandler browseListener = this.recordingState;
    browseListener.context = this.getApplicationContext();
    browseListener.repository = this.audioHelper;
    if (savedInstanceState != null) {
      browseListener.recordingPackage =
          savedInstanceState.getString(STATE_RECORDING_AUDIO_PKG);
    }

    // Defaults to true. Neither factory method sets it, so their selections are saved in onPause
    // rather than returned by finish.
    shouldUpdateStorage = intent.getBooleanExtra(EXTRA_UPDATE_STORAGE, true);

    // Runs last because creating the presenter reads fields set above.
    LoaderManager.getInstance(this).initLoader(0, null, this);
  }

  /** Starts the app that hands back an audio file to add as one of the user's sounds. */
  public void launchAddSound(Intent intent) {
    if (intent != null) {
      ringtoneSelector.restartPlayback();
      pickLauncher.launch(intent);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    optionsMenuHelper.onCreateMenu(menu);
    return true;
  }

  @Override
  protected void onDestroy() {
    // The shared selection and selected provider are cleared only when the activity is really
    // going away; they are kept across configuration changes.
    if (!isChangingConfigurations()) {
      ringtoneSelector.playItem(null, false);
      ClockRegistry.INSTANCE.setCurrentItem(null);
    }
    super.onDestroy();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);

    // A new intent must target the same alarm; a mismatch throws. Bedtime intents match because
    // both ids are -1.
    long receivedAlarmId = intent.getLongExtra(EXTRA_ALARM_ID, -1L);
    if (receivedAlarmId != alarmId) {
      throw new IllegalStateException("Expected: " + alarmId + ". Got: " + receivedAlarmId);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    return optionsMenuHelper.onItemSelected(item) || super.onOptionsItemSelected(item);
  }

  @Override
  protected void onPause() {
    // Skipped during configuration changes, so rotation does not write the choice.
    if (!isChangingConfigurations() && shouldUpdateStorage) {
      final SearchItem searchItem = ringtoneSelector.selectedItem;
      if (searchItem != null) {
        DataModel.INSTANCE.applyProviderResult(ShortcutType.BROWSE, searchItem);
        final Uri uri = searchItem.uri;
        // Store the selection according to the ordinal of the data type.
        switch (dataType.ordinal()) {
          case 0:
            alarmRingtoneSaver.setAlarmRingtone(alarmId, uri);
            break;
          case 1:
            // Logs and writes only when the Uri differs from the stored one.
            if (!uri.equals(customRingtoneStore.getUri())) {
              eventLogger.logEvent(5, 6, uri, 0);
              customRingtoneStore.setUri(uri);
            }
            break;
          case 2:
            ringtoneStore.setSleepSoundUri(uri);
            break;
          case 3:
            // The sleep sound is the bedtime schedule's, the one its screens and cards show.
            ClockFacade.INSTANCE.setWakeupUri(uri);
            break;
          default:
            throw new IllegalStateException("Unexpected data type: " + dataType);
        }
      }
    }
    super.onPause();
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    optionsMenuHelper.onPrepareMenu(menu);
    return true;
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Unless a timer ringtone is being chosen, offer the music install dialog when it is due.
    if (dataType != RingtoneDataType.TIMER) {
      ClockFacade clock = ClockFacade.INSTANCE;
      ThreadUtils.assertMainThread();
      // Due while a music provider the user has not been told about is available.
      if (clock.app.musicAlertPromo.getPromoText() != null) {
        MusicPromoDialog dialog = new MusicPromoDialog();
        try {
          dialog.show(getSupportFragmentManager(), "music");
          ThreadUtils.assertMainThread();
          // The promo is marked seen and its listeners refreshed only after show returned without
          // throwing.
          clock.resetProviders();
        } catch (IllegalStateException e) {
          LogHelper.logWithCause(PromoController.logger.atError(),
              "Error showing music install dialog fragment",
              "com/android/deskclock/controller/PromoController", "maybeShowMusicInstallDialog",
              '\u00fc', "PromoController.java", e);
        }
      }
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString(STATE_RECORDING_AUDIO_PKG, recordingState.recordingPackage);
  }

  @Override
  protected void onStart() {
    super.onStart();

    int currentTabIndex = tabLayout.getSelectedTabPosition();
    if (currentTabIndex != -1) {
      RingtoneType provider = (RingtoneType) tabLayout.getTabAt(currentTabIndex).getTag();
      boolean hasPermission = DataModel.INSTANCE.getProviderState(provider).isOnline();
      // If the current provider can be searched and has permission, show the FAB at once.
      if (provider.searchable && hasPermission) {
        // Start followed by end jumps straight to the shown state without animating.
        showAnimator.start();
        showAnimator.end();
      }
    }

    // Start observing changes to currently playing audio and the state of content we're browsing.
    ringtoneSelector.addListener(this);
    // Each listener added here is removed in onStop; keep the two lists matched.
    viewPager.pageChangeNotifier.listeners.add(this);
    ClockRegistry.INSTANCE.addItemListener(this);
    DataModel dataModel = DataModel.INSTANCE;
    List<RingtoneType> providers = dataModel.getSelectableProviders(dataType);
    for (int index = 0, size = providers.size(); index < size; index++) {
      RingtoneType provider = providers.get(index);
      dataModel.setProviderState(provider, this);
    }
  }

  @Override
  protected void onStop() {
    // Stop playing the preview ringtone once it isn't visible.
    if (!isChangingConfigurations()) {
      ringtoneSelector.restartPlayback();
    }
    // Finish any running show animation and hide the FAB at once.
    if (showAnimator.isStarted()) {
      showAnimator.end();
    }
    // Start followed by end jumps straight to the hidden state. onStart shows the button again
    // when it applies.
    hideAnimator.start();
    hideAnimator.end();
    // Stop observing changes to currently playing audio and the state of content we're browsing.
    ringtoneSelector.removeListener(this);
    viewPager.pageChangeNotifier.listeners.remove(this);
    ClockRegistry.INSTANCE.removeItemListener(this);
    DataModel dataModel = DataModel.INSTANCE;
    List<RingtoneType> providers = dataModel.getSelectableProviders(dataType);
    for (int index = 0, size = providers.size(); index < size; index++) {
      RingtoneType provider = providers.get(index);
      dataModel.removeProviderState(provider, this);
    }

    super.onStop();
  }

  @Override
  public void onTabUnselected(TabLayout.Tab tab) {
    RingtoneType unselectedProvider = (RingtoneType) tab.getTag();
    // TabLayout reports the tab left after the new tab is already selected; recording the tab left
    // then would make onItemChanged select it again, back and forth. Only a tab left for no other
    // tab is recorded.
    if (tabLayout.getSelectedTabPosition() == -1)
    ClockRegistry.INSTANCE.setCurrentItem(unselectedProvider);
  }

  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    RingtoneType selectedProvider = (RingtoneType) tab.getTag();
    long position = selectedProvider.ordinal();
    // The provider ordinal is mapped to a pager position through the adapter.
    viewPager.smoothScrollToPosition(pagerAdapter.positionOf(position));

    updateFabVisibility();

    String label = getString(selectedProvider.labelResId);
    // The content description names the current provider, for example a "search" description that
    // includes the provider label.
    fabView.setContentDescription(getString(R.string.remove_custom_ringtone_button, label));
    ClockRegistry.INSTANCE.setCurrentItem(selectedProvider);
  }

  @Override
  public void onTabReselected(TabLayout.Tab tab) {
    // Stop playback when the tab of the current selection is selected again.
    PlaybackSelection selection = ringtoneSelector;
    SearchItem current = selection.selectedItem;
    // Tags are compared by identity with the selection's provider.
    if (current != null
        && current.getProvider() == tab.getTag()) {
      selection.restartPlayback();
    }
  }

  /**
   * Shows the button only when the current provider can be searched, has permission, and its page
   * has entries. Otherwise it hides the button.
   */
  public void updateFabVisibility() {
    // Configures the action button based on the provider and its state.
    int tabIndex = tabLayout.getSelectedTabPosition();
    if (tabIndex != -1) {
      RingtoneType provider = (RingtoneType) tabLayout.getTabAt(tabIndex).getTag();
      boolean hasPermission = DataModel.INSTANCE.getProviderState(provider).isOnline();
      // Search the pager elements to locate the current page.
      List<RingtonePage> pages = pagerAdapter.items;
      RingtonePage pager = null;
      for (int index = 0, size = pages.size(); index < size; index++) {
        RingtonePage element = pages.get(index);
        if (element.provider == provider) {
          pager = element;
          break;
        }
      }
      // In the case that at least one item is listed.
      if (provider.searchable && hasPermission
          && !pager.getEntries().isEmpty()) {
        // Cut a running hide animation short before showing again.
        if (hideAnimator.isStarted()) {
          hideAnimator.end();
        } else if (fabView.getVisibility() == View.VISIBLE) {
          // If the animator isn't started & the view is already visible, we're done.
          return;
        }
        if (!showAnimator.isStarted()) {
          showAnimator.start();
        }
      } else {
        // Nothing is done when the button is already invisible.
        if (fabView.getVisibility() != View.INVISIBLE) {
          if (showAnimator.isStarted()) {
            showAnimator.end();
          }
          if (!hideAnimator.isStarted()) {
            hideAnimator.start();
          }
        }
      }
    }
  }

  @Override
  public void onSelectionChanged(SearchItem oldSearchItem,
      SearchItem newSearchItem) {
    // Refresh the holders of the old and the new selection in the presented pages.
    List<RingtonePage> pages = pagerAdapter.items;
    for (int index = 0, size = pages.size(); index < size; index++) {
      RingtonePage page = pages.get(index);

      RingtoneType oldProvider = oldSearchItem == null ? null : oldSearchItem.getProvider();
      RingtoneType newProvider = newSearchItem == null ? null : newSearchItem.getProvider();
      Object expectedProvider = page.provider;

      // A holder is looked up only on the page whose provider matches the item, so each item
      // refreshes at most one page's holder.
      EntryHolder ringtoneHolder = oldProvider != expectedProvider ? null
          : page.findHolder(oldSearchItem);
      if (ringtoneHolder != null) {
        ringtoneHolder.refresh(1);
      }
      ringtoneHolder = newProvider != expectedProvider ? null
          : page.findHolder(newSearchItem);
      if (ringtoneHolder != null) {
        ringtoneHolder.refresh(1);
      }
    }
  }
}
