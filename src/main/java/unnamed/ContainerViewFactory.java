/*
 * Builds a NightsViewHolder from the nightly items header layout and ignores the requested view
 * type.
 */
package unnamed;

import android.content.Context;
import com.android.deskclock.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

final class ContainerViewFactory implements ViewHolderFactory {
    private final LayoutInflater inflater;


    public ContainerViewFactory(LayoutInflater inflater) {
        this.inflater = inflater;
    }


    @Override
    public final BaseViewHolder<?> createViewHolder(Context context, ViewGroup parent, int viewType, Object extra) {
        View view = inflater.inflate(R.layout.shared_nightly_items_feature_header, parent, false);
        ViewGroup frameLayout = view.findViewById(R.id.content_container);
        // Attached in this order, the fragment container sits before the permission row inside
        // content_container.
        inflater.inflate(R.layout.tools_nightly_items_fragment_container, frameLayout, true);
        inflater.inflate(R.layout.shared_permission_row, frameLayout, true);
        // The holder wraps the header root, not the inner container.
        return new NightsViewHolder(view);
    }
}
