/*
 * Linear layout manager of the world clock list whose vertical scrolling follows the mutable
 * checked flag, initially true.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

final class ExpandableSwitchPreference extends LinearLayoutManager {
    public boolean checked = true;

    public ExpandableSwitchPreference(Context context) {
        super(context);
    }

    @Override
    public final boolean canScrollVertically() {
        return this.checked;
    }
}
