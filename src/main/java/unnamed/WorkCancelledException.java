/*
 * A cancellation exception that also carries an integer stop reason for whoever catches it.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class WorkCancelledException extends CancellationException {
   public final int stopReason;

   public WorkCancelledException(int stopReason) {
      this.stopReason = stopReason;
   }
}
