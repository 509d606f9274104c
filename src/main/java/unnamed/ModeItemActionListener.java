/*
 * Item click listener that passes the clicked position, with its context, to one of two fragment
 * handlers, chosen by a mode fixed at construction.
 */
package unnamed;

import android.content.Context;

public final class ModeItemActionListener implements ItemClickListener {
  public final BedtimeFragment controller;
  public final Context context;
  private int mode;
  
  @Override
  public final void onItemClick(BaseViewHolder holder, int position) {
    // Mode 0 routes to handleRequest; the two-argument constructor leaves mode at 0. Any other
    // value routes to handleOption.
    switch (mode) {
        case 0:
          controller.handleRequest(context, position);
          return;
        default:
          controller.handleOption(context, position);
          return;
    }
  }

  public ModeItemActionListener(BedtimeFragment bf, Context context2) {
    controller = bf;
    context = context2;
  }

  public ModeItemActionListener(BedtimeFragment bf, Context context2, int modeArg) {
    mode = modeArg;
    controller = bf;
    context = context2;
  }
}
