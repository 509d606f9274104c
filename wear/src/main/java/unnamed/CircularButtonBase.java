package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.deskclock.R;

/**
 * A round, checkable button with one centered icon (which shares the button's pressed, enabled and
 * checked states): its background and icon are tinted by state; the XML gives the icon.
 */
public abstract class CircularButtonBase extends FrameLayout implements Checkable {
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    /** The tints of the background and of the icon. */
    public static final class TintList {
        final ColorStateList background;
        final ColorStateList icon;

        TintList(ColorStateList background, ColorStateList icon) {
            this.background = background;
            this.icon = icon;
        }
    }

    public ImageView icon;
    public TintList tintList;
    private boolean checked;

    public CircularButtonBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setFocusable(true);
        setBackgroundResource(R.drawable.wear_circular_button_background);
    }

    public static TintList createTintList(ColorStateList background, ColorStateList icon) {
        return new TintList(background, icon);
    }

    /** Applies the icon and the tints once the icon is inflated. */
    public void applyAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CircularButtonBase, defStyleAttr, 0);
        try {
            setIconResource(a.getResourceId(R.styleable.CircularButtonBase_circularButtonIcon, 0));
            setChecked(a.getBoolean(R.styleable.CircularButtonBase_android_checked, false));
        } finally {
            a.recycle();
        }
        if (tintList != null) {
            if (tintList.background != null) setBackgroundTintList(tintList.background);
            if (tintList.icon != null && icon != null) icon.setImageTintList(tintList.icon);
        }
    }

    public abstract void setIconResource(int iconResId);

    /** A colour set on the button tints its round background (the state tint would cover it). */
    @Override
    public void setBackgroundColor(int color) {
        setBackgroundTintList(ColorStateList.valueOf(color));
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked == checked) return;
        this.checked = checked;
        refreshDrawableState();
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) mergeDrawableStates(state, CHECKED_STATE_SET);
        return state;
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new CircularLayoutParams(getContext(), attrs);
    }

    @Override
    protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
        return new CircularLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
