/*
 * Shows one provider's AlarmGroup as a page. Depending on the provider's status, the page shows a
 * nested list of the group's rows, a delayed spinner, a loading panel, or a status panel with a
 * title and two buttons. onBind rebuilds the nested adapter from buildItems and picks one of these
 * views through showOnly; onUnbind empties the adapter and cancels the spinner. Clicks from nested
 * rows come back through onItemClick, where a show-more click expands that request and any other
 * click is passed on as an item event.
 */
package unnamed;

import com.android.deskclock.R;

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

public final class AlarmPanelHolder extends BaseViewHolder implements ItemClickListener {
  public static final int viewType = 0;
  private final TextView statusSubtitle;
  private final TextView statusTitle;
  private final ImageView statusIcon;
  private final ImageView statusBadge;
  private final View statusPanel;
  private final Button primaryButton;
  private final Button secondaryButton;
  private final ImageView loadingIcon;
  private final TextView loadingText;
  private final RecyclerView recyclerView;
  /**
   * Posts showSpinner after a delay and removes it when another view is chosen or the holder is
   * unbound.
   */
  private final Handler handler = new Handler();
  private final View loadingPanel;
  private final Runnable showSpinner = new ShowSpinnerRunnable(this);
  private final AlarmAdapter<RingtoneItem2> adapter;
  public final SpinnerDrawable spinner;
  public final ImageView spinnerView;

  public AlarmPanelHolder(View view) {
    super(view);

    Context context = view.getContext();
    LayoutInflater inflater = LayoutInflater.from(context);

    adapter = new AlarmAdapter<>();
    // Bedtime rows are registered without a click listener; the other three view types report
    // their clicks to this holder's onItemClick.
    adapter.registerViewType(new ItemFactory(inflater, 10), null,
        R.layout.adapter_bedtime_item);
    adapter.registerViewType(new ItemFactory(inflater, 7), this,
        R.layout.adapter_launcher_item);
    adapter.registerViewType(new RingtoneViewHolderFactory(inflater, ShortcutType.BROWSE), this,
        R.layout.adapter_ringtone_item);
    adapter.registerViewType(new ItemFactory(inflater, 9), this,
        R.layout.adapter_action_item);
    // Stable IDs depend on each row's own ID, such as IntentItem's request hash plus its layout
    // ID.
    adapter.setHasStableIds(true);

    recyclerView = view.findViewById(R.id.item_list);
    recyclerView.ab(new PreloadLayoutManager());
    recyclerView.setAdapter(adapter);

    statusPanel = view.findViewById(R.id.status_panel);
    statusIcon = statusPanel.findViewById(R.id.status_icon);
    statusTitle = statusPanel.findViewById(R.id.status_title);
    statusSubtitle = statusPanel.findViewById(R.id.status_subtitle);
    statusBadge = statusPanel.findViewById(R.id.status_badge);
    primaryButton = statusPanel.findViewById(R.id.btn_status);
    secondaryButton = statusPanel.findViewById(R.id.btn_change);
    
    statusPanel.setOnApplyWindowInsetsListener(InsetsListeners.CONSUME_INSETS);
    // Mode 1 invalidates the provider connection; the primary button's default action 0 disables
    // the provider instead.
    secondaryButton
        .setOnClickListener(new ButtonClickListener(this, 1));
    primaryButton
        .setOnClickListener(new ButtonClickListener(this));

    loadingPanel = view.findViewById(R.id.loading_panel);
    loadingIcon = view.findViewById(R.id.loading_icon);
    loadingText = view.findViewById(R.id.message);
    loadingPanel.setOnApplyWindowInsetsListener(InsetsListeners.CONSUME_INSETS);

    spinner = new SpinnerDrawable(context);
    // Sizes are given in dp and scaled by display density; at density 2.0 the stroke is 6 px, the
    // arrow is 22 px and the center radius is 24 px.
    final float density = spinner.resources.getDisplayMetrics().density;
    spinner.state.setStrokeWidth(3.0f * density);
    spinner.state.arrowSize = 11.0f * density;
    spinner.state.updatePaint();
    spinner.state.centerRadius = (int) (density * 12.0f);
    spinner.invalidateSelf();
    // updatePaint and invalidateSelf follow the changes so the drawable redraws with the new sizes
    // and the accent color.
    spinner.state.setColors(new int[]{ThemeColors.getColor(context, R.attr.colorAlarmAccent)});
    spinner.state.updatePaint();
    spinner.invalidateSelf();
    spinnerView = view.findViewById(R.id.connecting_icon);
    spinnerView.setImageDrawable(spinner);
  }

  private final void showOnly(View view) {
    // Exactly one of the three containers is visible, except when spinnerView is chosen; then all
    // three are hidden.
    recyclerView.setVisibility(view == recyclerView ? View.VISIBLE : View.GONE);
    statusPanel.setVisibility(view == statusPanel ? View.VISIBLE : View.GONE);
    loadingPanel.setVisibility(view == loadingPanel ? View.VISIBLE : View.GONE);

    // The spinner appears only after 1000 ms. Choosing any other view cancels the pending post and
    // hides and stops the spinner, so it can't appear over content.
    if (view == spinnerView) {
      handler.postDelayed(showSpinner, 1000);
    } else {
      handler.removeCallbacks(showSpinner);
      spinnerView.setVisibility(View.GONE);
      spinner.stop();
    }
  }

