/*
 * Callable that passes its stored timestamp to a DataModelCall with mode 1, runs that call
 * synchronously through DataModel and returns the result as an AlarmInstance2.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CutFetcher implements Callable {
  public final long timestampMillis;
  public CutFetcher(long timestamp) {
    this.timestampMillis = timestamp;
  }

  @Override
  public final Object call() {
    DataModel models = DataModel.INSTANCE;
    long timestampMillis = this.timestampMillis;
    AlarmInstance2 alarmInstance = (AlarmInstance2) DataModel.runSynchronously(new DataModelCall(models, timestampMillis, 1));
    return alarmInstance;
  }
}
