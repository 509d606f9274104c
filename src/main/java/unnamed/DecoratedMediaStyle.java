/*
 * Builds media-style notification views around a custom content view. On API 24 and above it only
 * installs the platform DecoratedCustomViewStyle and builds no views. Below that, both content
 * views pass the builder's custom view through buildStyledView. That method inflates a media
 * template, draws a tinted small icon on a colored bitmap, fills in title, text and time, and adds
 * up to three action buttons when asked. It then inserts a clone of the custom view, with top
 * padding that depends on the font scale.
 */
package unnamed;

import com.android.deskclock.R;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.List;

public final class DecoratedMediaStyle extends Style {

    @Override
    public final void applyStyle(Builder builder) {
        if (Build.VERSION.SDK_INT >= 24) {
            ((BuilderImpl) builder).platformBuilder.setStyle(new Notification.DecoratedCustomViewStyle());
        }

    }

    @Override
    public final RemoteViews createContentView() {
        RemoteViews views;
        // On API 24 and above no view is built, and a missing custom view also yields null.
        if (Build.VERSION.SDK_INT >= 24) {
            views = null;
        } else {
            RemoteViews customContentView = this.builder.customContentView;
            if (customContentView == null) {
                views = null;
            } else {
                // The collapsed view gets the action buttons.
                boolean showActions = true;
                customContentView = this.buildStyledView(customContentView, showActions);
                views = customContentView;
            }
        }

        return views;
    }

    @Override
    public final RemoteViews createBigContentView() {
        RemoteViews views;
        if (Build.VERSION.SDK_INT >= 24) {
            views = null;
        } else {
            // Reads the same customContentView field as createContentView, but builds the view
            // without action buttons.
            RemoteViews customBigContentView = this.builder.customContentView;
            if (customBigContentView == null) {
                views = null;
            } else {
                boolean showActions = false;
                customBigContentView = this.buildStyledView(customBigContentView, showActions);
                views = customBigContentView;
            }
        }

        return views;
    }

    @Override
    public final RemoteViews createHeadsUpContentView() {
        return null;
    }

