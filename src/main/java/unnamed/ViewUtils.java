package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View helpers of the alarm tab. attachBanners ties the views above the alarm grid (the banners
 * container and the banner's snack line) to the grid's scrolling: while the grid is scrolled away
 * from its top they are lifted (raised to the app bar's 4dp), so the rows pass beneath them; at
 * the top they lie flat again.
 */
public final class ViewUtils {

    private ViewUtils() {}

    public static void attachBanners(ViewGroup bannersContainer, RecyclerView list, TextView snack, boolean animate) {
        final float lifted = 4f * list.getResources().getDisplayMetrics().density;
        final RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
            private float current = -1f;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                final float z = recyclerView.canScrollVertically(-1) ? lifted : 0f;
                if (z != current) {
                    current = z;
                    setZ(bannersContainer, z, animate);
                    setZ(snack, z, animate);
                }
            }
        };
        list.addOnScrollListener(listener);
        listener.onScrolled(list, 0, 0);
    }

    private static void setZ(View view, float z, boolean animate) {
        if (view == null) {
            return;
        }
        if (animate) {
            view.animate().z(z).start();
        } else {
            view.setZ(z);
        }
    }
}
