/*
 * Holder for an AlarmGroupItem that shows exactly one of four children: a nested list of rows, a
 * provider prompt, an alternate message, or a delayed progress spinner. onBind fills the inner
 * AlarmAdapter with the item's visible rows and picks the child from the provider status. Events
 * from the nested rows come back through onItemEvent: event 3 expands a section and triggers a new
 * bind, and all other events are passed upward. handler and showRunnable delay the spinner, and
 * both showChild and onUnbind cancel the pending show.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

public final class AlarmGroupViewHolder extends BaseViewHolder<AlarmGroupItem> implements ItemClickListener
{
    public static final int VIEW_TYPE;
    private final Handler handler;
    private final Runnable showRunnable;
    private final AlarmAdapter<RingtoneItem> adapter;
    private final RecyclerView recyclerView;
    private final View promptView;
    private final ImageView promptImageView;
    private final TextView promptMessageView;
    private final TextView providerTitleView;
    private final ImageView providerIconView;
    private final Button hideButton;
    private final Button actionButton;
    private final View alternateView;
    private final ImageView alternateIconView;
    private final TextView alternateTextView;
    public final ProgressDrawable progressDrawable;
    public final ImageView progressView;

    static {
        VIEW_TYPE = 0;
    }
    
    public AlarmGroupViewHolder(final View view, final ScrollListener scrollListener) {
        super(view);
        // The no-argument Handler uses the Looper of the thread that builds the holder, so
        // showRunnable runs on that thread.
        this.handler = new Handler();
        this.showRunnable = new ShowProgressRunnable(this);
        final Context context = view.getContext();
        final LayoutInflater from = LayoutInflater.from(context);
        final AlarmAdapter<RingtoneItem> adapter = new AlarmAdapter<RingtoneItem>();
        // Four row types are registered, each with its layout id. The header is registered with a
        // null listener and reports nothing, while the other three report to this holder.
        // Registration is finished before the adapter is attached.
        adapter.registerViewType(new HeaderViewHolderFactory(from), null, 2131558585);
        adapter.registerViewType(new ActionViewHolderFactory(from), this, 2131558446);
        adapter.registerViewType(new RingtoneItemViewFactory(from, ActionType.BROWSE), this, 2131558586);
        adapter.registerViewType(new AddViewHolderFactory(from), this, 2131558584);
        adapter.setHasStableIds(true);
        this.adapter = adapter;
        this.recyclerView = (RecyclerView)view.findViewById(2131362337);
        this.recyclerView.setLayoutManager(new RowStateAdapter());
        this.recyclerView.setAdapter(adapter);
        this.recyclerView.addOnScrollListener(scrollListener);
        this.promptView = view.findViewById(2131361984);
        this.promptImageView = (ImageView)this.promptView.findViewById(2131361985);
        this.promptMessageView = (TextView)this.promptView.findViewById(2131361988);
        this.providerTitleView = (TextView)this.promptView.findViewById(2131361986);
        this.providerIconView = (ImageView)this.promptView.findViewById(2131361987);
        this.hideButton = (Button)this.promptView.findViewById(2131362311);
        this.actionButton = (Button)this.promptView.findViewById(2131362310);
        this.promptView.setOnApplyWindowInsetsListener((View.OnApplyWindowInsetsListener)InsetsListeners.LISTENER);
        this.actionButton.setOnClickListener((View.OnClickListener)new GroupActionClickListener(this));
        this.hideButton.setOnClickListener((View.OnClickListener)new GroupToggleClickListener(this));
        this.alternateView = view.findViewById(2131362314);
        this.alternateIconView = (ImageView)view.findViewById(2131362315);
        this.alternateTextView = (TextView)view.findViewById(2131362316);
        this.alternateView.setOnApplyWindowInsetsListener((View.OnApplyWindowInsetsListener)InsetsListeners.LISTENER);
        this.progressDrawable = new ProgressDrawable(context);
        final ProgressRing ring = this.progressDrawable.ring;
        // Ring sizes are scaled by screen density: a stroke of 3, a radius of 11 and padding of 12
        // units. At density 2 that gives 6 px, 22 px and 24 px.
        final float density = this.progressDrawable.resources.getDisplayMetrics().density;
        ring.setStrokeWidth(3.0f * density);
        ring.centerRadius = 11.0f * density;
        ring.setColorIndex(0);
        ring.padding = (int)(density * 12.0f);
        this.progressDrawable.invalidateSelf();
        // The spinner gets a single colour taken from a theme attribute. The colour index is set
        // back to 0 and the drawable redrawn after the change.
        final int[] colors = { ColorUtil.getAttrColor(context, 2130968770) };
        this.progressDrawable.ring.setColors(colors);
        this.progressDrawable.ring.setColorIndex(0);
        this.progressDrawable.invalidateSelf();
        this.progressView = (ImageView)view.findViewById(2131361983);
        this.progressView.setImageDrawable(this.progressDrawable);
    }
    
    @Override
    protected final void onBind(final AlarmGroupItem alarmGroupItem) {
        // Item animations still running are ended before the rows are replaced.
        final RecyclerView.ItemAnimator itemAnimator = this.recyclerView.getItemAnimator();
        if (itemAnimator.isRunning()) {
            itemAnimator.endAnimations();
        }
        // The adapter receives its own copy of the visible rows.
        this.adapter.setItems(new ArrayList(alarmGroupItem.getVisibleItems()));
        final RingtoneType ringtoneType = alarmGroupItem.data;
        // Bottom padding depends on the ringtone type; other types get zero so that padding from
        // an earlier bind does not stay.
        if (ringtoneType.needsBottomPadding) {
            final Resources resources = this.itemView.getContext().getResources();
            this.recyclerView.setPadding(0, 0, 0, resources.getDimensionPixelSize(2131165400));
        }
        else {
            this.recyclerView.setPadding(0, 0, 0, 0);
        }
        final ProviderStatus providerStatus = ClockFacade.INSTANCE.getProviderStatus(alarmGroupItem.data);
        // The spinner is shown when the status is unknown, when browsing is still connecting, or
        // when the provider is online but there are no rows. Otherwise an online provider shows
        // the list. An offline provider that is reachable and has network shows the prompt, and an
        // unreachable provider or one with no network shows the alternate view.
        if (providerStatus.isKnown() && !providerStatus.isBrowseConnecting() && (!providerStatus.isOnline() || this.adapter.getItemCount() != 0)) {
            if (providerStatus.isOnline()) {
                this.showChild((View)this.recyclerView);
            }
            else if (!providerStatus.isUnreachable() && !providerStatus.hasNoNetwork()) {
                final ClockFacade clockFacade = ClockFacade.INSTANCE;
                this.promptImageView.setImageResource(clockFacade.getProviderPriority(ringtoneType));
                final TextView promptMessageView = this.promptMessageView;
                Analytics.checkThread();
                promptMessageView.setText(clockFacade.model.providers.get(ringtoneType).getMessage());
                this.providerTitleView.setText(clockFacade.getProviderTitle(ringtoneType));
                this.providerIconView.setImageResource(ringtoneType.iconResId);
                final Button actionButton = this.actionButton;
                Analytics.checkThread();
                actionButton.setText(clockFacade.model.providers.get(ringtoneType).getActionLabel());
                this.showChild(this.promptView);
            }
            else {
                final ClockFacade clockFacade2 = ClockFacade.INSTANCE;
                this.alternateIconView.setImageResource(clockFacade2.getProviderPriority(ringtoneType));
                this.alternateTextView.setText(clockFacade2.getProviderTitle(ringtoneType));
                this.showChild(this.alternateView);
            }
        }
        else {
            this.showChild((View)this.progressView);
        }
    }
    
    @Override
    public final void onItemClick(final BaseViewHolder<?> viewHolder, final int n) {
        // Event 3 comes from a count row. Adding its section to expandedGroups and calling
        // notifyChanged leads to a new bind that shows the whole group.
        if (n == 3) {
            final AlarmGroupItem alarmGroupItem = (AlarmGroupItem)this.boundItem;
            final MusicSection section = ((CountLabelItem)viewHolder.boundItem).section;
            alarmGroupItem.expandedGroups.add(section);
            alarmGroupItem.notifyChanged();
        }
        else {
            this.notifyItemEvent(n);
        }
    }
    
    @Override
    protected final void onUnbind(final AlarmGroupItem alarmGroupItem) {
        this.adapter.setItems(Collections.emptyList());
        // Cancels a pending spinner show and stops the drawable, so a recycled holder does not
        // start spinning for an item it no longer shows.
        this.handler.removeCallbacks(this.showRunnable);
        this.progressDrawable.stop();
    }
    
    // Shows only the given child; the progress indicator appears after a one-second delay.
    private final void showChild(final View view) {
        // Visibility 0 shows a view and 8 removes it from layout, so only the chosen child stays
        // visible.
        this.recyclerView.setVisibility((view == this.recyclerView) ? 0 : 8);
        this.promptView.setVisibility((view == this.promptView) ? 0 : 8);
        final View alternateView = this.alternateView;
        int visibility;
        if (view == alternateView) {
            visibility = 0;
        }
        else {
            visibility = 8;
        }
        alternateView.setVisibility(visibility);
        // The spinner is not shown at once. If a different child is chosen within 1000 ms,
        // removeCallbacks cancels the post and the spinner never appears.
        if (view == this.progressView) {
            this.handler.postDelayed(this.showRunnable, 1000L);
        }
        else {
            this.handler.removeCallbacks(this.showRunnable);
            this.progressView.setVisibility(8);
            this.progressDrawable.stop();
        }
    }
}