    private final RemoteViews buildStyledView(RemoteViews bigContentView, boolean showActions) {
        NotificationBuilder builder = this.builder;
        Resources resources = builder.context.getResources();
        RemoteViews views = new RemoteViews(this.builder.context.getPackageName(), R.layout.notification_template_material_media);
        // The icon slot is filled only when the notification has a small icon; visibility 0 is
        // View.VISIBLE.
        if (builder.notification.icon != 0) {
            views.setViewVisibility(R.id.icon, 0);
            int notificationColor = resources.getDimensionPixelSize(R.dimen.notification_big_circle_margin);
            int notificationCircleSize = resources.getDimensionPixelSize(R.dimen.notification_small_icon_circle_size);
            int notificationIconPadding = resources.getDimensionPixelSize(R.dimen.notification_small_icon_padding);
            int iconRes = this.builder.notification.icon;
            int color = builder.color;
            // notificationColor holds the big-circle margin dimension, and the bitmap size is that
            // margin minus the small-icon circle size.
            int backgroundSize = notificationColor - notificationCircleSize;

            Bitmap background = super.createColoredBitmap(IconUtils.getIcon(builder.context), color, backgroundSize);
            Canvas canvas = new Canvas(background);
            Drawable icon = this.builder.context.getResources().getDrawable(iconRes).mutate();
            icon.setFilterBitmap(true);
            // center the small icon inside the background circle
            int inset = (backgroundSize - notificationIconPadding) / 2;
            icon.setBounds(inset, inset, inset + notificationIconPadding, inset + notificationIconPadding);
            // Color -1 is opaque white in ARGB, and SRC_ATOP paints only over the icon's existing
            // pixels, so the icon shows as a white silhouette.
            icon.setColorFilter(new PorterDuffColorFilter(-1, PorterDuff.Mode.SRC_ATOP));
            icon.draw(canvas);
            views.setImageViewBitmap(R.id.icon, background);
        }

        builder = this.builder;
        CharSequence notificationTitle = builder.contentTitle;
        if (notificationTitle != null) {
            views.setTextViewText(R.id.title, notificationTitle);
        }

        builder = this.builder;
        CharSequence notificationText = builder.contentText;
        int showLine3;
        if (notificationText != null) {
            views.setTextViewText(R.id.text, notificationText);
            showLine3 = 1;
        } else {
            showLine3 = 0;
        }

        views.setViewVisibility(R.id.info, View.GONE);
        builder = this.builder;
        int timeVisibility;
        // A nonzero when value sets the time view to that time and makes the time view
        // visible; otherwise the time view gets 8 (GONE).
        if (builder.getWhen() != 0L) {
            views.setViewVisibility(R.id.time, View.VISIBLE);
            views.setLong(R.id.time, "setTime", this.builder.getWhen());
            timeVisibility = 0;
        } else {
            timeVisibility = 8;
        }

        views.setViewVisibility(R.id.time, timeVisibility);
        // line3 is visible only when text was set, and GONE otherwise.
        views.setViewVisibility(R.id.line3, 1 != showLine3 ? 8 : 0);
        views.removeAllViews(R.id.media_actions);
        List allActions = this.builder.actions;
        List<Action> actions = new ArrayList<>();
        int actionCount = allActions.size();

        for (int index = 0; index < actionCount; ++index) {
            // The raw list is copied element by element into a typed list; a non-Action element
            // throws ClassCastException here.
            actions.add((Action) allActions.get(index));
        }

        int actionsVisibility;
        int numActions;
        // At most three buttons are added, and only when showActions is true. Otherwise both
        // action containers get 8 (GONE).
        if (showActions && (numActions = Math.min(actions.size(), 3)) > 0) {
            for (int i = 0; i < numActions; ++i) {
                Action action = actions.get(i);
                PendingIntent actionIntent = action.actionIntent;
                // Actions with no intent use notification_media_action, and those with an intent
                // use notification_media_cancel_action.
                int layout = actionIntent == null ? R.layout.notification_media_action : R.layout.notification_media_cancel_action;
                RemoteViews button = new RemoteViews(this.builder.context.getPackageName(), layout);
                int buttonColor = this.builder.context.getResources().getColor(R.color.notification_action_color_filter);
                button.setImageViewBitmap(R.id.action0, super.createColoredBitmap(action.getIcon(), buttonColor, 0));
                button.setTextViewText(R.id.action_text, action.title);
                if (actionIntent != null) {
                    button.setOnClickPendingIntent(R.id.action_container, action.actionIntent);
                }

                button.setContentDescription(R.id.action_container, action.title);
                views.addView(R.id.media_actions, button);
            }

            actionsVisibility = 0;
        } else {
            actionsVisibility = 8;
        }

        views.setViewVisibility(R.id.media_actions, actionsVisibility);
        views.setViewVisibility(R.id.cancel_action, actionsVisibility);
        // The template's own title, line1 and text are hidden, so the visible text comes from the
        // custom view in the main column.
        views.setViewVisibility(R.id.title, 8);
        views.setViewVisibility(R.id.line1, 8);
        views.setViewVisibility(R.id.text, 8);
        views.removeAllViews(R.id.notification_main_column);
        // A clone is added, so the builder's custom view object itself is not attached to this
        // layout.
        views.addView(R.id.notification_main_column, bigContentView.clone());
        views.setViewVisibility(R.id.notification_main_column, View.VISIBLE);
        resources = this.builder.context.getResources();
        int topPadding = resources.getDimensionPixelSize(R.dimen.notification_top_pad);
        int largeTextTopPadding = resources.getDimensionPixelSize(R.dimen.notification_top_pad_large_text);
        float fontScale = resources.getConfiguration().fontScale;
        // The font scale is clamped to the range 1.0 to 1.3.
        if (fontScale < 1.0F) {
            fontScale = 1.0F;
        } else if (fontScale > 1.3F) {
            fontScale = 1.3F;
        }

        // interpolate the top padding between the normal and the large-text value by font scale
        float t = (fontScale + -1.0F) / 0.29999995F;
        int paddingTop = Math.round(t * (float) largeTextTopPadding + (1.0F - t) * (float) topPadding);
        views.setViewPadding(R.id.notification_main_column_container, 0, paddingTop, 0, 0);
        return views;
    }
}
