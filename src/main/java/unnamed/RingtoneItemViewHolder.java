/*
 * One row of the ringtone list. Binding picks the icon: provider artwork when the entry has an
 * album id and browse is connected, a tinted icon for SYSTEM, and a music icon otherwise. It then
 * sets title and subtitle, shows the overflow button only when the section has menu actions, and
 * updates the selection badges. A click on the overflow button opens a popup whose chosen item
 * maps back to a menu action by index. Any other click either reports an unavailable sound or
 * toggles selection.
 */
package unnamed;

import com.android.deskclock.R;

import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

final class RingtoneItemViewHolder extends BaseViewHolder implements View.OnClickListener, xp {
    public static final int baseViewType = 0;
    public final ImageView icon;
    /**
     * The pending icon request. IconCallback applies a result only while it is still this object,
     * and recycling sets it to null.
     */
    public ImageLoadCallback iconLoader;
    private final TextView titleView;
    private final TextView subtitleView;
    private final View menuButton;
    private final ImageView activeBadge;
    private final View highlight;
    private final ActionType connectionType;

    public RingtoneItemViewHolder(View view, ActionType connectionType) {
        super(view);
        // FIRE is rejected with IllegalArgumentException before any view is looked up.
        if (connectionType == ActionType.FIRE) {
            String valueOf = String.valueOf(connectionType);
            throw new IllegalArgumentException("Unexpected connection type: " + valueOf);
        }
        this.connectionType = connectionType;
        icon = view.findViewById(R.id.item_image);
        menuButton = view.findViewById(R.id.overflow_menu);
        activeBadge = view.findViewById(R.id.active_badge);
        highlight = view.findViewById(R.id.highlight);
        titleView = view.findViewById(R.id.item_label);
        subtitleView = view.findViewById(R.id.item_sub_label);
    }

    @Override
    protected final void onBind(ListItem item) {
        RingtoneItem mItem = (RingtoneItem) item;
        RingtoneType source = mItem.getSource();
        ClockFacade manager = ClockFacade.INSTANCE;
        ProviderStatus status = manager.getProviderStatus(source);
        String albumId = ((MusicEntry) mItem.item).source;
        if (!TextUtils.isEmpty(albumId) && status.isBrowseConnected()) {
            // The placeholder is set only when no image is present, so a rebound row keeps its old
            // image until the new one arrives.
            if (icon.getDrawable() == null) {
                icon.setImageResource(R.drawable.ic_ringtone_music);
            }
            // A fresh callback replaces any earlier one, so a late result from a previous bind is
            // ignored.
            iconLoader = new IconCallback(this);
            manager.startProviderRequest(source, connectionType, albumId, iconLoader);
        } else if (source == RingtoneType.SYSTEM) {
            ImageView imageView = icon;
            imageView.setImageDrawable(ColorUtil.createTintedDrawable(imageView.getContext(), mItem.getIconRes(), mItem.getBackgroundRes(), PorterDuff.Mode.SRC_IN));
        } else {
            icon.setImageResource(R.drawable.ic_ringtone_music);
        }
        TextView textView = titleView;
        textView.setText(mItem.getTitle(textView.getContext()));
        TextView textView2 = subtitleView;
        String subtitle = mItem.getSubtitle();
        textView2.setText(subtitle);
        // An empty or null subtitle hides the line entirely instead of leaving blank space.
        subtitleView.setVisibility(true != TextUtils.isEmpty(subtitle) ? View.VISIBLE : View.GONE);
        // Without menu actions the overflow button is gone and the highlight gets end padding from
        // the dimension resource; with actions that padding is zero.
        if (mItem.getSubItems().isEmpty()) {
            menuButton.setVisibility(8);
            int mark = a.getContext().getResources().getDimensionPixelSize(R.dimen.ringtone_selected_mark_margin_end);
            highlight.setPaddingRelative(0, 0, mark, 0);
        } else {
            menuButton.setVisibility(View.VISIBLE);
            highlight.setPaddingRelative(0, 0, 0, 0);
        }
        updateBadges(mItem);
        DrawableAnimators.animate(icon.getDrawable());
        a.setOnClickListener(this);
        menuButton.setOnClickListener(this);
    }

    @Override
    protected final void onBind(ListItem item, List payloads) {
        RingtoneItem mItem = (RingtoneItem) item;
        // A partial bind carrying payload 1 only refreshes the badges; other payloads change
        // nothing here.
        if (payloads.contains(1)) {
            updateBadges(mItem);
        }
    }

    @Override
    public final void onClick(View view) {
        RingtoneItem item = (RingtoneItem) boundItem;
        SoundPreferences prefs = item.prefs;
        // Rows without an entry have no prefs, so the clicked entry is recorded only when prefs
        // exist.
        if (!(prefs == null)) {
            prefs.clickedEntry = item.item;
        }
        if (view == menuButton) {
            xq popupMenu = new xq(view.getContext(), view);
            popupMenu.d = this;
            rv menu = popupMenu.b;
            List<ItemProvider> items = item.getSubItems();
            int count = items.size();
            for (int index = 0; index < count; index++) {
                menu.a(0, index, index, items.get(index).getTitle(view.getContext()));
            }
            popupMenu.a();
        } else if (!item.isAvailable()) {
            notifyItemEvent(1);
        } else {
            item.prefs.selectEntry(item.item, !item.isChecked());
        }
    }

    @Override
    public final boolean a(MenuItem menuItem) {
        RingtoneItem mItem = (RingtoneItem) boundItem;
        if (mItem != null) {
            ((ItemProvider) mItem.getSubItems().get(((ry) menuItem).a)).onItemSelected(a.getContext(), mItem.item, connectionType);
        }
        return true;
    }

    @Override
    protected final void onUnbind(ListItem item) {
        // Clearing iconLoader first turns any icon result still in flight into a no-op for the
        // next item bound here.
        iconLoader = null;
        icon.setImageDrawable(null);
        a.setOnClickListener(null);
        menuButton.setOnClickListener(null);
        DrawableAnimators.stop(activeBadge.getDrawable());
    }

    private final void updateBadges(RingtoneItem item) {
        // Selected rows get a tinted background and a visible highlight; others get background
        // color 0 and the highlight GONE.
        if (item.isSelected()) {
            View view = a;
            view.setBackgroundColor(fh.b(view.getContext(), R.color.unique_1_50));
            highlight.setVisibility(View.VISIBLE);
        } else {
            a.setBackgroundColor(0);
            highlight.setVisibility(8);
        }
        // The badge animation is stopped on every update, so only a checked row restarts it and a
        // row leaving the checked state stops animating.
        DrawableAnimators.stop(activeBadge.getDrawable());
        if (item.isChecked()) {
            activeBadge.setImageResource(R.drawable.ic_ringtone_checked);
            activeBadge.setVisibility(View.VISIBLE);
            DrawableAnimators.start(activeBadge.getDrawable());
            return;
        }
        activeBadge.setVisibility(8);
    }
}
