/*
 * Binds one row that stands for a search section's primary or secondary intent, chosen by the kind
 * passed to the constructor. onBind casts the item to the class matching that kind, sets a tinted
 * icon and a label from fixed resources, and makes the whole row clickable. onUnbind removes that
 * click listener again. A click reports event 3 for a nonzero kind and event 2 for kind 0 through
 * notifyItemEvent.
 */
package unnamed;

import com.android.deskclock.R;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class IntentActionViewHolder extends BaseViewHolder implements View.OnClickListener {

    public static final int VIEW_TYPE = 0;
    private final TextView labelView;
    private final ImageView iconView;
    /**
     * Nonzero selects the primary-intent variant and zero the secondary one. The bound item must
     * be of the matching class, or the casts in onBind and onUnbind throw ClassCastException.
     */
    private final int itemKind;

    public IntentActionViewHolder(View itemView, int kind) {
        super(itemView);
        this.itemKind = kind;
        this.labelView = (TextView) itemView.findViewById(2131427424);
        this.iconView  = (ImageView) itemView.findViewById(R.id.icon);
    }

    @Override
    protected final void onUnbind(ListItem data) {
        // Both branches only clear the listener; the cast still checks that the item matches the
        // kind.
        if (this.itemKind != 0) {
            PrimaryIntentItem item = (PrimaryIntentItem) data;
            View view = this.itemView;
            view.setOnClickListener(null);
        } else {
            SecondaryIntentItem item = (SecondaryIntentItem) data;
            View view = this.itemView;
            view.setOnClickListener(null);
        }
    }

@Override
protected final void onBind(ListItem data) {
    int iconRes;
    int themeAttr;
    int labelRes;
    // The two branches share the tint attribute and mode. Their icon and label values are the same
    // ones PrimaryIntentItem and SecondaryIntentItem return from getIconRes, getIconTintAttr and
    // getTitle.
    if (this.itemKind != 0) {
        PrimaryIntentItem item = (PrimaryIntentItem) data;
        ImageView iconView = this.iconView;
        iconRes = 2131231870;
        themeAttr = 2130968889;
        labelRes = 2132017542;
        Context context = iconView.getContext();
        Drawable tinted = ThemeAttributes.getTintedDrawable(context, iconRes, themeAttr, PorterDuff.Mode.SRC_IN);
        iconView.setImageDrawable(tinted);
        TextView labelView = this.labelView;
        Context ctx = labelView.getContext();
        String text = ctx.getString(labelRes);
        labelView.setText(text);
        View view = this.itemView;
        // The listener is set on bind and cleared on unbind, so a recycled view does not report
        // clicks for an item it no longer shows.
        view.setOnClickListener(this);
    } else {
        SecondaryIntentItem item = (SecondaryIntentItem) data;
        ImageView iv = this.iconView;
        iconRes = 2131231574;
        themeAttr = 2130968889;
        labelRes = 2132018365;
        Context context2 = iv.getContext();
        Drawable tinted2 = ThemeAttributes.getTintedDrawable(context2, iconRes, themeAttr, PorterDuff.Mode.SRC_IN);
        iv.setImageDrawable(tinted2);
        TextView labelView2 = this.labelView;
        Context ctx2 = labelView2.getContext();
        String text2 = ctx2.getString(labelRes);
        labelView2.setText(text2);
        View view2 = this.itemView;
        view2.setOnClickListener(this);
    }
}

    @Override
    public final void onClick(View v) {
        if (this.itemKind != 0) {
            this.notifyItemEvent(3);
        } else {
            this.notifyItemEvent(2);
        }
    }

    /**
     * The byte array is never read; this constructor just delegates to the two-argument form.
     */
    public IntentActionViewHolder(View view, int usePrimary, byte[] ignored) {
        this(view, usePrimary);
    }
}
