/*
 * Opens the overflow popup for a NightsViewHolder: each click builds a fresh PopupMenu anchored on
 * the action icon, fills it from more_menu, attaches an OverflowMenuItemListener and shows it.
 */
package unnamed;

import com.android.deskclock.R;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

final class OverflowMenuClickListener implements View.OnClickListener {
    private final NightsViewHolder owner;
    private final Context context;


    public OverflowMenuClickListener(NightsViewHolder owner, Context context) {
        this.owner = owner;
        this.context = context;
    }


    @Override
    public final void onClick(View v) {
        // Stored on the owner, replacing any menu left from an earlier click.
        owner.pendingTask = new PopupMenu(context, owner.actionIcon);
        owner.pendingTask.getMenuInflater().inflate(R.menu.more_menu, owner.pendingTask.getMenu());

        {
            PopupMenu menu = owner.pendingTask;
            menu.setOnMenuItemClickListener(new OverflowMenuItemListener(owner));
            menu.show();
        }
    }
}
