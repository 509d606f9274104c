/*
 * Runs a place-autocomplete search screen made of a search box, a prediction list, back and clear
 * buttons, and loading and error panels. onCreate builds a PredictionRepository and
 * ViewModelFactory from the session state and obtains an AutocompleteViewModel. That model must
 * exist before onViewCreated, which wires the views and subscribes to the model's uiUpdates. Each
 * emitted UiUpdate reaches applyUiUpdate, which resets the panels and then changes text,
 * predictions and visibility by update type. Retry, prediction selection and the resume, pause and
 * stop callbacks are passed on to the view model.
 */
package com.google.android.libraries.places.widget.internal.ui;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.libraries.places.R;

import unnamed.AutocompleteStyle;
import unnamed.AutocompleteViewModel;
import unnamed.BackPressedCallback;
import unnamed.ButtonClickListener;
import unnamed.Checks;
import unnamed.ClientConfig;
import unnamed.ErrorReporter;
import unnamed.EventLogger;
import unnamed.FocusChangeListener;
import unnamed.InsetsListener;
import unnamed.LayoutFragment;
import unnamed.Prediction;
import unnamed.PredictionAdapter;
import unnamed.PredictionClickListener;
import unnamed.PredictionDivider;
import unnamed.PredictionRepository;
import unnamed.QueryTextWatcher;
import unnamed.RequestOrigin;
import unnamed.ScrollListener;
import unnamed.SessionState;
import unnamed.StringResources;
import unnamed.UiConfig;
import unnamed.UiUpdate;
import unnamed.UiUpdateObserver;
import unnamed.ViewModelArgs;
import unnamed.ViewModelFactory;
import unnamed.ViewModelLookup;

/** Base fragment (for autocomplete implementation). */
public final class BaseAutocompleteImplFragment extends LayoutFragment {
    private final ClientConfig config;
    /**
     * Supplies the mode, style, initial query, request options and place fields read across
     * onCreate, onViewCreated and applyUiUpdate.
     */
    private final SessionState sessionState;

    private final UiConfig uiConfig;
    private final EventLogger eventLogger;

    private LinearLayout loadingContainer;
    private LinearLayout errorContainer;
    private TextView messageView;

    private View attributionView;

    private RecyclerView predictionList;

    public EditText searchEditText;

    private PredictionAdapter adapter;

    private View backButton;
    private View clearButton;
    public AutocompleteViewModel viewModel;

    /**
     * Kept as one instance so applyUiUpdate can detach and reattach the same watcher around a
     * programmatic text change.
     */
    private final QueryTextWatcher textWatcher = new QueryTextWatcher(this, 2);