  @Override
  protected final void onUnbind(ListItem item) {
    final AlarmGroup group = (AlarmGroup) item;
    adapter.setItems(Collections.emptyList());
    // Also cancels the delayed post, so the spinner can't be shown after the holder is unbound.
    handler.removeCallbacks(showSpinner);
    spinner.stop();
  }

  @Override
  public final void onItemClick(BaseViewHolder<?> holder, int message) {
    // Message 3 comes from a ShowMoreItem row. Its request is added to expandedAlarms and the
    // group is refreshed, so the next buildItems returns every row for that request; the event
    // isn't forwarded.
    if (message == 3) {
      final AlarmGroup group = (AlarmGroup) item;
      final RingtoneRequest request = ((ShowMoreItem) holder.boundItem).group;
      group.expandedAlarms.add(request);
      group.refreshItems();
      return;
    }

    notifyItemEvent(message);
  }

  @Override
  protected final void onBind(ListItem item) {
    final AlarmGroup group = (AlarmGroup) item;
    final RowAnimator itemAnimator = recyclerView.C;
    // Running animations are ended before the item list is replaced, so they don't run against
    // rows that are no longer in the list.
    if (itemAnimator.isRunning())
      itemAnimator.endAnimations();

    adapter.setItems(new ArrayList<>(group.buildItems()));

    final RingtoneType provider = group.provider;
    // The padding is reset to zero for other providers because a recycled holder may still carry
    // the bottom padding.
    if (provider.needsBottomPadding) {
      final Resources res = itemView.getContext().getResources();
      recyclerView.setPadding(0, 0, 0, res.getDimensionPixelSize(R.dimen.player_preference_padding_bottom));
    } else {
      recyclerView.setPadding(0, 0, 0, 0);
    }

    // Select which view should be seen to the user.
    final ProviderStatus providerStatus = AppController.instance.getProviderStatus(group.provider);
    // The order of the checks matters. The spinner shows while the app state is idle, while
    // browsing is connecting, or in state ten with no rows yet; the list shows in state ten once
    // it has rows; states five and four show the loading panel; anything else shows the status
    // panel.
    if (!providerStatus.isAppStateNotIdle()
        || providerStatus.isBrowseApiConnecting()
        || (providerStatus.isAppStateTen() && adapter.getItemCount() == 0)) {
      showOnly(spinnerView);
    } else if (providerStatus.isAppStateTen()) {
      showOnly(recyclerView);
    } else if (providerStatus.isAppStateFive() || providerStatus.isAppStateFour()) {
      final AppController app = AppController.instance;
      loadingIcon.setImageResource(app.getStatusIcon(provider));
      loadingText.setText(app.getStatusSubtitle(provider));
      showOnly(loadingPanel);
    } else {
      final AppController app = AppController.instance;
      statusIcon.setImageResource(app.getStatusIcon(provider));

      ClockUtils.assertMainThread();
      // The title depends on the connection status; the first four cases include the provider's
      // app name, and an unmatched status throws IllegalStateException.
      final ProviderConnection titleConnection = app.componentAccessor.loggerStore.getProvider(provider);
      final String appName = titleConnection.context.getString(titleConnection.provider.titleRes);
      final String title;
      if (titleConnection.status.isNotInstalled()) {
        title = titleConnection.context.getString(2131886673, appName);
      } else if (titleConnection.status.isUpdateRequired()) {
        title = titleConnection.context.getString(2131886843, appName);
      } else if (titleConnection.status.isDisabled()) {
        title = titleConnection.context.getString(2131886837, appName);
      } else if (titleConnection.status.isSignInRequired()) {
        title = titleConnection.context.getString(2131886830, appName);
      } else if (titleConnection.status.isUnsupported()) {
        title = titleConnection.context.getString(2131886839);
      } else if (titleConnection.status.isUnavailable()) {
        title = titleConnection.context.getString(2131886832);
      } else {
        throw new IllegalStateException("Unexpected status: " + titleConnection.status);
      }
      statusTitle.setText(title);

      statusSubtitle.setText(app.getStatusSubtitle(provider));
      statusBadge.setImageResource(provider.iconRes);

      ClockUtils.assertMainThread();
      final ProviderConnection buttonConnection = app.componentAccessor.loggerStore.getProvider(provider);
      final String buttonLabel;
      // The button label follows the same status order as the title, but only the unavailable case
      // includes the app name.
      if (buttonConnection.status.isNotInstalled()) {
        buttonLabel = buttonConnection.context.getString(2131886834);
      } else if (buttonConnection.status.isUpdateRequired()) {
        buttonLabel = buttonConnection.context.getString(2131886842);
      } else if (buttonConnection.status.isDisabled()) {
        buttonLabel = buttonConnection.context.getString(2131886835);
      } else if (buttonConnection.status.isSignInRequired()) {
        buttonLabel = buttonConnection.context.getString(2131886828);
      } else if (buttonConnection.status.isUnsupported()) {
        buttonLabel = buttonConnection.context.getString(2131886683);
      } else if (buttonConnection.status.isUnavailable()) {
        final String buttonAppName = buttonConnection.context.getString(buttonConnection.provider.titleRes);
        buttonLabel = buttonConnection.context.getString(2131886661, buttonAppName);
      } else {
        throw new IllegalStateException("Unexpected status: " + buttonConnection.status);
      }
      secondaryButton.setText(buttonLabel);
      showOnly(statusPanel);
    }
  }
}
