/*
 * Shows a bottom sheet that promotes alarm sync. It has two buttons and a message whose annotated
 * span becomes a tappable SupportLinkSpan. While the view exists, the fragment is registered with
 * DataModel.INSTANCE through addTimerListener and removed again in onDestroyView, so those two
 * calls must stay paired. Either button records the promo as shown and dismisses the sheet; the
 * second button first starts the first entry of getTimerList, if there is one. Clearing sync
 * settings also dismisses the sheet.
 */
package unnamed;

import android.os.Bundle;
import android.text.Annotation;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

public final class AlarmSyncPromotionDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener, AlarmSyncListener
{
    public static final Logger2 LOGGER;
    
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        final View inflate = layoutInflater.inflate(2131623971, viewGroup, false);
        inflate.findViewById(2131427454).setOnClickListener(this);
        inflate.findViewById(2131427453).setOnClickListener(this);
        final TextView textView = (TextView)inflate.findViewById(2131427451);
        final SpannableString text = new SpannableString(this.getString(2132018492));
        final SupportLinkSpan span = new SupportLinkSpan(this);
        // The message string must carry at least one Annotation span, and only the first is used;
        // with none, array[0] throws ArrayIndexOutOfBoundsException. Flag 33 is
        // SPAN_EXCLUSIVE_EXCLUSIVE, so the link does not grow over text inserted at its edges.
        final Annotation[] array = text.getSpans(0, text.length(), Annotation.class);
        text.setSpan(span, text.getSpanStart(array[0]), text.getSpanEnd(array[0]), 33);
        // Without LinkMovementMethod the TextView would not route taps to the clickable span.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(text);
        // getDialog can be null when the fragment is not showing as a dialog. State 3 is the
        // Material bottom-sheet expanded state, so the sheet opens fully.
        final BottomSheetDialog dialog = (BottomSheetDialog)this.getDialog();
        if (dialog != null) {
            dialog.getBehavior().setState(3);
        }
        DataModel.INSTANCE.addTimerListener(this);
        return inflate;
    }
    
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        DataModel.INSTANCE.removeTimerListener(this);
    }
    
    @Override
    public final void onAlarmSyncStateChanged() {
    }
    
    @Override
    public final void onClick(final View view) {
        final int id = view.getId();
        final DataModel instance = DataModel.INSTANCE;
        if (id == 2131427454) {
            instance.markAlarmSyncPromoShown();
            this.dismiss();
            return;
        }
        if (id == 2131427453) {
            // With an empty list nothing is started, but the promo is still marked shown and the
            // sheet dismissed.
            final List timerList = instance.getTimerList();
            if (!timerList.isEmpty()) {
                instance.startTimer((SyncDevice)timerList.get(0));
            }
            instance.markAlarmSyncPromoShown();
            this.dismiss();
        }
    }
    
    @Override
    public final void onSyncSettingsCleared() {
        this.dismiss();
    }
    
    static {
        LOGGER = Logger2.create("com/android/deskclock/wearable/alarmsync/ui/AlarmSyncPromotionDialogFragment");
    }
}
