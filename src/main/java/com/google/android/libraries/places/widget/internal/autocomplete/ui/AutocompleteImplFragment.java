/*
 * Runs the place-autocomplete search screen. onCreate builds a view model from the options,
 * onViewCreated wires up the search box, buttons and prediction list, and showState redraws the
 * screen each time the view model's observed state changes. onTextChanged sends the typed query
 * and cursor position to the view model and sets a state of type 4. selectPrediction and onCancel
 * pass a chosen prediction and a cancel to the view model. Results leave through callback, which
 * states of type 8 and 10 call. The setup, showState and input handlers report any Error or
 * RuntimeException and then rethrow it.
 */
package com.google.android.libraries.places.widget.internal.autocomplete.ui;

import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.api.Status;

import unnamed.AnalyticsLogger;
import unnamed.AutocompleteCallback;
import unnamed.AutocompleteOptions;
import unnamed.AutocompleteRequestConfig;
import unnamed.AutocompleteSource;
import unnamed.AutocompleteState;
import unnamed.AutocompleteViewModel;
import unnamed.AutocompleteViewModelFactory;
import unnamed.BackPressHandler;
import unnamed.BaseFragment;
import unnamed.Checks;
import unnamed.ClickListener;
import unnamed.ErrorReporter;
import unnamed.EventLogger;
import unnamed.FocusListener;
import unnamed.InsetsListener;
import unnamed.LaunchOptions;
import unnamed.ModelProvider;
import unnamed.PlacePrediction;
import unnamed.PlaceResult;
import unnamed.PlacesDataSource;
import unnamed.PredictionAdapter;
import unnamed.PredictionClickHandler;
import unnamed.PredictionDivider;
import unnamed.PredictionSource;
import unnamed.ScrollListener;
import unnamed.StateObserver;
import unnamed.TextWatcherAdapter;
import unnamed.UiUtils;

public final class AutocompleteImplFragment extends BaseFragment {
    /**
     * Must be non-null before showState gets a state of type 8 or 10, because both cases call it
     * with no null check.
     */
    public AutocompleteCallback callback;
    public EditText searchBox;
    /**
     * Assigned in onCreate. onStart, onResume, onPause and the input handlers all use it, so they
     * depend on onCreate having run first.
     */
    public AutocompleteViewModel viewModel;
    /**
     * All of these view fields stay null until onViewCreated assigns them. showState uses every
     * one of them.
     */
    private RecyclerView predictionList = null;
    private View backButton = null;
    private View clearButton = null;
    private View emptyView = null;
    private TextView cancelButton = null;
    private View progressBar = null;
    private View loadingView = null;
    private View resultsView = null;
    private View errorContainer = null;
    private TextView statusText = null;
    private View detailsView = null;
    private PredictionAdapter adapter = null;
    /**
     * Kept as a single field so that type 9 in showState can remove and re-add the same watcher
     * instance.
     */
    private final TextWatcherAdapter textWatcher = new TextWatcherAdapter(this, 6);
    private final PlacesDataSource dataSource;
    private final AnalyticsLogger analytics;
    private final AutocompleteOptions options;
    private final EventLogger eventLogger;

