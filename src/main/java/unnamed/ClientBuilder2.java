/*
 * Mutable set of inputs for MetricsLogger, filled in field by field by ConsentProviderFactory;
 * sequence starts as an InstanceSupplier of zero, and random gets a fresh Random.
 */
package unnamed;

import android.content.Context;

import java.util.Random;
import com.google.common.base.Supplier;

/**
 * Holds the values used to create a MetricsLogger.
 */
public final class ClientBuilder2 {

  public Supplier sequence;
  public final Random random;
  public enr clearcutLogger;
  public String packageName;
  public Context context;

  public ClientBuilder2() {
    Integer value = 0;
    this.sequence = new InstanceSupplier(value);
    this.random = new Random();
  }
}
