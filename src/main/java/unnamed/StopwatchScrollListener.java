/*
 * On every scroll, whatever its distance, asks the lap fragment to update its scroll buttons.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class StopwatchScrollListener extends RecyclerView.OnScrollListener
{
    final StopwatchLapFragment publisher;
    
    public StopwatchScrollListener(final StopwatchLapFragment publisher) {
        this.publisher = publisher;
    }
    
    @Override
    public final void onScrolled(final RecyclerView recyclerView, final int n, final int n2) {
        this.publisher.updateScrollButtons();
    }
}
