/*
 * Base holder for sleep cards. The constructor finds the icon, title and action views once.
 * bindCommon then styles the card and the icon from theme and resource values, and takes the
 * title, action icon, description and action listener from the abstract getters that subclasses
 * supply. Unbinding goes through resetAction, which hides the action and drops its drawable,
 * description and listener, so a recycled view keeps no stale action.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.InsetDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class SleepCardViewHolder extends BaseViewHolder{

    public SleepCardViewHolder(View view) {
        super (view);
        iconView = (ImageView) view.findViewById (2131427600);
        titleView = (TextView) view.findViewById (2131427607);
        actionView = (ImageView) view.findViewById (2131427598);
    }

    /**
     * The item's card must be a BedtimeCardType, because iconRes is read through a cast of
     * nightItem.item. The icon drawable is inset on every side by the dimension read just above
     * it.
     */
    protected final void bindCommon(SleepNightItem nightItem) {
        Context context = this.instance.getContext ();
        this.instance.setBackgroundTintList (ColorStateList.valueOf
                (SessionHelper.getSurfaceColor (2131165571, context)));
        ImageView imageView = iconView;
        imageView.setBackgroundResource (2131231411);
        imageView.setBackgroundTintList (ColorStateList.valueOf
                (ibr.F (context, 2130968942, -1)));
        int i = context.getResources ().getDimensionPixelSize (2131165296);
        imageView.setImageDrawable (new InsetDrawable (
                context.getDrawable ( ((BedtimeCardType) nightItem.item).iconRes), i));
        imageView.setImageTintList (ColorStateList.valueOf
                (ibr.F (context, 2130968900, -16777216)));
        this.titleView.setText (getTitleRes ());
        // An action icon resource of zero means the card has no action. The view is then made
        // invisible rather than gone, so it still holds its space in the layout.
        if (getActionIconRes () != 0) {
            this.actionView.setVisibility (0);
            this.actionView.setImageResource (getActionIconRes ());
        } else {
            this.actionView.setVisibility (4);
            this.actionView.setImageDrawable (null);
        }
        i = getContentDescriptionRes ();
        ImageView actionView = this.actionView;
        String str = null;
        // A description resource of zero leaves the content description null, and no string is
        // looked up.
        if (i != 0) {
            str = context.getString (i);
        }
        actionView.setContentDescription (str);
        this.actionView.setOnClickListener (createActionListener (context));
    }

    public abstract int getContentDescriptionRes();

    /**
     * Clears every piece of state that bindCommon put on the action view, so a later bind starts
     * from nothing.
     */
    protected void resetAction(SleepNightItem item) {
        this.actionView.setVisibility (View.INVISIBLE);
        this.actionView.setImageDrawable (null);
        this.actionView.setContentDescription (null);
        this.actionView.setOnClickListener (null);
    }

    @Override
    protected void onUnbind(ListItem item) {
        resetAction ((SleepNightItem) item);
    }

    public abstract View.OnClickListener createActionListener(Context context);

    public abstract int getActionIconRes();

    public abstract int getTitleRes();

    private final ImageView iconView;
    private final TextView titleView;
    private final ImageView actionView;
}
