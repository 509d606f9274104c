/*
 * Keeps an optional per-position checked-state array in step with a multi-choice list, then
 * forwards each tap to the listener in params.x with controller.b, the tapped position and the
 * list's new checked state for it.
 */
package unnamed;

import androidx.appcompat.app.AlertController$RecycleListView;
import android.view.View;
import android.widget.AdapterView;

final class CheckableItemClickListener implements AdapterView.OnItemClickListener {
    final dt params;
    final AlertController$RecycleListView listView;
    final dw controller;

    public CheckableItemClickListener(dt params, AlertController$RecycleListView recycleListView, dw controller) {
        this.params = params;
        this.listView = recycleListView;
        this.controller = controller;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // The array is optional; when present it is indexed by list position, so it must be at
        // least as long as the list or a tap past its end throws.
        boolean[] zArr = this.params.t;
        if (zArr != null) {
            zArr[i] = this.listView.isItemChecked(i);
        }
        this.params.x.onClick(this.controller.b, i, this.listView.isItemChecked(i));
    }

}
