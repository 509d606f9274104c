/*
 * Binds a settings banner row from the BannerItem carried in an AlarmGridEntry. The constructor
 * finds the title, message, icon and three buttons, and attaches a DelayedAttachListener to the
 * highlight view. onBind then picks the background and text colours by the banner's highlighted
 * flag. It shows each button only when the banner's flag and the matching listener or text are
 * present.
 */
package unnamed;

import com.android.deskclock.R;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

public final class AlarmNotificationViewHolder extends BaseViewHolder {
    private final Button primaryButton;
    private final ImageView iconView;
    private final TextView titleView;
    private final MaterialButton tertiaryButton;
    private final TextView messageView;
    private final MaterialButton secondaryButton;
    public static final int VIEW_TYPE = 0;

    public AlarmNotificationViewHolder(View view) {
        super(view);
        this.titleView = view.findViewById(R.id.title);
        this.messageView = view.findViewById(R.id.message);
        this.iconView = view.findViewById(R.id.icon);
        this.primaryButton = view.findViewById(R.id.button1);
        this.secondaryButton = view.findViewById(R.id.button2);
        this.tertiaryButton = view.findViewById(R.id.button3);
        // The listener fires each time that view attaches, so the delayed task is posted again
        // whenever the row reattaches.
        view.findViewById(R.id.highlite_settings).addOnAttachStateChangeListener(new DelayedAttachListener(this));
    }

    @Override // unnamed.BaseViewHolder
    protected final void onBind(ListItem complexListItem) {
        BannerItem settingNotification = ((AlarmGridEntry) complexListItem).setting;
        // With no banner, the row keeps whatever an earlier bind set, because this path resets
        // nothing.
        if (settingNotification == null) {
            return;
        }
        View view = this.itemView;
        // Highlighted banners use a second background colour and a second text colour for both the
        // title and the message.
        boolean isHighlighted = settingNotification.isHighlighted();
        int backgroundColor = ThemeUtils.resolveThemeColor(view, 2130968950);
        int highlightedBackgroundColor = ThemeUtils.resolveThemeColor(view, 2130968957);
        view.setBackgroundTintList(ColorStateList.valueOf(true == isHighlighted ? highlightedBackgroundColor : backgroundColor));
        this.iconView.setVisibility(View.GONE);
        int textColor = ThemeUtils.resolveThemeColor(view, 2130968907);
        int highlightedTextColor = ThemeUtils.resolveThemeColor(view, 2130968908);
        String actionLabel = settingNotification.getActionLabel();
        TextView textView = this.titleView;
        // The top text comes from getActionLabel. getTitle labels the secondary button instead.
        if (actionLabel != null) {
            textView.setText(settingNotification.getActionLabel());
            textView.setTextColor(true != settingNotification.isHighlighted() ? textColor : highlightedTextColor);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
        TextView textView2 = this.messageView;
        textView2.setText(settingNotification.getMessage());
        textView2.setTextColor(true == settingNotification.isHighlighted() ? highlightedTextColor : textColor);
        boolean isDismissable = settingNotification.isDismissable();
        MaterialButton materialButton = this.secondaryButton;
        // The secondary button needs a dismissable banner that has a title, and it runs the
        // banner's primary click listener.
        if (isDismissable && settingNotification.getTitle() != null) {
            materialButton.setText(settingNotification.getTitle());
            materialButton.setOnClickListener(settingNotification.getPrimaryClickListener());
            materialButton.setVisibility(View.VISIBLE);
        } else {
            materialButton.setVisibility(View.GONE);
        }
        boolean isCloseable = settingNotification.isCloseable();
        Button button = this.primaryButton;
        // The primary and tertiary buttons each need isCloseable plus their own listener. No text
        // is set on the primary button here.
        if (isCloseable && settingNotification.getSecondaryClickListener() != null) {
            button.setOnClickListener(settingNotification.getSecondaryClickListener());
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
        }
        boolean isCloseable2 = settingNotification.isCloseable();
        MaterialButton materialButton2 = this.tertiaryButton;
        if (isCloseable2 && settingNotification.getTertiaryClickListener() != null) {
            materialButton2.setOnClickListener(settingNotification.getTertiaryClickListener());
            materialButton2.setVisibility(View.VISIBLE);
            return;
        }
        materialButton2.setVisibility(View.GONE);
    }
}
