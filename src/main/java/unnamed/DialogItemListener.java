package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

/**
 * Passes a list item click on to the dialog's click listener and dismisses the dialog unless it
 * is meant to stay open.
 */
final class DialogItemListener implements AdapterView.OnItemClickListener {
    final DialogParams params;
    final DialogHolder holder;

    public DialogItemListener(DialogParams params, DialogHolder holder) {
        this.params = params;
        this.holder = holder;
    }

    /**
     * The listener runs while the dialog is still open. The dialog is dismissed only afterwards,
     * and only when keepOpenOnClick is false.
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final DialogParams params = this.params;
        final DialogInterface.OnClickListener onClickListener = params.listener;
        final ItemDialog dialog = this.holder.dialog;
        onClickListener.onClick(dialog, position);
        if (!params.keepOpenOnClick) {
            dialog.dismiss();
        }
    }
}
