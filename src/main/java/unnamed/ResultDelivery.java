/*
 * Runnable that passes a stored result code and Bundle to a ResultReceiver through its a method
 * when it runs, so the delivery can be posted to a Handler or an executor.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.os.ResultReceiver;

public final class ResultDelivery implements Runnable {
   final ResultReceiver receiver;
   final int resultCode;
   final Bundle resultData;

   public ResultDelivery(ResultReceiver receiver, int resultCode, Bundle resultData) {
      this.receiver = receiver;
      this.resultCode = resultCode;
      this.resultData = resultData;
   }

   @Override
   public final void run() {
      this.receiver.a(this.resultCode, this.resultData);
   }
}
