package unnamed;

import android.view.View;

/** What one button of a timer card shows and does: text, description, icon, visibility, click. */
public final class ButtonModel {
    public final String text;
    public final String contentDescription;
    /** Icon resource, 0 for none. */
    public final int icon;
    public final int visibility;
    public final View.OnClickListener clickListener;

    public ButtonModel(String text, String contentDescription, int icon, int visibility,
            View.OnClickListener clickListener) {
        this.text = text;
        this.contentDescription = contentDescription;
        this.icon = icon;
        this.visibility = visibility;
        this.clickListener = clickListener;
    }
}
