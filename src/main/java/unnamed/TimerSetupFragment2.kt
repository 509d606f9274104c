/*
 * Builds the timer setup screen in two passes. onCreateView picks portrait or landscape from the
 * screen's aspect ratio, inflates a layout chosen by display mode inside a context with that
 * orientation, and in bottom-sheet mode off the cover screen pads the root by the navigation bar
 * inset. onViewCreated then wires presets, the start button and the keypad to the shared
 * TimerSetupViewModel, and launches each binder's observe in a fragment's view lifecycle scope.
 * Screen height decides whether the one-line or the hours/minutes/seconds display is shown; the
 * other is hidden. The lateinit binders must be assigned before onViewCreated or showTimePicker
 * runs.
 */
package unnamed

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.android.deskclock.widget.AutoSizingTextView
import com.google.android.material.button.MaterialButton
import kotlin.math.min
import kotlinx.coroutines.launch

class TimerSetupFragment : BaseFragment(), TimerSetupUi {

    lateinit var timerKeypadViewBinder: TimerKeypadViewBinder
    lateinit var timerDisplayViewBinder: ViewBinder
    lateinit var timerDisplayInOneLineViewBinder: ViewBinder
    lateinit var timerActionViewBinder: ViewBinder

    private val viewModel by viewModels<TimerSetupViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // With no arguments or no stored value, mode is null, and the when below then falls to its
        // default layout.
        val mode: DisplayMode? = if (Utils.isAtLeastT()) {
            arguments?.getSerializable("arg_display_mode", DisplayMode::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable("arg_display_mode") as DisplayMode?
        }
        val displayConfig = requireContext().resources.configuration
        // A width-to-height ratio under 1.35 counts as cover mode: 400x600 dp gives 0.67, so
        // portrait; 900x600 dp gives 1.5, so landscape.
        val isFoldableCoverMode = displayConfig.screenWidthDp.toFloat() / displayConfig.screenHeightDp < 1.35f

        // A copy of the configuration is changed, so the fragment's own resources keep their
        // orientation; only the inflation below sees the forced one.
        val config = Configuration(requireContext().resources.configuration)
        // Switch to the corresponding orientation that we desire.
        config.orientation = if (isFoldableCoverMode) {
            Configuration.ORIENTATION_PORTRAIT
        } else {
            Configuration.ORIENTATION_LANDSCAPE
        }
        // Create a new context with the above configuration.
        val newContext = requireContext().createConfigurationContext(config)
        val themedContext = ContextThemeWrapper(newContext, 2132084175)

        // The cover screen always uses the default layout; otherwise the layout depends on the mode.
        val containerClone = when (mode?.ordinal) {
            0 -> if (isFoldableCoverMode) 2131624090 else 2131624091
            1 -> if (isFoldableCoverMode) 2131624090 else 2131624092
            else -> 2131624090
        }

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        val clonedView = LayoutInflater.from(themedContext).inflate(containerClone, container, false).also { containerView ->
            // Add window inset handling for navigation bar when in bottom sheet mode
            if (mode == DisplayMode.TIMER_SETUP_BOTTOM_SHEET && !isFoldableCoverMode) {
                val container = containerView.requireViewById<ConstraintLayout>(2131427890)
                // This runs on every inset dispatch, so the bottom padding is replaced each time
                // rather than added to. The other three sides are re-read from the view, so they
                // keep whatever they already hold.
                container.setOnApplyWindowInsetsListener { view, insets ->
                    val navBarInset = insets.getInsets(WindowInsets.Type.navigationBars())

                    val originalLeftPadding = view.paddingLeft
                    val originalTopPadding = view.paddingTop
                    val originalRightPadding = view.paddingRight

                    // Keep left/top/right padding and apply bottom nav bar inset to resolve
                    // visual "inset doubling"
                    view.setPadding(
                        originalLeftPadding, // regular padding
                        originalTopPadding, // regular padding
                        originalRightPadding, // regular padding
                        navBarInset.bottom // bottom navigation bar height
                    )

                    // The insets are returned unchanged rather than consumed.
                    insets
                }
            }
        }

        return clonedView
    }

    override fun setListener(callback: TimerSetupListener) {
        viewModel.callbacks = callback
    }

    override fun isEditing(): Boolean {
        return viewModel.state.value.canStart
    }

    override fun showTimePicker() {
        // Returns quietly when the view has not been created yet or has already been destroyed.
        val root = view ?: return
        val keypadBinder = timerKeypadViewBinder
        val keypadLayout = root.requireViewById<ConstraintLayout>(2131427889)
        keypadBinder.updateLayout(keypadLayout)
    }

    override fun hideTimePicker() {
        viewModel.clearInput()
    }

    override fun isPresetVisible(): Boolean = false

