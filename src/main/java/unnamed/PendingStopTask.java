/*
 * A deferred task that calls the finisher's onDataChanged only while it is still the controller's
 * searchCallback, so a task that a newer one has replaced does nothing.
 */
package unnamed;

public final class PendingStopTask extends kb {

  public final BaseMediaBrowser controller;

  public final AudioCategory state;

  public final SectionListener finisher;

  public PendingStopTask(BaseMediaBrowser controller, AudioCategory state, SectionListener finisher) {
    this.controller = controller;
    this.state = state;
    this.finisher = finisher;
  }

  @Override
  public final void b() {
	if (this == controller.searchCallback)
		finisher.onDataChanged();
  }
}
