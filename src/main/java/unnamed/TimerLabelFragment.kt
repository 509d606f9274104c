/*
 * Timer setup screen with a label the user can edit in place, a child duration picker, minute
 * presets and a continue button. onCreateView picks one of three layouts from screen size and
 * orientation, attaches the TimeInputFragment found by tag or adds a new one, and wires click,
 * text, insets and accessibility handlers. It also gives the picker a ContinueButtonEnabler as its
 * viewModel. The label text and whether it was being edited go into the saved state and come back
 * on recreation; the edit itself is finished in onViewCreated. The TimerSetupUi overrides let the
 * caller read the picker's duration, reset it and set the label text.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.android.deskclock.R
import com.android.deskclock.timer.gastown.ui.timersetup.MinutesPresetView
import com.google.android.material.button.MaterialButton

class TimerLabelFragment : HiltFragmentBase(), TimerSetupUi {

    lateinit var clearcutEventTracker: ClearcutEventTrackerImpl
    /**
     * Holds the listener passed to setListener; null until then.
     */
    @JvmField var callback: TimerSetupListener? = null
    /**
     * Saved under is_label_editing_key; becomes true once startLabelEdit gets past its view check.
     */
    var isLabelEditing: Boolean = false
    /**
     * Set in onCreateView when the saved state says the label was being edited; onViewCreated
     * clears it after starting the edit.
     */
    var pendingLabelEdit: Boolean = false

    /**
     * Looked up by tag on every access, so it finds either the picker added in onCreateView or the
     * one the child fragment manager restored; null before either exists.
     */
    private val durationPicker: TimeInputFragment?
        get() = childFragmentManager.findFragmentByTag(duration_picker_fragment_tag) as? TimeInputFragment

    companion object {
        /**
         * Tag of the child TimeInputFragment; the two keys below name the saved label text and the
         * editing flag.
         */
        private const val duration_picker_fragment_tag = "DURATION_PICKER_FRAGMENT_TAG"
        private const val timer_label_view_key = "TIMER_LABEL_KEY"
        private const val is_label_editing_key = "IS_LABEL_EDITING_KEY"

        /**
         * !! throws if the given view holds no timer_label; both helpers are called on the
         * fragment's root view.
         */
        fun getLabelView(view: View): TextView = view.findViewById<TextView>(R.id.timer_label)!!
        fun getLabelEditText(view: View): EditText = view.findViewById<EditText>(R.id.timer_label_edit)!!

        /**
         * Pixels to dp, rounded: 1080 px at density 2.625 gives 411.
         */
        private fun Int.toDp(context: Context): Int {
            val metrics = context.resources.displayMetrics
            return Math.round(this / metrics.density)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val timers = DataModel.INSTANCE.getTimelineList()

        val context: Context = requireContext()
        val configuration: Configuration = context.resources.configuration
        val dpHeightDevice: Int = configuration.smallestScreenWidthDp
        // Despite the name, this is true for a smallest width under 600 dp in landscape; together
        // with at least one timer, it picks timer_setup_alt.
        val isLandscapeTablet = dpHeightDevice < 600 &&
                context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        val layoutRes = if (isLandscapeTablet && timers.isNotEmpty()) {
            R.layout.timer_setup_alt
        } else R.layout.timer_setup

        val widthPixels = context.resources.displayMetrics.widthPixels
        val heightPixels = context.resources.displayMetrics.heightPixels

        val widthDp = widthPixels.toDp(context)
        val heightDp = heightPixels.toDp(context)

        val isTablet = context.resources.configuration.smallestScreenWidthDp >= 600

        // The layout from the step above is kept on tablets (smallest width 600 dp or more) or
        // when either side reaches 580 dp; otherwise the small layout is used. A 1080 x 2340 px
        // screen at density 2.625 is 411 x 891 dp, so the earlier choice stays.
        val alternativeLayoutRes =
            if (isTablet || widthDp >= 580 || heightDp >= 580) {
                layoutRes
            } else R.layout.timer_setup_small_width_or_height


        val rootView: View = inflater.inflate(alternativeLayoutRes, container, false)

        // Adds a picker only when none exists under the tag, so recreation does not stack a second
        // picker over the restored one.
        var fragment: TimeInputFragment? = durationPicker
        if (fragment == null) {
            fragment = TimeInputFragment()
            childFragmentManager.beginTransaction()
                .add(R.id.durationPickerContainer, fragment, duration_picker_fragment_tag)
                .commit()
        }

        val timerLabelEditText = getLabelEditText(rootView)
        val timerLabelButton = rootView.findViewById<View>(R.id.labelButton)!!
        timerLabelButton.setOnClickListener(FragmentViewClickListener(this, timerLabelEditText, 14))

        val timerLabelView = getLabelView(rootView)
        // A restored label takes precedence over the layout's default text.
        val initialLabel = savedInstanceState?.getString(timer_label_view_key) ?: timerLabelView.text.toString()
        timerLabelView.text = initialLabel
        timerLabelView.setAccessibilityDelegate(EmptyDescriptionDelegate())

        // Picked once here, from the label text at creation time.
        val contentDescription: String = if (TextUtils.isEmpty(timerLabelView.text)) {
            getString(R.string.timer_add_label_cd)
        } else {
            getString(R.string.timer_rename_label_cd)
        }
        timerLabelButton.setAccessibilityDelegate(ClockUtils.clickLabelDelegate(contentDescription))

        timerLabelEditText.addTextChangedListener(LabelTextWatcher(timerLabelView, 4))


        val continueButton = rootView.findViewById<MaterialButton>(R.id.timerSetupContinue)!!

        // Disable the continue button if the time is zero.
        val timerSetupContinue = continueButton
        // Only a strictly positive duration enables it here; after this, the ContinueButtonEnabler
        // set as the picker's viewModel receives duration updates such as the one in
        // hideTimePicker.
        timerSetupContinue.setEnabled(fragment.duration.toMillis() > 0)

        fragment.viewModel = ContinueButtonEnabler(continueButton)

        continueButton.setOnClickListener(ActionClickListener(fragment, this, timerLabelView, 3))

        val dpresetIds = arrayOf(
            R.id.minutesPreset1, R.id.minutesPreset2,
            R.id.minutesPreset3, R.id.minutesPreset4
        )
        val views = dpresetIds.map {
            rootView.findViewById<MinutesPresetView>(it)!!
        }
        for (minutesPresetView in views) {
            minutesPresetView.setOnClickListener(ActionClickListener(this, minutesPresetView, timerLabelView, 4))
        }

        val window = activity?.window
        // Set on the activity's decor view, which outlives this fragment's view, so onDestroyView
        // removes it again.
        window?.decorView?.let { ViewCompat.setOnApplyWindowInsetsListener(it, WindowInsetsHandler(this, 4)) }

        if (savedInstanceState?.getBoolean(is_label_editing_key) == true) {
            // Inside onCreateView getView is still null, so startLabelEdit returns at once; the
            // flag lets onViewCreated repeat the edit once the view exists.
            pendingLabelEdit = true

            // Show edit label UI
            startLabelEdit()

            // Show keyboard
            showKeyboard(timerLabelEditText)
        }


        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Finishes a label edit restored from saved state, now that getView returns the new root
        // and startLabelEdit no longer returns early.
        if (pendingLabelEdit) {
            pendingLabelEdit = false
            startLabelEdit()
            showKeyboard(getLabelEditText(view))
        }
    }

    override fun setListener(listener: TimerSetupListener) {
        callback = listener
    }

    fun showKeyboard(v: View) {
        val inputMethodManager: InputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT asks for the keyboard without forcing it open.
        inputMethodManager.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
    }

    fun startLabelEdit() {
        // Does nothing until onCreateView has returned, since getView is null before then.
        val view = view ?: return

        val timerLabelEditText = getLabelEditText(view)
        val timerLabelView = getLabelView(view)

        // Show edit label UI
        timerLabelEditText.setText(timerLabelView.text)
        timerLabelView.visibility = View.GONE
        timerLabelEditText.visibility = View.VISIBLE
        timerLabelEditText.requestFocus()
        // Recorded so onSaveInstanceState can bring the editor back after recreation.
        isLabelEditing = true
    }

    override fun isEditing(): Boolean {
        val fragment = durationPicker ?: return false
        val duration = fragment.duration
        // True only for a strictly positive duration; a zero or negative duration, or no picker,
        // counts as not editing.
        return duration != null && !duration.isZero && !duration.isNegative
    }

    override fun isPresetVisible(): Boolean = true

    fun focusPickerField(index: Int) {
        val fragment = durationPicker ?: return

        // Indexes 1 and 2 focus nothing, 3 focuses the hour field, 4 the minute field and any
        // other value the second field.
        val focusId = when (index) {
            1, 2 -> return
            3 -> R.id.hour_field
            4 -> R.id.minute_field
            else -> R.id.second_field
        }

        // Returns if the picker has no view yet; otherwise the field gets focus with the cursor
        // after its last character.
        val edit = fragment.view?.findViewById<EditText>(focusId) ?: return
        edit.requestFocus()
        edit.setSelection(edit.length())

        val window = fragment.activity?.window ?: return
        // Show the soft keyboard for the focused field
        WindowCompat.getInsetsController(window, edit).show(WindowInsetsCompat.Type.ime())
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Remove window insets listener
        val window = activity?.window
        window?.decorView?.setOnApplyWindowInsetsListener(null)
    }

    fun hideKeyboard() {
        val inputMethodManager: InputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = view
        if (view != null) {
            // Any view attached to the window supplies the token; nothing happens while the
            // fragment has no view.
            inputMethodManager.hideSoftInputFromWindow(getLabelView(view).windowToken, 0)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val view = view
        // Stores null as the label when there is no view; onCreateView then falls back to the
        // layout's text.
        outState.putString(timer_label_view_key, view?.let { getLabelView(it).text.toString() })
        outState.putBoolean(is_label_editing_key, isLabelEditing)
    }

    override fun showTimePicker() {
        val timerKeypad = durationPicker
        if (timerKeypad != null) {
            timerKeypad.view?.invalidate()
        }
    }

    override fun hideTimePicker() {
        val timerKeypad = durationPicker
        if (timerKeypad != null) {
            // Zeroes the picker state, passes the zero duration to its viewModel (the
            // ContinueButtonEnabler from onCreateView, unless replaced) and redraws the fields.
            timerKeypad.timeState = ClockViewState(0, 0, 0)
            timerKeypad.viewModel?.setDuration(timerKeypad.timeState.toDuration())
            timerKeypad.refreshFields()
        }
        // The label is cleared as well, through setTitle, which does nothing without a view.
        setTitle("")
    }

    override fun setTitle(label: String) {
        val view = view ?: return
        getLabelView(view).text = label
    }
}
