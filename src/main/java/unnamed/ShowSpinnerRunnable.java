/*
 * Posted after a delay by AlarmPanelHolder.showOnly; makes the holder's spinner visible and starts
 * its animation.
 */
package unnamed;

import android.view.View;

final class ShowSpinnerRunnable implements Runnable {
  final AlarmPanelHolder host;

  @Override
  public final void run() {
    host.spinnerView.setVisibility(View.VISIBLE);
    host.spinner.start();
  }

  public ShowSpinnerRunnable(AlarmPanelHolder panelHolder) {
    host = panelHolder;
  }
}