    private BaseAutocompleteImplFragment(int layoutResId, ClientConfig config, SessionState sessionState,
            UiConfig uiConfig, EventLogger eventLogger) {
        super(layoutResId);
        this.config = config;
        this.sessionState = sessionState;
        this.uiConfig = uiConfig;
        this.eventLogger = eventLogger;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            this.searchEditText = view.findViewById(R.id.search_text);
            this.predictionList = view.findViewById(R.id.predictions);
            this.backButton = view.findViewById(R.id.back_button);
            this.clearButton = view.findViewById(R.id.clear_button);
            this.attributionView = view.findViewById(R.id.powered_by_google);
            this.loadingContainer = view.findViewById(R.id.progress_view_container);
            this.errorContainer = view.findViewById(R.id.error_container);
            this.messageView = view.findViewById(R.id.error_message);

            // The watcher is attached only after every view lookup, so the fields it relies on are
            // already set.
            this.searchEditText.addTextChangedListener(this.textWatcher);
            this.searchEditText.setOnFocusChangeListener(new FocusChangeListener(0));

            // Mode ordinal 0 only installs an insets listener; ordinal 1 also changes window flags
            // and hides the attribution view; any other mode installs neither.
            switch (this.sessionState.getMode().ordinal()) {
                case 0:
                    view.setOnApplyWindowInsetsListener(new InsetsListener(view, 3));
                    break;

                case 1:
                    // Translucent status bar
                    requireActivity().getWindow().addFlags(67108864);
                    view.setOnApplyWindowInsetsListener(new InsetsListener(view, 4));
                    this.attributionView.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }
            this.backButton.setOnClickListener(new ButtonClickListener(this, 3));
            this.clearButton.setOnClickListener(new ButtonClickListener(this, 2));
            this.adapter = new PredictionAdapter(new PredictionClickListener(this, null), this.sessionState);
            this.predictionList.setLayoutManager(new LinearLayoutManager(requireContext()));
            this.predictionList.aa(new PredictionDivider(getContext()));
            this.predictionList.Z(this.adapter);
            this.predictionList.aw(new ScrollListener(this));
            // With no style, the hint and the message text stay as the layout defines them.
            AutocompleteStyle formStyle = this.sessionState.getStyle();
            if (formStyle != null) {
                String hintText = formStyle.hint;
                // A style that leaves the hint null falls back to the string resource; the
                // no-results message below follows the same rule.
                if (hintText == null)
                    hintText = StringResources.getString(requireContext(), R.string.ps_autocomplete_fullscreen_searchbox_hint_text);
                this.searchEditText.setHint(hintText);
                String noResultsFoundMessage = formStyle.noResultsMessage;
                if (noResultsFoundMessage == null)
                    noResultsFoundMessage = StringResources.getString(requireContext(), R.string.ps_autocomplete_no_results_message);
                this.messageView.setText(noResultsFoundMessage);
            }

            // Needs viewModel from onCreate; the observer is tied to the view lifecycle, so
            // updates stop when the view is destroyed.
            this.viewModel.uiUpdates.observe(getViewLifecycleOwner(), new UiUpdateObserver(this, 2));
        } catch (Error | RuntimeException e) {
            // The failure is reported and then rethrown, so the caller still sees it; the other
            // guarded methods follow the same pattern.
            ErrorReporter.report(e);
            throw e;
        }
    }

    /**
     * Each update first makes the clear button visible and hides both panels, so a case only turns
     * on what it needs.
     */
    public final void applyUiUpdate(UiUpdate uiUpdate) {
        try {
            this.clearButton.setVisibility(0);
            this.errorContainer.setVisibility(8);
            this.loadingContainer.setVisibility(8);
            int type = uiUpdate.type;
            // Type 0 is rejected before the switch, and the switch uses type - 1, so type 1
            // reaches case 0 and type 9 reaches case 8.
            if (type == 0) {
                throw new NullPointerException();
            }
            switch (type - 1) {
                case 0:
                    // With an empty or null initial query the clear button stays hidden. The
                    // cursor is then moved past the inserted text, so a query of length 5 gets
                    // selection 5.
                    if (TextUtils.isEmpty(this.sessionState.getInitialQuery()))
                        this.clearButton.setVisibility(8);
                    this.searchEditText.requestFocus();
                    this.searchEditText.setText(this.sessionState.getInitialQuery());
                    EditText editText = this.searchEditText;
                    editText.setSelection(editText.getText().length());
                    break;

                case 1:
                    // Clears the list, hides the clear button and empties the search text.
                    this.adapter.setPredictions(null);
                    this.clearButton.setVisibility(8);
                    this.searchEditText.getText().clear();
                    break;

                case 4:
                    // Shows the given predictions and turns on the loading container.
                    this.adapter.setPredictions(uiUpdate.predictions);
                    this.loadingContainer.setVisibility(0);
                    break;

                case 8:
                    Prediction prediction = uiUpdate.prediction;
                    Checks.checkNotNull(prediction, "Prediction should not be null.");
                    this.searchEditText.clearFocus();
                    // Detaching the watcher means filling in the chosen prediction's full text
                    // does not reach textWatcher as a typed query.
                    this.searchEditText.removeTextChangedListener(this.textWatcher);
                    this.searchEditText.setText(prediction.getFullText(null));
                    this.searchEditText.addTextChangedListener(this.textWatcher);
                    // falls through

                case 6:
                    // Reached both directly and by fall-through from case 8, so a selected
                    // prediction also empties the list.
                    this.adapter.setPredictions(null);
                    break;

                case 5:
                    // Empties the list and shows both the error container, whose message was set
                    // in onViewCreated, and the loading container.
                    this.adapter.setPredictions(null);
                    this.errorContainer.setVisibility(0);
                    this.loadingContainer.setVisibility(0);
                    break;

                default:
                    break;
            }
        } catch (Error | RuntimeException e) {
            ErrorReporter.report(e);
            throw e;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The view model's arguments are copied from the session state at creation time,
            // together with the event logger.
            ViewModelArgs viewModelArgs = new ViewModelArgs(
                    this.sessionState.getRequestOptions(), this.sessionState.getPlaceFields(), this.sessionState.getMode(), this.sessionState.getInitialQuery(), this.eventLogger);

            PredictionRepository repository = new PredictionRepository(this.config, this.sessionState, viewModelArgs.requestConfig, RequestOrigin.PLACES_UI_KIT);

            ViewModelFactory factory = new ViewModelFactory(repository, viewModelArgs, this.uiConfig);

            // The lookup is keyed by this fragment, so the same model instance can be handed back
            // when the fragment is created again in the same scope.
            this.viewModel = (AutocompleteViewModel) (new ViewModelLookup(this, factory)).get(AutocompleteViewModel.class);
            // Runs before any view exists, so restored state is in place when onViewCreated
            // subscribes to uiUpdates.
            this.viewModel.restoreState(savedInstanceState);
            // Registering with this fragment as lifecycle owner ties the callback to the
            // fragment's lifecycle instead of the activity's.
            requireActivity().getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(this));
        } catch (Error | RuntimeException e) {
            ErrorReporter.report(e);
            throw e;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The lifecycle forwards below are not wrapped in the report-and-rethrow guard, and all of
        // them depend on onCreate having set viewModel.
        this.viewModel.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.viewModel.onPause();
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.viewModel.onStop();
    }

    public final void retry() {
        try {
            this.viewModel.retry();
        } catch (Error | RuntimeException e) {
            ErrorReporter.report(e);
            throw e;
        }
    }

    /**
     * Passes the prediction and its list position to the view model; any resulting UI change
     * arrives later as a UiUpdate.
     */
    public final void onPredictionSelected(Prediction prediction, int position) {
        try {
            this.viewModel.onPredictionSelected(prediction, position);
        } catch (Error | RuntimeException e) {
            ErrorReporter.report(e);
            throw e;
        }
    }
}
