/*
 * Callback that, when it completes, tells the bedtime fragment to run its icon animation with the
 * flag false.
 */
package unnamed;

final class ControllerDismissCallback extends Callback {
  final BedtimeFragment controller;

  @Override
  public final void onComplete() {
    controller.startIconAnimation(false);
  }

  ControllerDismissCallback(BedtimeFragment bedtimeFragment) {
    controller = bedtimeFragment;
  }
}
