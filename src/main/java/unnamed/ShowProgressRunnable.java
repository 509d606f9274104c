/*
 * Runnable that showChild posts with a delay. When it runs it makes the progress image visible (0)
 * and starts the spinning drawable.
 */
package unnamed;

final class ShowProgressRunnable implements Runnable
{
    final AlarmGroupViewHolder holder;
    
    public ShowProgressRunnable(final AlarmGroupViewHolder holder) {
        this.holder = holder;
    }
    
    @Override
    public final void run() {
        this.holder.progressView.setVisibility(0);
        this.holder.progressDrawable.start();
    }
}
