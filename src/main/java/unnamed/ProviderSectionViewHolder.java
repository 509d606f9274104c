/*
 * Shows one provider's section as a nested list, a status panel, a message panel or a delayed
 * progress spinner, chosen from the provider's status on each bind. The constructor registers row
 * factories for title, primary intent, secondary intent, music and more-results rows. It also
 * gives the two status buttons click listeners built with ids 7 and 8 and builds the progress
 * drawable. Row clicks arrive at onItemClick, which expands a more-results group in place and
 * passes every other event up through notifyItemEvent.
 */
package unnamed;

import com.android.deskclock.R;

import android.content.Context;
import android.os.Handler;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProviderSectionViewHolder extends BaseViewHolder implements ItemClickListener {
    public static final int VIEW_TYPE = 0;
    /**
     * Handler() binds to the constructing thread's looper, so holders must be built on a looper
     * thread.
     */
    private final Handler handler = new Handler();
    /**
     * The same instance is posted by showPanel and cancelled with removeCallbacks; a new instance
     * would not cancel the posted one.
     */
    private final Runnable delayedRunnable = new ProgressRevealRunnable(this);
    private final AlarmAdapter adapter;
    private final RecyclerView recyclerView;
    private final View statusPanel;
    private final ImageView statusIcon;
    private final TextView statusTitle;
    private final TextView statusSubtitle;
    private final ImageView providerIcon;
    private final Button secondaryButton;
    private final Button primaryButton;
    private final View messageView;
    private final ImageView messageIcon;
    private final TextView messageText;
    public final ImageView progressView;
    public final bgs progressDrawable;

    public ProviderSectionViewHolder(View itemView) {
        super(itemView);
        int[] attrs = new int[1];
        Context context = itemView.getContext();
        AlarmAdapter adapter = new AlarmAdapter(context);
        // Title rows get no click listener. The other four row types report clicks to this
        // holder's onItemClick.
        adapter.registerViewType(new ViewHolderFactoryDispatcher(6), null, null, 2131624248);
        adapter.registerViewType(new ViewHolderFactoryDispatcher(3), null, this, 2131623967);
        adapter.registerViewType(new ViewHolderFactoryDispatcher(9), null, this, 2131624246);
        MusicItemHolderFactory contentGroupItem = new MusicItemHolderFactory();
        ShortcutType state3 = ShortcutType.BROWSE;
        // Only the music row factory is given a shortcut type, BROWSE.
        adapter.registerViewType(contentGroupItem, state3, this, 2131624249);
        adapter.registerViewType(new ViewHolderFactoryDispatcher(5), null, this, 2131624247);
        adapter.setHasStableIds(true);
        this.adapter = adapter;

        RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.items);
        recyclerView.ad(new ResultsLayoutManager(context));
        recyclerView.setAdapter(adapter);
        this.recyclerView = recyclerView;
        View statusPanel = itemView.findViewById(R.id.status_panel);
        this.statusPanel = statusPanel;
        ImageView statusIcon = (ImageView) statusPanel.findViewById(R.id.status_icon);
        this.statusIcon = statusIcon;
        TextView statusTitle = (TextView) statusPanel.findViewById(R.id.status_title);
        this.statusTitle = statusTitle;
        TextView statusSubtitle = (TextView) statusPanel.findViewById(R.id.status_subtitle);
        this.statusSubtitle = statusSubtitle;
        ImageView providerIcon = (ImageView) statusPanel.findViewById(R.id.provider_icon);
        this.providerIcon = providerIcon;
        Button secondaryButton = (Button) statusPanel.findViewById(R.id.secondary_button);
        this.secondaryButton = secondaryButton;
        Button primaryButton = (Button) statusPanel.findViewById(R.id.primary_button);
        this.primaryButton = primaryButton;
        View.OnApplyWindowInsetsListener listener = InsetListeners.BOTTOM_INSET_LISTENER;
        statusPanel.setOnApplyWindowInsetsListener(listener);
        int viewId = 7;
        // The secondary button's listener uses the three-argument constructor with a null last
        // argument.
        primaryButton.setOnClickListener(new ProviderButtonClickListener(this, viewId));
        int viewId2 = 8;
        secondaryButton.setOnClickListener(new ProviderButtonClickListener(this, viewId2, null));
        View messageView = itemView.findViewById(R.id.message_panel);
        this.messageView = messageView;
        ImageView messageIcon = (ImageView) itemView.findViewById(R.id.message_icon);
        this.messageIcon = messageIcon;
        TextView messageText = (TextView) itemView.findViewById(R.id.message_text);
        this.messageText = messageText;
        View.OnApplyWindowInsetsListener bottomListener = InsetListeners.BOTTOM_INSET_LISTENER;
        messageView.setOnApplyWindowInsetsListener(bottomListener);
        bgs progressDrawable = new bgs(context);
        bgr ring = progressDrawable.a;
        // The three sizes are 3, 11 and 12 times density. At density 2.0 they are 6, 22 and 24,
        // with the last truncated to int.
        float f = progressDrawable.b.getDisplayMetrics().density;
        float enlarge = 3.0f * f;
        ring.d(enlarge);
        ring.n = 11.0f * f;
        ring.g();
        float enlarge2 = f * 12.0f;
        ring.o = (int) enlarge2;
        progressDrawable.invalidateSelf();
        // The spinner colour is read from a theme attribute once, at construction.
        int themeColor = ThemeAttributes.getColorAttr(context, 2130968867);
        attrs[0] = themeColor;
        ring.c(attrs);
        ring.g();
        progressDrawable.invalidateSelf();
        this.progressDrawable = progressDrawable;
        ImageView progressView = (ImageView) itemView.findViewById(R.id.progress_view);
        this.progressView = progressView;
        progressView.setImageDrawable(progressDrawable);
    }

    /**
     * For the list, status panel or message panel, exactly that one becomes VISIBLE (0) and the
     * others GONE (8). For the progress view, all three go GONE and the reveal is posted for 1000
     * ms. Any other panel cancels a pending reveal, hides the spinner and stops the drawable, so a
     * status that settles within a second never shows it.
     */
    private final void showPanel(View panelView) {
        RecyclerView recyclerView = this.recyclerView;
        RecyclerView recyclerView2 = recyclerView;
        recyclerView2.setVisibility(panelView == recyclerView ? 0 : 8);
        View statusPanel = this.statusPanel;
        View statusPanel2 = statusPanel;
        statusPanel2.setVisibility(panelView == statusPanel ? 0 : 8);
        View messageView = this.messageView;
        View messageView2 = messageView;
        messageView2.setVisibility(panelView != messageView ? 8 : 0);
        ImageView progressView = this.progressView;
        Handler handler = this.handler;
        // The progress view is only shown after a delay.
        if (panelView == progressView) {
            Runnable runnable = this.delayedRunnable;
            handler.postDelayed(runnable, 1000L);
            return;
        }
        Runnable runnable2 = this.delayedRunnable;
        handler.removeCallbacks(runnable2);
        ImageView imageView = this.progressView;
        imageView.setVisibility(8);
        progressDrawable.stop();
    }

    /**
     * Empties the nested adapter, cancels a pending spinner reveal and stops the drawable, so a
     * recycled holder carries no rows or timers from its previous section.
     */
    @Override
    protected final void onUnbind(ListItem listItem) {
        ProviderSection providerSection = (ProviderSection) listItem;
        adapter.setItems(Collections.emptyList(), null);
        handler.removeCallbacks(delayedRunnable);
        progressDrawable.stop();
    }

    @Override
    protected final void onBind(ListItem item) {
        RecyclerView recyclerView = this.recyclerView;
        ProviderSection providerSection = (ProviderSection) item;
        RecyclerView recyclerView2 = recyclerView;
        lu animator = recyclerView2.E;
        boolean running = animator.i();
        if (running) {
            animator.d();
        }
        AlarmAdapter alarmAdapter = this.adapter;
        List visibleItems = providerSection.getVisibleItems();
        // Each bind hands the adapter a fresh list of the currently visible rows.
        alarmAdapter.setItems(new ArrayList(visibleItems), null);
        RingtoneType provider = (RingtoneType) providerSection.value;
        // Bottom padding comes from a dimension resource when needsBottomPadding is set. Otherwise
        // it is reset to 0, because a recycled holder may still carry padding from another
        // provider.
        if (provider.needsBottomPadding) {
            recyclerView2.setPadding(
                0,
                0,
                0,
                this.itemView.getContext().getResources().getDimensionPixelSize(2131165441));
        } else {
            recyclerView2.setPadding(0, 0, 0, 0);
        }

        DataModel singleton = DataModel.INSTANCE;
        ProviderStatus status = singleton.getProviderState(provider);
        // Anything not yet settled, or ready without any items, keeps the progress view.
        if (status.isInitialized() && !status.isBrowseConnecting()
                && (!status.isReady() || alarmAdapter.getItemCount() != 0)) {
            // Reaching here as ready means at least one row exists, since ready with none stays on
            // the progress view.
            if (status.isReady()) {
                showPanel(recyclerView2);
                return;
            }
            // Statuses that are neither unavailable nor restricted get the status panel with a
            // status-specific title and action. Unavailable or restricted ones get the simpler
            // message panel.
            if (!status.isUnavailable() && !status.isRestricted()) {
                ImageView statusIcon = this.statusIcon;
                statusIcon.setImageResource(singleton.getProviderIconRes(provider));

                TextView statusTitle = this.statusTitle;
                ThreadUtils.assertMainThread();
                MusicDelegate delegate = ((MusicModel) singleton.component.musicModel).getProvider(provider);
                Context context = delegate.context;
                String providerName = context.getString(delegate.provider.nameRes);
                String statusTitleText;
                // The checks run in a fixed order: not installed, not paired, logged out, update
                // required, offline, rate limited. Any other delegate status throws
                // IllegalStateException.
                if (delegate.status.isNotInstalled()) {
                    statusTitleText = context.getString(2132017957, providerName);
                } else if (delegate.status.isNotPaired()) {
                    statusTitleText = context.getString(2132018364, providerName);
                } else if (delegate.status.isLoggedOut()) {
                    statusTitleText = context.getString(2132018358, providerName);
                } else if (delegate.status.isUpdateRequired()) {
                    statusTitleText = context.getString(2132018351, providerName);
                } else if (delegate.status.isOffline()) {
                    // Unlike the other titles, the offline title takes no provider name.
                    statusTitleText = context.getString(2132018360);
                } else {
                    if (!delegate.status.isRateLimited()) {
                        throw new IllegalStateException("Unexpected status: " + delegate.status);
                    }
                    statusTitleText = context.getString(2132018353);
                }
                statusTitle.setText(statusTitleText);

                TextView statusSubtitle = this.statusSubtitle;
                // getWeatherStatusSummary supplies this subtitle and, in the message panel, the
                // message text.
                String statusSummary = singleton.getWeatherStatusSummary(provider);
                statusSubtitle.setText(statusSummary);

                ImageView providerIcon = this.providerIcon;
                providerIcon.setImageResource(provider.iconRes);

                // Button text follows the same status order as the title. The rate-limited text
                // has the provider name formatted into it.
                Button primaryButton = this.primaryButton;
                ThreadUtils.assertMainThread();
                MusicDelegate delegate2 = ((MusicModel) singleton.component.musicModel).getProvider(provider);
                String actionText;
                if (delegate2.status.isNotInstalled()) {
                    actionText = delegate2.context.getString(2132018355);
                } else if (delegate2.status.isNotPaired()) {
                    actionText = delegate2.context.getString(2132018363);
                } else if (delegate2.status.isLoggedOut()) {
                    actionText = delegate2.context.getString(2132018356);
                } else if (delegate2.status.isUpdateRequired()) {
                    actionText = delegate2.context.getString(2132018349);
                } else if (delegate2.status.isOffline()) {
                    actionText = delegate2.context.getString(2132017971);
                } else {
                    if (!delegate2.status.isRateLimited()) {
                        throw new IllegalStateException("Unexpected status: " + delegate2.status);
                    }
                    Context context2 = delegate2.context;
                    actionText = context2.getString(2132017931, context2.getString(delegate2.provider.nameRes));
                }
                primaryButton.setText(actionText);

                showPanel(this.statusPanel);
                return;
            }
            this.messageIcon.setImageResource(singleton.getProviderIconRes(provider));
            this.messageText.setText(singleton.getWeatherStatusSummary(provider));
            showPanel(this.messageView);
            return;
        }
        showPanel(this.progressView);
    }

    /**
     * Event code 4 is treated as a more-results click, so the clicked holder's bound item must be
     * a MoreResultsItem or the cast throws. Its search section is expanded and the section
     * notified, as ProviderSection.expandSection does. Other codes pass up unchanged.
     */
    @Override
    public final void onItemClick(BaseViewHolder holder, int unused) {
        if (unused == 4) {
            ProviderSection providerSection = (ProviderSection) this.item;
            SearchSection searchSection = ((MoreResultsItem) holder.boundItem).section;

            providerSection.expandedSections.add(searchSection);
            providerSection.notifyChanged();
        } else {
            notifyItemEvent(unused);
        }
    }
}