    /**
     * Only stores the collaborators. The view model is not built until onCreate.
     */
    public AutocompleteImplFragment(int layoutId, PlacesDataSource dataSource, AutocompleteOptions options, EventLogger eventLogger, AnalyticsLogger analytics, LaunchOptions launchOptions) {
        super(layoutId);
        this.dataSource = dataSource;
        this.options = options;
        this.eventLogger = eventLogger;
        this.analytics = analytics;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            AutocompleteOptions options = this.options;
            // Gathers the option values and the analytics logger into one config. Its request
            // object is also passed into the PredictionSource below.
            AutocompleteRequestConfig requestConfig = new AutocompleteRequestConfig(options.searchBias(), null, options.searchBounds(), options.mode(), options.initialQuery(), options.searchFilter(), this.analytics);
            this.viewModel = (AutocompleteViewModel) new ModelProvider(this, new AutocompleteViewModelFactory(new PredictionSource(this.dataSource, options, requestConfig.request, AutocompleteSource.AUTOCOMPLETE_WIDGET), requestConfig, this.eventLogger)).get(AutocompleteViewModel.class);
            // Applies any saved state right after the model is obtained. The bundle is null on a
            // first launch.
            this.viewModel.restore(bundle);
            requireActivity().getBackDispatcher().addCallback(this, new BackPressHandler(this));
        } catch (Error | RuntimeException e) {
            ErrorReporter.report(e);
            throw e;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        try {
            this.searchBox = (EditText) view.findViewById(2131428280);
            this.predictionList = (RecyclerView) view.findViewById(2131428273);
            this.backButton = view.findViewById(2131428269);
            this.clearButton = view.findViewById(2131428270);
            this.loadingView = view.findViewById(2131428282);
            this.emptyView = view.findViewById(2131428278);
            this.resultsView = view.findViewById(2131428286);
            this.progressBar = view.findViewById(2131428274);
            this.detailsView = view.findViewById(2131428275);
            this.errorContainer = view.findViewById(2131428279);
            this.statusText = (TextView) view.findViewById(2131428272);
            this.cancelButton = (TextView) view.findViewById(2131428285);
            this.searchBox.addTextChangedListener(this.textWatcher);
            this.searchBox.setOnFocusChangeListener(new FocusListener(1));
            // A null or empty hint option falls back to a string resource. TextUtils.isEmpty
            // covers both cases.
            this.searchBox.setHint(TextUtils.isEmpty(this.options.hint()) ? UiUtils.resourceString(requireContext(), 2132018224) : this.options.hint());
            // Mode ordinal 0 colours the top bar and status bar with the caller's colours. Ordinal
            // 1 makes the status bar translucent. Any other ordinal keeps the default look and
            // installs no insets listener.
            switch (this.options.mode().ordinal()) {
                case 0:
                    view.setOnApplyWindowInsetsListener(new InsetsListener(view, 2));
                    int a = this.options.primaryColor();
                    int b = this.options.primaryColorDark();
                    // A primary colour that is not fully opaque counts as unset. For example,
                    // 0x80FF0000 has alpha 128, so a becomes 0 and all the colouring below is
                    // skipped.
                    if (Color.alpha(a) < 255) {
                        a = 0;
                    }
                    // Both colours must be non-zero. If not, ordinal 0 installs only the insets
                    // listener.
                    if (a != 0 && b != 0) {
                        int g = UiUtils.pickContrastingColor(a, requireContext().getColor(2131102118), requireContext().getColor(2131102116));
                        int g2 = UiUtils.pickContrastingColor(a, requireContext().getColor(2131102117), requireContext().getColor(2131102115));
                        view.findViewById(2131428281).setBackgroundColor(a);
                        Window window = requireActivity().getWindow();
                        window.setStatusBarColor(b);
                        // Dark status bar icons where they contrast better with the bar colour.
                        if (UiUtils.prefersSecondColor(b, -1, -16777216)) {
                            window.getDecorView().setSystemUiVisibility(8192);
                        }
                        this.searchBox.setTextColor(g);
                        this.searchBox.setHintTextColor(g2);
                        UiUtils.tintImage((ImageView) this.backButton, g);
                        UiUtils.tintImage((ImageView) this.clearButton, g);
                        break;
                    }
                    break;
                case 1:
                    // Translucent status bar.
                    requireActivity().getWindow().addFlags(67108864);
                    view.setOnApplyWindowInsetsListener(new InsetsListener(view, 0));
                    break;
            }
            this.backButton.setOnClickListener(new ClickListener(this, 13));
            this.clearButton.setOnClickListener(new ClickListener(this, 12));
            this.cancelButton.setOnClickListener(new ClickListener(this, 11));
            this.adapter = new PredictionAdapter(new PredictionClickHandler(this));
            this.predictionList.setLayoutManager(new LinearLayoutManager(requireContext()));
            this.predictionList.ac(new PredictionDivider(getContext()));
            this.predictionList.ab(this.adapter);
            this.predictionList.az(new ScrollListener(this));
            // Registered last, after every view field above has been assigned, because showState
            // dereferences all of them.
            this.viewModel.state.observe(getViewLifecycleOwner(), new StateObserver(this, 0));
        } catch (Error | RuntimeException e) {
            ErrorReporter.report(e);
            throw e;
        }
    }

    /**
     * The lifecycle calls are passed straight to the view model. Unlike the other entry points,
     * they are not wrapped in the report-and-rethrow block.
     */
    @Override
    public final void onStart() {
        super.onStart();
        this.viewModel.start();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.viewModel.resume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.viewModel.pause();
    }

