/*
 * Adapts the wrapped object to the da base class by forwarding each interface method to it. View
 * lookup goes to findViewById, and b reports true only when a window exists and already has a
 * decor view.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.view.Window;

final class ActivityHostDelegate extends da<ct> implements u, zq, zy, aoq, dt {
  final ct activity2;

  @Override
  public final aoo K() {
    return activity2.K();
  }

  @Override
  public final View aN(int id) {
    return activity2.findViewById(id);
  }

  @Override
  public final t aO() {
    return activity2.aO();
  }

  @Override
  public final boolean b() {
    Window window = activity2.getWindow();
    return window != null && window.peekDecorView() != null;
  }

  @Override
  public final ale J() {
    return activity2.e;
  }

  @Override
  public final void c() {}

  public ActivityHostDelegate(ct activity) {
    // The same object fills both leading superclass arguments, and the new Handler binds to the
    // constructing thread's Looper.
    super(activity, activity, new Handler());
    this.activity2 = activity;
  }
}
