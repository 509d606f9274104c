package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The base of the round firing screens' content: a frame whose children come from its layout. */
public abstract class BaseRoundView extends FrameLayout {
    public BaseRoundView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