    /**
     * Each call first resets every view to a baseline: progress, loading and clear button visible
     * (0), everything else gone (8). The switch on state.type then adjusts from that baseline, so
     * no visibility carries over from the previous state.
     */
    public final void showState(AutocompleteState state) {
        try {
            this.progressBar.setVisibility(0);
            this.detailsView.setVisibility(8);
            this.errorContainer.setVisibility(8);
            this.statusText.setVisibility(8);
            this.loadingView.setVisibility(0);
            this.clearButton.setVisibility(0);
            this.emptyView.setVisibility(8);
            this.resultsView.setVisibility(8);
            this.cancelButton.setVisibility(8);
            int type = state.type;
            if (type == 0) {
                throw null;
            }
            switch (type) {
                case 1: {
                    AutocompleteOptions options = this.options;
                    // With no initial query the clear button stays hidden. setText then puts the
                    // query in the box, and setSelection moves the cursor to its end; for example,
                    // the query "cafe" puts the cursor at 4.
                    if (TextUtils.isEmpty(options.initialQuery())) {
                        this.clearButton.setVisibility(8);
                    }
                    this.searchBox.requestFocus();
                    this.searchBox.setText(options.initialQuery());
                    this.searchBox.setSelection(this.searchBox.getText().length());
                    return;
                }
                case 2:
                    // Clears the list and the typed text, and hides the clear button because there
                    // is nothing left to clear.
                    this.adapter.setPredictions(null);
                    this.clearButton.setVisibility(8);
                    this.searchBox.getText().clear();
                    return;
                case 3:
                    this.emptyView.setVisibility(0);
                    return;
                case 4:
                    // Shows the results and error areas with their status text and hides the
                    // progress bar. Cancel stays gone.
                    this.cancelButton.setVisibility(8);
                    this.resultsView.setVisibility(0);
                    this.progressBar.setVisibility(8);
                    this.errorContainer.setVisibility(0);
                    this.statusText.setVisibility(0);
                    return;
                case 5:
                    // Shows the given predictions and the details view. The progress bar stays
                    // visible from the baseline.
                    this.adapter.setPredictions(state.predictions);
                    this.detailsView.setVisibility(0);
                    return;
                case 6:
                    this.adapter.setPredictions(null);
                    this.progressBar.setVisibility(8);
                    this.errorContainer.setVisibility(0);
                    // Cancel is set to invisible (4) rather than gone, so it keeps its layout
                    // space. The message is a resource string formatted with state.errorDetail.
                    this.cancelButton.setVisibility(4);
                    this.statusText.setText(getFormattedString(2132018223, state.errorDetail));
                    this.statusText.setVisibility(0);
                    return;
                case 7:
                    break;
                case 8: {
                    PlaceResult place = state.place;
                    // Both the place and callback must be non-null here. A null place fails the
                    // check, and a null callback fails on the call.
                    Checks.checkNotNull(place);
                    this.callback.onPlaceSelected(place);
                    return;
                }
                case 9: {
                    PlacePrediction prediction = state.prediction;
                    Checks.checkArgumentNotNull(prediction, "Prediction should not be null.");
                    this.searchBox.clearFocus();
                    // The watcher is removed around setText so that writing the prediction's full
                    // text is not treated as user input. It is added back afterwards, and type 9
                    // then falls through to the shared layout below, the same as type 7.
                    this.searchBox.removeTextChangedListener(this.textWatcher);
                    this.searchBox.setText(prediction.fullText(null));
                    this.searchBox.addTextChangedListener(this.textWatcher);
                    break;
                }
                case 10: {
                    AutocompleteCallback callback = this.callback;
                    Status status = state.status;
                    // The status is checked for null before being passed on, so the callback never
                    // receives null.
                    Checks.checkNotNull(status);
                    callback.onStatus(status);
                    return;
                }
                default:
                    return;
            }
            // Types 7 and 9 continue to the shared layout below.
            this.adapter.setPredictions(null);
            this.progressBar.setVisibility(8);
            this.errorContainer.setVisibility(0);
            this.cancelButton.setVisibility(0);
            this.statusText.setText(getString(2132018231));
            this.statusText.setVisibility(0);
        } catch (Error | RuntimeException e) {
            ErrorReporter.report(e);
            throw e;
        }
    }

    public final void selectPrediction(PlacePrediction prediction, int position) {
        try {
            // Passes the prediction and position to the view model unchanged.
            this.viewModel.onPredictionClicked(prediction, position);
        } catch (Error | RuntimeException e) {
            ErrorReporter.report(e);
            throw e;
        }
    }

    public final void onCancel() {
        try {
            // Passes the cancel straight to the view model; nothing on screen changes here.
            this.viewModel.cancel();
        } catch (Error | RuntimeException e) {
            ErrorReporter.report(e);
            throw e;
        }
    }

    public final void onTextChanged() {
        try {
            AutocompleteViewModel model = this.viewModel;
            String query = this.searchBox.getText().toString();
            // Reads the text and cursor at the moment of the change. For example, typing "pa" with
            // the cursor at the end gives query "pa" and selectionEnd 2.
            int selectionEnd = this.searchBox.getSelectionEnd();
            // The input tracker is told about the input before the query is updated. The state is
            // then set to type 4 directly rather than coming from the update.
            model.inputTracker.onInput();
            model.updateQuery(query, selectionEnd);
            model.setState(AutocompleteState.builder(4).build());
        } catch (Error | RuntimeException e) {
            ErrorReporter.report(e);
            throw e;
        }
    }
}