    override fun setTitle(label: String) {
        viewModel.previousInput = label
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // --- Button Binding ---
        val actionBinder = timerActionViewBinder
        val buttons = view.requireViewById<ConstraintLayout>(2131427883)
        val actionViewModel = viewModel
        val context = buttons.context
        // Buttons are matched by position to the flag's duration list. With three button ids and
        // two durations, the third button is set GONE.
        val durations = TimerFlags.INSTANCE.get().frequentDurations().elementList
        (actionBinder.first as Iterable<*>).forEachIndexed { index, id ->
            val button = buttons.requireViewById<MaterialButton>((id as Number).toInt())
            if (index < durations.size) {
                val preset = PresetDuration(durations[index])
                button.visibility = View.VISIBLE
                val duration = preset.value
                button.text = Utils.formatMessage(context, 2132018346, "duration", duration)
                button.contentDescription = Utils.formatMessage(context, 2132018345, "duration", duration)
                // Each listener captures its own preset, so every button reports the duration it
                // shows.
                button.setOnClickListener { actionViewModel.onPresetSelected(preset) }
            } else {
                button.visibility = View.GONE
            }
        }
        buttons.requireViewById<MaterialButton>(2131428773).setOnClickListener { actionViewModel.onStartClicked() }
        (actionBinder.second as Fragment).viewLifecycleOwner.lifecycleScope.launch {
            // The collection runs in the view lifecycle scope of the fragment the binder holds, so
            // it stops when that view is destroyed.
            actionBinder.observe(actionViewModel, buttons)
        }

        // --- Keypad Binding ---
        val keypadBinder = timerKeypadViewBinder
        val kpParent = view.requireViewById<ConstraintLayout>(2131427889)
        val keypadViewModel = viewModel
        // The layout is updated before the key listeners are attached to its buttons.
        keypadBinder.updateLayout(kpParent)
        for (id in keypadBinder.keyIds) {
            val keyButton = kpParent.requireViewById<MaterialButton>(id)
            // The digit is resolved once per key, when its listener is attached, not on each
            // click.
            val digit = TimerKeypadViewBinder.digitForId(id)
            keyButton.setOnClickListener { keypadViewModel.onDigitClicked(digit) }
        }
        kpParent.requireViewById<MaterialButton>(2131428751).setOnClickListener { keypadViewModel.onDoubleZeroClicked() }
        val deleteButton = kpParent.requireViewById<MaterialButton>(2131428749)
        deleteButton.setOnClickListener { keypadViewModel.onDeleteClicked() }
        // A long press clears the whole input. Returning true marks the long press as handled, so
        // no single-digit delete follows it.
        deleteButton.setOnLongClickListener {
            keypadViewModel.clearInput()
            true
        }

        // Role Description
        val deleteBtn = kpParent.requireViewById<MaterialButton>(2131428749)
        // The delete key gets a content description from a string resource.
        deleteBtn.contentDescription = kpParent.context.getString(2132018501)
        (keypadBinder.fragment as Fragment).viewLifecycleOwner.lifecycleScope.launch {
            keypadBinder.observe(keypadViewModel, deleteBtn, kpParent)
        }

        // A screen under 600 dp tall, for example 500 dp, uses the one-line display. The early
        // return skips the per-unit binding below.
        if (resources.configuration.screenHeightDp < 600) {
            // --- Time Display Binding (One-Line) ---
            val oneLineTextView = view.requireViewById<AutoSizingTextView>(2131427887)
            val oneLineBinder = timerDisplayInOneLineViewBinder
            val oneLineViewModel = viewModel
            // Font scale is capped at 1.3: a system scale of 1.5 becomes 1.3, while 1.0 stays 1.0.
            oneLineTextView.setFontScale(min(oneLineTextView.context.resources.configuration.fontScale, 1.3f))
            (oneLineBinder.second as Fragment).viewLifecycleOwner.lifecycleScope.launch {
                oneLineBinder.observe(oneLineViewModel, oneLineTextView)
            }
            oneLineTextView.visibility = View.VISIBLE
            view.requireViewById<ConstraintLayout>(2131427888).visibility = View.GONE
            return
        }

        // --- Time Display Binding (Permutation) ---
        val permutationParent = view.requireViewById<ConstraintLayout>(2131427888)
        val displayBinder = timerDisplayViewBinder
        val displayViewModel = viewModel
        val hoursView = permutationParent.requireViewById<TextView>(2131427961)
        val minutesView = permutationParent.requireViewById<TextView>(2131428124)
        val secondsView = permutationParent.requireViewById<TextView>(2131428535)
        (displayBinder.first as Fragment).viewLifecycleOwner.lifecycleScope.launch {
            // The hours, minutes and seconds views are passed together, so one observer keeps all
            // three in step.
            displayBinder.observe(displayViewModel, hoursView, permutationParent, minutesView, secondsView)
        }
        // Only one of the two time displays is visible at a time; this branch hides the one-line
        // view.
        permutationParent.visibility = View.VISIBLE
        view.requireViewById<AutoSizingTextView>(2131427887).visibility = View.GONE
    }
}
