package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.deskclock.R;

import java.util.ArrayList;

/**
 * Holder of one sound picker page (a RingtonePage): a vertical list of the page's rows. A tap on
 * a sound selects it and plays its preview (a second tap stops the preview); a long press on one
 * of the user's own sounds selects it and asks the picker to remove it (event 1). The add-sound
 * row reports event 2 and the pick-from-app row event 3; both go to the picker, the listener of
 * the page's view type.
 */
public final class RingtonePageHolder extends BaseViewHolder<RingtonePage> implements ItemClickListener {
    /** Key of the page's view type in the pager adapter: the page layout. */
    public static final int KEY = R.layout.recycler_view;

    private final AlarmAdapter<PageEntry> rows;

    public RingtonePageHolder(View itemView) {
        super(itemView);
        final Context context = itemView.getContext();
        rows = new AlarmAdapter<>(context);
        rows.registerViewType(new RowFactory(), null, this,
                R.layout.ringtone_sound_row, R.layout.ringtone_action_row);
        rows.setHasStableIds(true);
        final RecyclerView list = (RecyclerView) itemView;
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(rows);
    }

    @Override
    protected void onBind(RingtonePage page) {
        rows.setItems(new ArrayList<>(page.getEntries()), null);
    }

    @Override
    protected void onUnbind(RingtonePage page) {
        rows.setItems(new ArrayList<>(), null);
    }

    @Override
    public void onItemClick(BaseViewHolder<?> holder, int event) {
        final Object entry = holder.boundItem;
        if (entry instanceof RecordEntry) {
            notifyItemEvent(2);
        } else if (entry instanceof PickEntry) {
            notifyItemEvent(3);
        } else if (entry instanceof EntryHolder) {
            final EntryHolder sound = (EntryHolder) entry;
            final PlaybackSelection selection = ClockRegistry.INSTANCE.getMusicSelection();
            if (event == LONG_PRESS) {
                if (sound.removable) {
                    selection.playItem(sound.searchItem, false);
                    notifyItemEvent(1);
                }
            } else {
                // A tap on the playing sound stops its preview; any other tap selects and plays.
                selection.playItem(sound.searchItem, !sound.isPlaying());
            }
        }
    }

    /** Event of a long press on a row; a tap reports TAP. */
    static final int TAP = 0;
    static final int LONG_PRESS = 1;

    /** Creates the rows of a page: sounds and actions share one holder class. */
    static final class RowFactory implements ViewHolderFactory {
        @Override
        public BaseViewHolder<?> createViewHolder(Context context, ViewGroup parent, int viewType,
                Object extra) {
            return new RowHolder(LayoutInflater.from(context).inflate(viewType, parent, false));
        }
    }

    /** A page row: icon, title and, for sounds, whether the sound is the selected one. */
    static final class RowHolder extends BaseViewHolder<PageEntry>
            implements View.OnClickListener, View.OnLongClickListener {
        private final TextView title;
        private final ImageView icon;

        RowHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.ringtone_row_title);
            icon = itemView.findViewById(R.id.ringtone_row_icon);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        protected void onBind(PageEntry entry) {
            title.setText(entry.getTitle(itemView.getContext()));
            if (entry instanceof EntryHolder) {
                final EntryHolder sound = (EntryHolder) entry;
                final boolean selected = sound.isSelected();
                itemView.setActivated(selected);
                itemView.setSelected(selected);
                icon.setImageResource(sound.isPlaying() ? R.drawable.ic_ringtone_playing
                        : selected ? R.drawable.ic_ringtone_selected : R.drawable.ic_ringtone_sound);
            } else {
                icon.setImageResource(R.drawable.ic_ringtone_add_sound);
            }
        }

        @Override
        public void onClick(View view) {
            notifyItemEvent(TAP);
        }

        @Override
        public boolean onLongClick(View view) {
            if (boundItem instanceof EntryHolder && ((EntryHolder) boundItem).removable) {
                notifyItemEvent(LONG_PRESS);
                return true;
            }
            return false;
        }
    }
}
