package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** The picker lists' layout manager: one row or one column of items. */
public class RecyclerLayoutManager extends LinearLayoutManager {
    public RecyclerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }
}
