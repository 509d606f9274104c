/*
 * Fragment that shows hour, minute and second entry fields and keeps their values in timeState.
 * onCreateView inflates and configures the three fields, onViewCreated restores saved values and
 * refreshFields writes timeState into the fields, with their watchers detached during the write.
 * Accessibility text for each field is built from its current text through the injected
 * formattedStringModel, and onSaveInstanceState writes the three values under the keys
 * onViewCreated reads back. getDuration converts timeState.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.android.deskclock.common.ui.temporalpicker.gastown.TimeElementTextInputLayout;

import java.time.Duration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TimeInputFragment extends HiltTimeInputFragment {
    /**
     * Filled by inject() during onAttach; setAccessibilityText throws if it is still unset.
     */
    public LocalizedDateNameCache formattedStringModel;
    public ContinueButtonEnabler viewModel;
    private final TimeElementWatcher hourWatcher;
    private final TimeElementWatcher minuteWatcher;
    private final TimeElementWatcher secondWatcher;
    /**
     * Starts at 0:00:00 and is what refreshFields, onSaveInstanceState and getDuration read.
     */
    public ClockViewState timeState;

    public TimeInputFragment() {
        this.timeState = new ClockViewState(0, 0, 0);
        // One watcher per field, kept as fields so refreshFields can detach and reattach the same
        // instance.
        this.hourWatcher = new TimeElementWatcher(this, 0);
        this.minuteWatcher = new TimeElementWatcher(this, 2);
        this.secondWatcher = new TimeElementWatcher(this, 3);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.getClass();
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // Uses the fragment's own inflater, which goes through the onGetLayoutInflater override,
        // rather than the layoutInflater argument.
        View inflate = getLayoutInflater().inflate(2131624051, viewGroup, false);
        inflate.getClass();
        TimeElementTextInputLayout findHourLayout = findHourLayout(inflate);
        setLabel(findHourLayout, 2132017965);
        TimeElementTextInputLayout findMinuteLayout = findMinuteLayout(inflate);
        setLabel(findMinuteLayout, 2132017966);
        TimeElementTextInputLayout findSecondLayout = findSecondLayout(inflate);
        setLabel(findSecondLayout, 2132017967);
        // Order is hour, minute, second; the key listeners below rely on this order for moving
        // focus back and forward.
        List<TextInputLayoutConfig> configs = CollectionsKt.listOf(new TextInputLayoutConfig[]{new TextInputLayoutConfig(findHourLayout.getEditText()), new TextInputLayoutConfig(findMinuteLayout.getEditText()), new TextInputLayoutConfig(findSecondLayout.getEditText())});
        configs.getClass();
        for (TextInputLayoutConfig textInputLayoutConfig : configs) {
            EditText editText = textInputLayoutConfig.editText;
            editText.setLongClickable(false);
            // Each field gets the max-value filter, so typed content must parse to a number no
            // greater than 99.
            editText.setFilters(new MaxValueInputFilter[]{new MaxValueInputFilter()});
            editText.setOnFocusChangeListener(new TimeElementFocusListener(editText));
        }
        Iterable<TextInputLayoutConfig> iterable = configs;
        // The capacity hint is the list size, or 10 when the iterable reports no size.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (TextInputLayoutConfig textInputLayoutConfig2 : iterable) {
            arrayList.add(textInputLayoutConfig2.editText);
        }
        Iterator it = ((Iterable) arrayList).iterator();
        int i = 0;
        while (true) {
            if (it.hasNext()) {
                int i2 = i + 1;
                // Index overflow check; with three fields the index runs from 0 to 2.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                EditText editText2 = (EditText) it.next();
                // "Next" for all fields but the last, which gets "Done"; never go fullscreen.
                editText2.setImeOptions((i < arrayList.size() - 1 ? EditorInfo.IME_ACTION_NEXT : EditorInfo.IME_ACTION_DONE) | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                // Every listener shares the same list, so index 0 has no previous field and index
                // 2 has no next one.
                editText2.setOnKeyListener(new TimeElementKeyListener(editText2, i, arrayList));
                i = i2;
            } else {
                return inflate;
            }
        }
    }

    public final Duration getDuration() {
        // Reflects timeState only, not the current text of the fields.
        return this.timeState.toDuration();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        // Restores only when all three keys are present; otherwise the current timeState, 0:00:00
        // on a fresh instance, is kept.
        if (bundle != null && bundle.containsKey("HOUR_STATE_KEY") && bundle.containsKey("MINUTE_STATE_KEY") && bundle.containsKey("SECOND_STATE_KEY")) {
            this.timeState = new ClockViewState(bundle.getInt("HOUR_STATE_KEY"), bundle.getInt("MINUTE_STATE_KEY"), bundle.getInt("SECOND_STATE_KEY"));
        }
        // Runs after the restore so the fields show the restored values.
        refreshFields();
    }

    public final void refreshFields() {
        View view = getView();
        // Does nothing before the view exists or after it is destroyed.
        if (view != null) {
            TimeElementWatcher textWatcherAdapter = this.hourWatcher;
            EditText hourEditText = getHourEditText(view);
            // The watcher is detached while the text is set so that programmatic writes do not
            // reach it, then reattached for user edits.
            hourEditText.removeTextChangedListener(textWatcherAdapter);
            TimeElementEditTextUtils.setTimeText(hourEditText, this.timeState.hour);
            hourEditText.addTextChangedListener(textWatcherAdapter);
            // Called after setTimeText because the accessibility text is built from the field's
            // new text.
            updateHourAccessibility();
            TimeElementWatcher textWatcherAdapter2 = this.minuteWatcher;
            EditText minuteEditText = getMinuteEditText(view);
            minuteEditText.removeTextChangedListener(textWatcherAdapter2);
            TimeElementEditTextUtils.setTimeText(minuteEditText, this.timeState.minute);
            minuteEditText.addTextChangedListener(textWatcherAdapter2);
            updateMinuteAccessibility();
            TimeElementWatcher textWatcherAdapter3 = this.secondWatcher;
            EditText secondEditText = getSecondEditText(view);
            secondEditText.removeTextChangedListener(textWatcherAdapter3);
            TimeElementEditTextUtils.setTimeText(secondEditText, this.timeState.second);
            secondEditText.addTextChangedListener(textWatcherAdapter3);
            updateSecondAccessibility();
        }
    }

    public final void updateHourAccessibility() {
        View view = getView();
        if (view != null) {
            setAccessibilityText(getHourEditText(view), 2132017854, 2131886086, 2132017828);
        }
    }

    public final void updateMinuteAccessibility() {
        View view = getView();
        if (view != null) {
            setAccessibilityText(getMinuteEditText(view), 2132017855, 2131886089, 2132017829);
        }
    }

    public final void updateSecondAccessibility() {
        View view = getView();
        if (view != null) {
            setAccessibilityText(getSecondEditText(view), 2132017856, 2131886097, 2132017830);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Keys must match those checked in onViewCreated or the restore is skipped.
        bundle.putInt("HOUR_STATE_KEY", this.timeState.hour);
        bundle.putInt("MINUTE_STATE_KEY", this.timeState.minute);
        bundle.putInt("SECOND_STATE_KEY", this.timeState.second);
    }

    private final void setAccessibilityText(EditText editText, int i, int i2, int i3) {
        // Non-numeric or empty text counts as 0, so "05" yields 5 and "" yields 0.
        Integer parsed = StringsKt.toIntOrNull(editText.getText().toString());
        int value = parsed != null ? parsed.intValue() : 0;
        LocalizedDateNameCache localizedDateNameCache = this.formattedStringModel;
        if (localizedDateNameCache == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formattedStringModel");
            localizedDateNameCache = null;
        }
        // Formats string i with the quantity string i2 picked for value; for example, minute text
        // "05" selects the quantity form for 5.
        String description = getString(i, localizedDateNameCache.getQuantityString2(i2, value));
        description.getClass();
        String label = getString(i3);
        label.getClass();
        // The delegate carries both the value description and the field label string i3.
        editText.setAccessibilityDelegate(new AccessibilityDelegateWithLabels(description, label));
    }

    private static final TimeElementTextInputLayout findHourLayout(View view) {
        View findViewById = view.findViewById(2131427959);
        // Throws a NullPointerException if the layout has no view with this id, before the cast.
        findViewById.getClass();
        return (TimeElementTextInputLayout) findViewById;
    }

    private static final TimeElementTextInputLayout findMinuteLayout(View view) {
        View findViewById = view.findViewById(2131428122);
        findViewById.getClass();
        return (TimeElementTextInputLayout) findViewById;
    }

    private static final TimeElementTextInputLayout findSecondLayout(View view) {
        View findViewById = view.findViewById(2131428533);
        findViewById.getClass();
        return (TimeElementTextInputLayout) findViewById;
    }

    private static final void setLabel(TimeElementTextInputLayout timeElementTextInputLayout, int i) {
        ((TextView) timeElementTextInputLayout.findViewById(2131428714)).setText(i);
    }

    private static final EditText getHourEditText(View view) {
        // Looks the layout up again on each call instead of caching it, so it works against
        // whatever view is passed in.
        return findHourLayout(view).getEditText();
    }

    private static final EditText getMinuteEditText(View view) {
        return findMinuteLayout(view).getEditText();
    }

    private static final EditText getSecondEditText(View view) {
        return findSecondLayout(view).getEditText();
    }
}
