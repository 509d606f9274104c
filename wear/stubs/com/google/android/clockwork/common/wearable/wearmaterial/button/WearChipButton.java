// Stand-in for the Wear Material chip button (clockwork wearmaterial), which can't be had here: it is
// an internal library no registry serves. A chip with an icon, a primary text (android:text) and a
// secondary text; a toggle chip (setToggle) is checked and unchecked by a tap and tells its listener.
package com.google.android.clockwork.common.wearable.wearmaterial.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WearChipButton extends LinearLayout implements Checkable {
    /** Told when a toggle chip is checked or unchecked. */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(WearChipButton button, boolean checked);
    }

    private final ImageView icon;
    private final TextView primary;
    private final TextView secondary;
    private boolean toggle;
    private boolean checked;
    private OnCheckedChangeListener listener;

    public WearChipButton(Context context) {
        this(context, null);
    }

    public WearChipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        primary = new TextView(context);
        secondary = new TextView(context);
        secondary.setVisibility(GONE);
        texts.addView(primary);
        texts.addView(secondary);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
        primary.setText(a.getText(0));
        a.recycle();
    }

    /** Makes the chip a toggle. */
    public void setToggle(boolean toggle) {
        this.toggle = toggle;
    }

    /** Sets the toggle listener. */
    public void h(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /** Sets the icon. */
    public void q(Drawable drawable) {
        icon.setImageDrawable(drawable);
    }

    /** Sets the secondary text (hidden when empty). */
    public void r(CharSequence text) {
        secondary.setText(text);
        secondary.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    public CharSequence getPrimaryText() {
        return primary.getText();
    }

    public CharSequence getSecondaryText() {
        return secondary.getText();
    }

    @Override
    public boolean performClick() {
        if (toggle && isClickable()) toggle();
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked == checked) return;
        this.checked = checked;
        refreshDrawableState();
        if (listener != null) listener.onCheckedChanged(this, checked);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) mergeDrawableStates(state, new int[] {android.R.attr.state_checked});
        return state;
    }
}
