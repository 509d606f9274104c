/*
 * Runs the wrapped listener on the first click, then clears the view's click listener, so later
 * clicks reach neither.
 */
package unnamed;

import android.view.View;

public final class SingleUseClickListener implements View.OnClickListener {
    public final View.OnClickListener delegate;

    public SingleUseClickListener(View.OnClickListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View view) {
        delegate.onClick(view);
        view.setOnClickListener(null);
    }
}
